// Stand-in for the untracked-connection marker of play-services-basement (not served here): a
// ServiceConnection that app/connection/ConnectionTracker binds without recording it.
package service;

import android.content.ServiceConnection;

public abstract class UntrackedServiceConnection implements ServiceConnection {
}
