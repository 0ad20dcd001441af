/*
 * Reacts to one of the three shake difficulty radio buttons. Level 0 sets EASY, level 1 sets
 * MEDIUM and any other level sets HARD, then it calls applyShakeMode. Only a button turning on
 * writes; a call reporting a button turning off is ignored.
 */
package app.dismiss;

import android.widget.CompoundButton;

import app.alarm.support.Checks;


public final class ShakeDifficultyListener implements CompoundButton.OnCheckedChangeListener {

	public final int level;

	public final ShakeDismissFragment fragment;

	public ShakeDifficultyListener(ShakeDismissFragment fragment, int i2) {
		this.level = i2;
		this.fragment = fragment;
	}

	@Override // android.widget.CompoundButton.OnCheckedChangeListener
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (this.level) {
			case 0:
				int i = ShakeDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				// The difficulty is written into the settings before applyShakeMode checks for an
				// accelerometer, so it changes in memory even when that check stops the save.
				if (isChecked) {
					this.fragment.getSettings().shakeDifficulty = Difficulty.EASY;
					this.fragment.applyShakeMode();
				}
				break;
			case 1:
				int i2 = ShakeDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				if (isChecked) {
					this.fragment.getSettings().shakeDifficulty = Difficulty.MEDIUM;
					this.fragment.applyShakeMode();
					return;
				}
				break;
			default:
				int i3 = ShakeDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				if (isChecked) {
					this.fragment.getSettings().shakeDifficulty = Difficulty.HARD;
					this.fragment.applyShakeMode();
				}
				break;
		}
	}
}
