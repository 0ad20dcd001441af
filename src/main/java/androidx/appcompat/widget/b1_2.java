package androidx.appcompat.widget;

/** Told when a watched status or state changes. */
public interface b1_2 {
    void onStatusChanged(int status);

    void onStateChanged(int state);
}
