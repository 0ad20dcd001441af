package state.holder;

import java.util.Map;

import collections.EmptyMap;

public final class MapHolder {
    public final Map firstMap, secondMap, thirdMap, fourthMap;
    public MapHolder() {
        // All four fields share the single EmptyMap instance.
        firstMap = EmptyMap.INSTANCE;
        secondMap = firstMap;
        thirdMap = secondMap;
        fourthMap = thirdMap;
    }
}
