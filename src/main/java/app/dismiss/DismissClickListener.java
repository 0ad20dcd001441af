/*
 * Handles clicks for two controls of the dismiss screen, chosen by mode. Mode 0 makes sure a real
 * dismiss type is set: if the type is DEFAULT, it becomes a single easy tap and is saved. Any
 * other mode sets the type back to DEFAULT and shows the default label. Both paths end with
 * updateViews on the activity, so the screen shows the settings just changed.
 */
package app.dismiss;

import android.view.View;
import android.widget.TextView;

import binding.SevenViewBinding;

import welrara.com.alarmclock.Dismiss.ActivityDismiss;
import welrara.com.alarmclock.R;

import app.alarm.support.Checks;

public final class DismissClickListener implements View.OnClickListener {
	public final int mode;
	public final ActivityDismiss activity;

	public DismissClickListener(ActivityDismiss activity, int i) {
		this.mode = i;
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Only mode 0 is special; every other mode takes the reset path.
		switch (this.mode) {
			case 0: {
				int i = ActivityDismiss.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.activity);
				// Without a chosen dismiss type, fall back to a single easy tap
				if (this.activity.getSettings().dismissType == AlarmDefaultType.DEFAULT) {
					this.activity.getSettings().dismissType = AlarmDefaultType.TAP;
					this.activity.getSettings().tapDifficulty = Difficulty.EASY;
					this.activity.getSettings().tapCount = 1;
					this.activity.getSettings().save();
				}
				this.activity.updateViews();
				break;
			}
			default: {
				int i = ActivityDismiss.DEFAULT_INDEX;
				Checks.checkParameter("this$0", this.activity);
				this.activity.getSettings().dismissType = AlarmDefaultType.DEFAULT;
				SevenViewBinding binding = this.activity.binding;
				Checks.checkNotNull(binding);
				((TextView) binding.O).setText(this.activity.getString(R.string.default_));
				this.activity.updateViews();
				break;
			}
		}
	}
}
