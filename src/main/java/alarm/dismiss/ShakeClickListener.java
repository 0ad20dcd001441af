/*
 * Handles clicks on the shake dismiss screen. Index 0 stops the alarm service and opens the main
 * activity; any other index snoozes the alarm and exits the app.
 */
package alarm.dismiss;

import android.view.View;

public final class ShakeClickListener implements View.OnClickListener {
  public final int buttonIndex;
  public final ShakeReceiverFragment fragment;

  public ShakeClickListener(
      final ShakeReceiverFragment fragment,
      final int buttonIndex) {
    this.buttonIndex = buttonIndex;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View view) {

    // Only 0 is tested, so every other buttonIndex, not just 1, takes the snooze branch.
    switch (buttonIndex) {

    case 0: {
      final ShakeReceiverFragment self = fragment;
      // dismiss
      self.getAlarmViewModel();
      AlarmViewModel.stopService(self.requireActivity());
      self.openMainActivity();
      break;
    }

    default: {
      final ShakeReceiverFragment self = fragment;
      self.getAlarmViewModel().snooze(self.requireActivity());
      // exitApp does not return
      self.exitApp();
      throw null;
    }
    }
  }
}
