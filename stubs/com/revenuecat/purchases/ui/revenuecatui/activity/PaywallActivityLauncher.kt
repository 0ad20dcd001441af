// Stand-in for RevenueCat's paywall (billing service, not rebuilt here): it opens no screen and
// reports the paywall closed without a purchase.
package com.revenuecat.purchases.ui.revenuecatui.activity

import androidx.activity.ComponentActivity

sealed class PaywallResult {
    object Cancelled : PaywallResult()
}

interface PaywallResultHandler {
    fun onActivityResult(result: PaywallResult)
}

class PaywallActivityLauncher(val activity: ComponentActivity, val resultHandler: PaywallResultHandler) {
    fun launch() {
        // Calls back before launch() returns; RevenueCat's calls back later.
        resultHandler.onActivityResult(PaywallResult.Cancelled)
    }
}
