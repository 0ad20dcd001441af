/*
 * Wraps an already inflated main fragment view, finding its six child views once and exposing them
 * and the root through final fields.
 */
package views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import welrara.com.alarmclock.R;

/** The view binding of fragment_main: the alarm list, its buttons, the banner and the next-alarm line. */
public final class MainBinding {
    public final View root;
    public final RecyclerView listView;
    public final View addAlarmButton;
    public final View premiumLayout;
    public final View menuButton;
    public final AdView adView;
    public final TextView label;

    /**
     * Nothing is checked: an id missing from the view leaves its field null.
     */
    private MainBinding(View root) {
        this.root = root;
        listView = root.findViewById(R.id.listView);
        addAlarmButton = root.findViewById(R.id.addAlarmButton);
        premiumLayout = root.findViewById(R.id.premiumLayout);
        menuButton = root.findViewById(R.id.menuButton);
        adView = root.findViewById(R.id.adView);
        label = root.findViewById(R.id.label);
    }

    /**
     * Binds without inflating, so view must already hold the layout's views.
     */
    public static MainBinding bind(View view) {
        return new MainBinding(view);
    }

    public View getRoot() {
        return root;
    }
}
