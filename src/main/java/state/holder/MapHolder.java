package state.holder;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapHolder {
    public final Map firstMap, secondMap, thirdMap, fourthMap;
    public MapHolder() {
        // All four fields share the single EmptyMap instance.
        firstMap = MapsKt.emptyMap();
        secondMap = firstMap;
        thirdMap = secondMap;
        fourthMap = thirdMap;
    }
}
