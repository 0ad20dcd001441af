// Stand-in for the untracked-connection marker of play-services-basement (the published build does not expose these parts under these names): a
// ServiceConnection that app/connection/ConnectionTracker binds without recording it.
package service;

import android.content.ServiceConnection;

public abstract class UntrackedServiceConnection implements ServiceConnection {
}
