/*
 * Names the four About-screen views on top of the generic binding, which receives the same views
 * in the same order.
 */
package binding;

import android.view.View;

/** The About screen's views: rate button, version label, update button and update status. */
public final class FragmentAboutBinding extends LayoutBinding {
    public final View aboutRateButton;
    public final View aboutTextVersion;
    public final View aboutUpdateButton;
    public final View aboutUpdateStatus;

    public FragmentAboutBinding(View root, View aboutRateButton, View aboutTextVersion, View aboutUpdateButton, View aboutUpdateStatus) {
        // The inherited fields first to fourth hold the same views as the named fields, from rate
        // button to update status.
        super(root, aboutRateButton, aboutTextVersion, aboutUpdateButton, aboutUpdateStatus);
        this.aboutRateButton = aboutRateButton;
        this.aboutTextVersion = aboutTextVersion;
        this.aboutUpdateButton = aboutUpdateButton;
        this.aboutUpdateStatus = aboutUpdateStatus;
    }
}
