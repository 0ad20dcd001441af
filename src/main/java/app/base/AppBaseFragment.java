package app.base;

import androidx.fragment.app.z_2;

import com.google.android.gms.internal.measurement.t4_2;

import lazy.LazyMode;

import lazyinit.LazyInitializer;

/**
 * Every subclass instance runs this synchronized lazy setup once, during construction.
 */
public class AppBaseFragment extends z_2 {
    public AppBaseFragment() {
        // The lazy delegate is created but its result is not kept.
        t4_2.i(LazyMode.SYNCHRONIZED, new LazyInitializer(this, 1));
    }
}
