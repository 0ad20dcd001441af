/*
 * A single-callback interface that receives the outcome and an untyped purchase list.
 */
package billing;

import java.util.List;

/** Told of the purchases a billing flow ends with. */
public interface PurchasesListener {
    void onPurchasesUpdated(BillingOutcome billingResult, List purchases);
}
