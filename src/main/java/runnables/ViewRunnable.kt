/*
 * Copies a view's width and height into the fragment's fields; it must run after layout, since
 * both read 0 before it.
 */
package runnables

import alarm.dismiss.TapReceiverFragment
import android.view.View

/**
 * Measures the tap screen once laid out: kind 19 keeps the size of the whole screen [view], kind
 * 24 the size of the round button [view], which the moving button's random place is bounded by.
 */
class ViewRunnable(val fragment: TapReceiverFragment, val kind: Int, val view: View) : Runnable {
    override fun run() {
        // Any kind other than 19, not only 24, takes the button branch.
        if (kind == 19) {
            fragment.viewMaxWidth = view.width
            fragment.viewMaxHeight = view.height
        } else {
            fragment.roundButtonWidth = view.width
            fragment.roundButtonHeight = view.height
        }
    }
}
