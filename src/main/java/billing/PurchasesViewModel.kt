/*
 * Turns each customer-info report into the premium flag and logs the result.
 */
package billing

import app.premium.PremiumState
import com.revenuecat.purchases.CustomerInfo
import logging.Logger

/** Keeps [premiumState] in step with the customer info the billing service reports. */
class PurchasesViewModel(val premiumState: PremiumState) {
    fun onCustomerInfo(customerInfo: CustomerInfo) {
        // Premium whenever any entitlement is active; an empty active set clears it.
        premiumState.isPremium = customerInfo.entitlements.active.isNotEmpty()
        Logger.log("premium ${premiumState.isPremium}")
    }
}
