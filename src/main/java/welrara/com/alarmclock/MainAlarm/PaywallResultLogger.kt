/*
 * Implements the paywall's result callback and only writes the result's text to the log; nothing
 * else changes.
 */
package welrara.com.alarmclock.MainAlarm

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import logging.Logger

/** What the main screen does when the paywall closes: it logs how it ended. */
class PaywallResultLogger : PaywallResultHandler {
    override fun onActivityResult(result: PaywallResult) {
        Logger.log("paywall result $result")
    }
}
