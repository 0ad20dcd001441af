/*
 * A two-method interface through which menu code closes the action menu and reaches the window
 * callback.
 */
package compat;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The part of an AppCompat delegate that menu callbacks reach: closing the action menu and the
 * window's callback. AppCompat's own AppCompatDelegateImpl keeps both package-private.
 */
public interface DelegateImpl {
    void closeMenu(MenuBuilder menu);

    Window.Callback getWindowCallback();
}
