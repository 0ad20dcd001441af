/*
 * Volatile, so a write from any thread is seen by all readers.
 */
package app.premium

/** Whether the user has the premium entitlement; unpaid until the billing service says otherwise. */
class PremiumState {
    @Volatile
    var isPremium = false
}
