// Stand-in for AdMob's OnInitializationCompleteListener (ad service, not rebuilt here).
package adinit;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
