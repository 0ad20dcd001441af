// Stand-in for AdMob's client flag store (ad service, not rebuilt here): every flag is off.
package adclient;

import java.util.HashMap;
import java.util.Map;

public final class ClientSettings {
    public static final ClientSettings INSTANCE = new ClientSettings();

    public final Map<Object, Boolean> flags = new HashMap<Object, Boolean>() {
        @Override
        public Boolean get(Object key) {
            Boolean value = super.get(key);
            return value != null ? value : Boolean.FALSE;
        }
    };
}
