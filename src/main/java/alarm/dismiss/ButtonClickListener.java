/*
 * Routes clicks from MathReceiverFragment's views by kind: 0 stops the ringing service and opens
 * the main activity, 1 snoozes and exits, and any other value submits the typed text to
 * checkAnswer.
 */
package alarm.dismiss;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import app.alarm.support.Checks;

import binding.TenViewBinding;

public final class ButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final MathReceiverFragment owner;

   public ButtonClickListener(MathReceiverFragment fragment, int kind) {
      this.kind = kind;
      this.owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      MathReceiverFragment fragment = this.owner;
      switch(kind) {
      case 0:
         int index = MathReceiverFragment.DEFAULT_INDEX;
         Checks.checkNotNullParameter("this$0", fragment);
         AlarmViewModel viewModel = fragment.getAlarmViewModel();
         FragmentActivity activity = fragment.requireActivity();
         // getClass only forces a NullPointerException on a null view model; stopService itself is
         // static.
         viewModel.getClass();
         AlarmViewModel.stopService(activity);
         fragment.openMainActivity();
         return;
      case 1:
         index = MathReceiverFragment.DEFAULT_INDEX;
         Checks.checkNotNullParameter("this$0", fragment);
         fragment.getAlarmViewModel().snooze(fragment.requireActivity());
         fragment.exitApp();
         // Reached only if exitApp returns, and then raises a NullPointerException.
         throw null;
      default:
         index = MathReceiverFragment.DEFAULT_INDEX;
         Checks.checkNotNullParameter("this$0", fragment);
         TenViewBinding binding = fragment.binding;
         Checks.checkNotNull(binding);
         // String.valueOf turns a null getText result into the text "null" rather than failing.
         String answer = String.valueOf(((AppCompatEditText)binding.S).getText());
         fragment.checkAnswer(answer);
      }
   }
}
