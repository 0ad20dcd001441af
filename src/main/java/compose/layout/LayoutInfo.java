/*
 * Two getters; getPlaceables returns a raw List whose element type is not declared.
 */
package compose.layout;

import java.util.List;

/** What a measured lazy layout reports: its tallest intrinsic height and its placeables. */
public interface LayoutInfo {
    int getMaxIntrinsicHeight();

    List getPlaceables();
}
