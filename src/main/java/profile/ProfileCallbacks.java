/*
 * Exposes one shared callback instance; the class itself cannot be built.
 */
package profile;

import android.util.Log;

import androidx.profileinstaller.ProfileInstaller;

/**
 * The profile installer's logging callback, which the installer itself keeps package-private: every
 * diagnostic and result goes to the log under "ProfileInstaller".
 */
public final class ProfileCallbacks {
    public static final ProfileInstaller.DiagnosticsCallback DEFAULT_CALLBACK = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
            // Only the code is logged; diagnostic data is dropped.
            Log.d("ProfileInstaller", "diagnostic " + code);
        }

        @Override
        public void onResultReceived(int code, Object data) {
            // Code 3 with no data logs "result 3"; with data, its text follows after a colon.
            if (data == null) {
                Log.d("ProfileInstaller", "result " + code);
            } else {
                Log.d("ProfileInstaller", "result " + code + ": " + data);
            }
        }
    };

    private ProfileCallbacks() {
    }
}
