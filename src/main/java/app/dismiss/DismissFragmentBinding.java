/*
 * Holds one dismiss-challenge page's views so callers can reach them without looking them up;
 * every field is set once by the constructor.
 */
package app.dismiss;

import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of one dismiss-challenge page (kind 0 math, 1 shake, 2 tap): the three level buttons
 * and the count picker.
 */
public final class DismissFragmentBinding {
    public final ConstraintLayout root;
    public final RadioButton easyRadio;
    public final RadioButton hardRadio;
    public final RadioButton mediumRadio;
    public final NumberPicker numberPicker;
    /**
     * Which challenge the page is for, stored exactly as passed; the constructor does not check
     * its range.
     */
    public final int kind;

    /**
     * The argument order is easy, hard, medium, not level order, so callers must match it.
     */
    public DismissFragmentBinding(ConstraintLayout root, RadioButton easyRadio, RadioButton hardRadio,
                                  RadioButton mediumRadio, NumberPicker numberPicker, int kind) {
        this.root = root;
        this.easyRadio = easyRadio;
        this.hardRadio = hardRadio;
        this.mediumRadio = mediumRadio;
        this.numberPicker = numberPicker;
        this.kind = kind;
    }
}
