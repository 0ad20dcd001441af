package app.di2;

import analytics.Analytics;

import android.content.DialogInterface;

/**
 * An action of 0 ignores the click, and any other value logs the ask-later feedback event.
 */
public final class FeedbackClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public FeedbackClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0: {
                return;
            }
            default: {
                Analytics.getInstance().logEvent("dialog_ask_for_sending_feed_back_later", null);
                return;
            }
        }
    }
}
