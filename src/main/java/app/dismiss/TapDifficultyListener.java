/*
 * Reacts to one of the three tap difficulty radio buttons. Level 0 sets EASY, level 1 sets MEDIUM
 * and any other level sets HARD in the shared settings. It then calls applyTapMode, which makes
 * tap the dismiss type and saves. A call reporting a button turning off does nothing, so a switch
 * between buttons writes only for the one turned on.
 */
package app.dismiss;

import android.widget.CompoundButton;

import app.alarm.support.Checks;


public final class TapDifficultyListener implements CompoundButton.OnCheckedChangeListener {

	public final int level;

	public final TapDismissFragment fragment;

	public TapDifficultyListener(TapDismissFragment fragment, int i2) {
		this.level = i2;
		this.fragment = fragment;
	}

	@Override // android.widget.CompoundButton.OnCheckedChangeListener
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (this.level) {
			case 0:
				int i = TapDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				if (isChecked) {
					this.fragment.getSettings().tapDifficulty = Difficulty.EASY;
					this.fragment.applyTapMode();
				}
				break;
			case 1:
				int i2 = TapDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				if (isChecked) {
					this.fragment.getSettings().tapDifficulty = Difficulty.MEDIUM;
					this.fragment.applyTapMode();
					return;
				}
				break;
			default:
				int i3 = TapDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				if (isChecked) {
					this.fragment.getSettings().tapDifficulty = Difficulty.HARD;
					this.fragment.applyTapMode();
				}
				break;
		}
	}
}
