package app.di2;

import adinit.AdapterStatus;
import adinit.InitializationStatus;
import adinit.OnInitializationCompleteListener;

import app.alarm.support.Checks;
import logging.Logger;

import java.util.Map;

/**
 * Instances only act as the listener queued during ads initialization; the logging itself is
 * static.
 */
public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        logAdapterStatus(status);
    }

    /** Logs the initialization status and the description of every adapter. **/
    public static void logAdapterStatus(InitializationStatus status) {
        Logger.log(status.toString());
        Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
        Checks.checkNotNullExpressionValue("getAdapterStatusMap(...)", adapterStatusMap);
        // An empty adapter map logs only the overall status line.
        for (Map.Entry<String, AdapterStatus> cur : adapterStatusMap.entrySet()) {
            Logger.log("key " + cur.getKey() + " value " + cur.getValue().getDescription());
        }
    }
}
