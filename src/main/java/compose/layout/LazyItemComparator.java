package compose.layout;

import app.alarm.support.Checks;

import java.util.Comparator;

/**
 * Orders visible items by their value in indexToKey: mode 0 ascending, any other mode descending.
 */
public final class LazyItemComparator implements Comparator {
    public final LazyMeasureState layoutInfo;

    public final int mode;

    public LazyItemComparator(LazyMeasureState layoutInfo, int mode) {
        this.mode = mode;
        this.layoutInfo = layoutInfo;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0: {
                // indexToKey is read at each comparison, so replacing it on layoutInfo changes
                // later sorts.
                return Checks.compareValues((Integer) layoutInfo.indexToKey.get(((MeasuredItem) first).key), (Integer) layoutInfo.indexToKey.get(((MeasuredItem) second).key));
            }
            default: {
                return Checks.compareValues((Integer) layoutInfo.indexToKey.get(((MeasuredItem) second).key), (Integer) layoutInfo.indexToKey.get(((MeasuredItem) first).key));
            }
        }
    }
}
