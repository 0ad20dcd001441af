/*
 * A mutable holder with one public flag, false until something sets it.
 */
package settings;

/** Whether banners are shown: a disabled setting hides every ad view instead of loading it. */
public class AdSettings {
    public boolean disabled;
}
