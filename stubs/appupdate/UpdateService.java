// Stand-in for Play Core's app-update service (Play in-app update, not served here).
package appupdate;

import playcore.ServiceConnector;
import playlog.PlayCoreLogger;

public final class UpdateService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateService");

    public final ServiceConnector connection = new ServiceConnector();
}
