/*
 * Reacts to one of the three math difficulty radio buttons. Level 0 sets EASY, level 1 sets MEDIUM
 * and any other level sets HARD in the shared settings. It then calls applyMathMode, which makes
 * math the dismiss type and saves. Calls that report a button turning off are ignored, so when the
 * selection moves, only the button turning on writes a value.
 */
package app.dismiss;

import android.widget.CompoundButton;

import app.alarm.support.Checks;


public final class MathDifficultyListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Fixed at construction; it matches the order in which the fragment registers its easy, medium
	 * and hard buttons.
	 */
	public final int level;

	public final MathDismissFragment fragment;

	public MathDifficultyListener(MathDismissFragment fragment, int i2) {
		this.level = i2;
		this.fragment = fragment;
	}

	@Override // android.widget.CompoundButton.OnCheckedChangeListener
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (this.level) {
			case 0:

				int i = MathDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				if (isChecked) {
					this.fragment.getSettings().mathDifficulty = Difficulty.EASY;
					this.fragment.applyMathMode();
				}

				break;
			case 1:

				int i2 = MathDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				if (isChecked) {
					this.fragment.getSettings().mathDifficulty = Difficulty.MEDIUM;
					this.fragment.applyMathMode();
					return;
				}

				break;
			default:

				int i3 = MathDismissFragment.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.fragment);
				if (isChecked) {
					this.fragment.getSettings().mathDifficulty = Difficulty.HARD;
					this.fragment.applyMathMode();
				}

				break;
		}
	}
}
