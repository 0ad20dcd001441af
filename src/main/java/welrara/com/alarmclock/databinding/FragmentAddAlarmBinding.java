/*
 * Holds sixteen views supplied by the caller without looking any up or casting them. The final
 * fields fix the set at construction.
 */
package welrara.com.alarmclock.databinding;

import android.view.View;

/** The add screen's views, a to p in binding order. */
public final class FragmentAddAlarmBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;
    public final View o;
    public final View p;

    /**
     * Each argument goes to the field of the same letter, in order, and nulls are kept as given.
     */
    public FragmentAddAlarmBinding(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j, View k,
               View l, View m, View n, View o, View p) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }
}
