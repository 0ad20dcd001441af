/*
 * Adapts the billing library's one-shot customer-info callback to the view model.
 */
package billing

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import logging.Logger

/** Hands the fetched customer info to [viewModel]; a failed fetch leaves the state as it is. */
class CustomerInfoCallback(val viewModel: PurchasesViewModel) : ReceiveCustomerInfoCallback {
    override fun onReceived(customerInfo: CustomerInfo) = viewModel.onCustomerInfo(customerInfo)

    /**
     * Only the error message is logged; no retry or state change happens here.
     */
    override fun onError(error: PurchasesError) = Logger.log("customer info: ${error.message}")
}
