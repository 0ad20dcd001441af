// Stand-in for AdMob's InitializationStatus (ad service, not rebuilt here): no adapters.
package adinit;

import java.util.Collections;
import java.util.Map;

public final class InitializationStatus {
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.emptyMap();
    }

    @Override
    public String toString() {
        return "InitializationStatus(no adapters)";
    }
}
