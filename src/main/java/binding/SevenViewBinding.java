/*
 * Holds seven views, each set once by the constructor from the lower-case argument of the same
 * letter.
 */
package binding;

import android.view.View;

/** The views of a screen with seven bound views, M to S in binding order. */
public class SevenViewBinding {
    public final View M;
    public final View N;
    public final View O;
    public final View P;
    public final View Q;
    public final View R;
    public final View S;

    public SevenViewBinding(View m, View n, View o, View p, View q, View r, View s) {
        M = m;
        N = n;
        O = o;
        P = p;
        Q = q;
        R = r;
        S = s;
    }
}
