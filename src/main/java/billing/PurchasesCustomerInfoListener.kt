/*
 * Receives every update the billing library pushes and forwards it unchanged, so the premium state
 * follows each change.
 */
package billing

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

/** Hands each customer-info update to [viewModel]. */
class PurchasesCustomerInfoListener(val viewModel: PurchasesViewModel) : UpdatedCustomerInfoListener {
    override fun onReceived(customerInfo: CustomerInfo) = viewModel.onCustomerInfo(customerInfo)
}
