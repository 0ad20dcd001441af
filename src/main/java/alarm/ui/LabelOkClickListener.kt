/*
 * Saves the label dialog's text into the add screen's view model when OK is tapped.
 */
package alarm.ui

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.alarm.add.AddAlarmViewModel

/** Kind 4: the label dialog's OK button keeps the typed label, which may be empty, and closes it. */
class LabelOkClickListener(val kind: Int, val dialog: LabelDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null editable counts as an empty label, so the view model never gets null.
        val text = (dialog.binding!!.editText as AppCompatEditText).text?.toString() ?: ""
        (dialog.viewModel.value as AddAlarmViewModel).labelText.value = text
        dialog.dismiss()
    }
}
