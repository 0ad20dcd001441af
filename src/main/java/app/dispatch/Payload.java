package app.dispatch;

/** What a dispatch carries to its target. */
public interface Payload {
}
