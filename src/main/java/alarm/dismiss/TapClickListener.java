/*
 * Handles clicks on the tap dismiss screen, chosen by buttonIndex. Index 0 stops the alarm service
 * and opens the main activity, and index 1 snoozes and exits the app. Any other index counts one
 * tap. A tap either completes the challenge, when tapCount reaches dismissQuantity, or cancels and
 * relaunches the view model's coroutine job.
 */
package alarm.dismiss;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.coroutines.EmptyCoroutineContext;

public final class TapClickListener implements View.OnClickListener {
  public final int buttonIndex;
  public final TapReceiverFragment fragment;

  public TapClickListener(
      final TapReceiverFragment fragment,
      final int buttonIndex) {
    this.buttonIndex = buttonIndex;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View view) {
    switch (buttonIndex) {
    case 0: {
      final TapReceiverFragment self = fragment;
      // dismiss
        self.getAlarmViewModel();
        AlarmViewModel.stopService(self.requireActivity());
        self.openMainActivity();
        break;
      }

    case 1: {
      final TapReceiverFragment self = fragment;
      self.getAlarmViewModel().snooze(self.requireActivity());
      // exitApp does not return
      self.exitApp();
      throw null;
    }

      default: {
      final TapReceiverFragment self = fragment;

      // The pre-increment counts this tap before comparing, so with dismissQuantity 10 the tenth
      // tap completes the challenge.
      if (++self.tapCount == self.getAlarmViewModel().getAlarm().dismissQuantity) {
        final Job job = self.getAlarmViewModel().job;
        // The job launched by the previous tap is cancelled so it does not keep running after the
        // challenge is complete.
        if (job != null) {
          job.cancel(null);
        }

        if (fragment.hasSnoozeRemaining()) {
          ((Button) fragment.binding.P).setText(self.getSnoozeLabel());
          ((Button) fragment.binding.P).setVisibility(View.VISIBLE);
        }
        ((Button) fragment.binding.N).setVisibility(View.VISIBLE);
        ((Button) fragment.binding.S).setVisibility(View.INVISIBLE);
        ((TextView) fragment.binding.O).setVisibility(View.INVISIBLE);
        fragment.getAlarmViewModel().busy.set(true);

      } else {
        final TapViewModel viewModel = self.getAlarmViewModel();
        Job job = viewModel.job;
        // The previous job is cancelled before a new DismissLevelCoroutine is launched in the view
        // model's scope, so job only ever holds the most recently launched coroutine.
        if (job != null) {
          job.cancel(null);
        }

        final DismissLevelCoroutine dismissLevel = new DismissLevelCoroutine(viewModel, null);
        viewModel.job = BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, dismissLevel);
      }
      }
    }
  }
}
