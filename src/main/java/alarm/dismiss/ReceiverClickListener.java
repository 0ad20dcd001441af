/*
 * Handles the two buttons of ReceiverButtonFragment: kind 0 stops the ringing service and opens
 * the main activity, and any other kind snoozes the alarm and then exits.
 */
package alarm.dismiss;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.alarm.support.Checks;

public final class ReceiverClickListener implements View.OnClickListener {
   public final int kind;
   public final ReceiverButtonFragment owner;

   public ReceiverClickListener(ReceiverButtonFragment fragment, int kind) {
      this.kind = kind;
      this.owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      ReceiverButtonFragment fragment = this.owner;
      switch(kind) {
      case 0:
         int index = ReceiverButtonFragment.ARG_INDEX;
         Checks.checkNotNullParameter("this$0", fragment);
         AlarmViewModel viewModel = fragment.getAlarmViewModel();
         FragmentActivity activity = fragment.requireActivity();
         // Only forces a NullPointerException on a null view model; stopService is static.
         viewModel.getClass();
         AlarmViewModel.stopService(activity);
         fragment.openMainActivity();
         return;
      default:
         index = ReceiverButtonFragment.ARG_INDEX;
         Checks.checkNotNullParameter("this$0", fragment);
         fragment.getAlarmViewModel().snooze(fragment.requireActivity());
         fragment.exitApp();
         // Reached only if exitApp returns; throwing null then raises a NullPointerException.
         throw null;
      }
   }
}
