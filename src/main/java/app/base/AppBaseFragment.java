package app.base;

import androidx.fragment.app.Fragment;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

import lazyinit.LazyInitializer;

/**
 * Every subclass instance runs this synchronized lazy setup once, during construction.
 */
public class AppBaseFragment extends Fragment {
    public AppBaseFragment() {
        // The lazy delegate is created but its result is not kept.
        LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 1));
    }
}
