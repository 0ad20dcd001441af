/*
 * Two callbacks: a result code with optional data, and a compression notice.
 */
package diagnostics;

/** Told the result of a profile install, and when the profile found was compressed. */
public interface DiagnosticsListener {
    void onResultReceived(int code, Object data);

    void onProfileCompressed();
}
