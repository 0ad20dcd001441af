// Stand-in for an AdMob-internal error value (play-services-ads, not served here): a failure
// message and its kind, as app/core/MultiTypeHolder posts it.
package billing;

public final class ErrorMessage {
    public final String message;
    public final int kind;

    public ErrorMessage(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}
