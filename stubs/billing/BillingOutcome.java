// Stand-in for Play Billing's BillingResult (billing service, not rebuilt here): a response code.
package billing;

public final class BillingOutcome {
    public final int responseCode;

    public BillingOutcome(int responseCode) {
        this.responseCode = responseCode;
    }
}
