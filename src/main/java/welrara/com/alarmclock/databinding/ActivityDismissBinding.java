/*
 * Inflates the dismiss screen layout and passes the root and six of its views to the seven-view
 * superclass. It then exposes those views again as typed, named fields.
 */
package welrara.com.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import binding.SevenViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;


/**
 * The view binding of activity_dismiss: the challenge pages and their tabs, the chosen challenge
 * in words, Save and Default. As the seven-view holder, O is the chosen challenge's text.
 */
public final class ActivityDismissBinding extends SevenViewBinding {
    public final View root;
    public final View saveButton;
    public final TextView dismissSelectedText;
    public final View defaultButton;
    public final ViewPager dismissContainer;
    public final TabLayout dismissTabLayout;
    public final AdView adView;

    private ActivityDismissBinding(View root) {
        // The resource class is written out in full because the inherited field R hides the simple
        // name R inside this class.
        super(root, root.findViewById(welrara.com.alarmclock.R.id.saveButton), root.findViewById(welrara.com.alarmclock.R.id.dismissSelectedText),
                root.findViewById(welrara.com.alarmclock.R.id.defaultButton), root.findViewById(welrara.com.alarmclock.R.id.dismissContainer),
                root.findViewById(welrara.com.alarmclock.R.id.dismissTabLayout), root.findViewById(welrara.com.alarmclock.R.id.adView));
        this.root = root;
        saveButton = N;
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        dismissSelectedText = (TextView) O;
        defaultButton = P;
        dismissContainer = (ViewPager) Q;
        dismissTabLayout = (TabLayout) R;
        adView = (AdView) S;
    }

    public static ActivityDismissBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout attributes are not applied at inflation.
        return new ActivityDismissBinding(inflater.inflate(welrara.com.alarmclock.R.layout.activity_dismiss, null, false));
    }
}
