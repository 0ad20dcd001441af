// Stand-in for Play Core's app-update service (Play in-app update, the published build does not expose these parts under these names).
package appupdate;

import playcore.ServiceConnector;
import playlog.PlayCoreLogger;

public final class UpdateService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateService");

    public final ServiceConnector connection = new ServiceConnector();
}
