// Stand-in for RevenueCat's Purchases SDK (billing service, not rebuilt here). It answers unpaid:
// the customer info has no active entitlement, and nothing is bought or restored.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    /** Always the unpaid customer: no entitlement is active. */
    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        // Ignores fetchPolicy and never calls onError; RevenueCat's SDK reads its cache or its
        // backend as the policy says and reports failures through onError.
        callback.onReceived(CustomerInfo(EntitlementInfos(emptyMap())))
    }

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class CacheFetchPolicy {
    CACHED_OR_FETCHED;

    companion object {
        @JvmStatic
        fun default() = CACHED_OR_FETCHED
    }
}

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo(val entitlements: EntitlementInfos)

class PurchasesError(val message: String)

/** The billing client's internal hand-over of purchase updates. */
class PurchasesOrchestrator {
    class Companion {
        fun a(billingResult: Any?, purchases: List<*>?) {
        }
    }
}
