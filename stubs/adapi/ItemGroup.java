// Stand-in for AdMob's LoadAdError (ad service, not rebuilt here): a code and its message.
package adapi;

public final class ItemGroup {
    public final int code;
    public final Object payload;

    public ItemGroup(int code, String payload) {
        this.code = code;
        this.payload = payload;
    }
}
