package com.google.android.gms.internal.ads

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import logging.Logger

/** What the main screen does when the paywall closes: it logs how it ended. */
class cf_2 : PaywallResultHandler {
    override fun onActivityResult(result: PaywallResult) {
        Logger.log("paywall result $result")
    }
}
