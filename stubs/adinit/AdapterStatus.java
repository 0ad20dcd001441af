// Stand-in for AdMob's AdapterStatus (ad service, not rebuilt here).
package adinit;

public final class AdapterStatus {
    private final String description;

    public AdapterStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
