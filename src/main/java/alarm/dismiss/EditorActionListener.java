/*
 * Submits the text of the math fragment's S field to checkAnswer when the editor reports action id
 * 6 or 1073741824.
 */
package alarm.dismiss;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.alarm.support.Checks;

import binding.TenViewBinding;

public final class EditorActionListener implements TextView.OnEditorActionListener {
   public final MathReceiverFragment owner;

   public EditorActionListener(MathReceiverFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      int index = MathReceiverFragment.DEFAULT_INDEX;
      MathReceiverFragment fragment = this.owner;
      Checks.checkNotNullParameter("this$0", fragment);
      // Returning false in every case leaves the event unconsumed, so the editor's default
      // handling of the action still runs after the check.
      if (actionId != 6 && actionId != 1073741824) {
         return false;
      } else {
         TenViewBinding binding = fragment.binding;
         Checks.checkNotNull(binding);
         String answer = String.valueOf(((AppCompatEditText)binding.S).getText());
         fragment.checkAnswer(answer);
         return false;
      }
   }
}
