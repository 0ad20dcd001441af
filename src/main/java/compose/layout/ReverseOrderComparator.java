package compose.layout;

import app.alarm.support.Checks;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders items by their index in indexMap: mode 0 ascending, any other mode descending.
 */
public final class ReverseOrderComparator implements Comparator {
    public final Map indexMap;
    public final int mode;
    public ReverseOrderComparator(int mode, Map indexMap) {
        this.mode = mode;
        this.indexMap = indexMap;
    }
    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0: {
                // A key missing from indexMap passes null to compareValues.
                return Checks.compareValues((Integer) indexMap.get(((PositionedItem) first).key), (Integer) indexMap.get(((PositionedItem) second).key));
            }
            default: {
                return Checks.compareValues((Integer) indexMap.get(((PositionedItem) second).key), (Integer) indexMap.get(((PositionedItem) first).key));
            }
        }
    }
}
