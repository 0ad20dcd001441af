// Stand-in for an AdMob-internal load result (play-services-ads, not served here).
package loader;

public class LoadResult {
}
