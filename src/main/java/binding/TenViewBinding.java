/*
 * Holds ten views, each set once by the constructor from the lower-case argument of the same
 * letter, M first and V last; nothing is checked for null.
 */
package binding;

import android.view.View;

/** The views of a screen with ten bound views, M to V in binding order. */
public final class TenViewBinding {
    public final View M;
    public final View N;
    public final View O;
    public final View P;
    public final View Q;
    public final View R;
    public final View S;
    public final View T;
    public final View U;
    public final View V;

    public TenViewBinding(View m, View n, View o, View p, View q, View r, View s, View t, View u, View v) {
        M = m;
        N = n;
        O = o;
        P = p;
        Q = q;
        R = r;
        S = s;
        T = t;
        U = u;
        V = v;
    }
}
