/*
 * Stores the root and five views under names for both screens: clock and primaryView are one view,
 * as are layout and secondaryView, and counterText and messageText. Which names fit depends on
 * kind.
 */
package bindings;

import android.view.View;

/**
 * The views of a screen with a root and five views, in binding order (kind 9 the shake dismiss
 * screen, 10 the settings screen). The first two are also its primary and secondary views.
 */
public final class ShakeBinding {
    public final View root;
    public final View clock;
    public final View primaryView;
    public final View layout;
    public final View secondaryView;
    public final View dismissButton;
    public final View snoozeButton;
    public final View counterText;
    public final View messageText;
    public final int kind;

    /**
     * Each argument fills all of its aliased fields; kind is stored as given and never checked.
     */
    public ShakeBinding(View root, View first, View second, View third, View fourth, View fifth, int kind) {
        this.root = root;
        this.clock = first;
        this.primaryView = first;
        this.layout = second;
        this.secondaryView = second;
        this.dismissButton = third;
        this.snoozeButton = fourth;
        this.counterText = fifth;
        this.messageText = fifth;
        this.kind = kind;
    }
}
