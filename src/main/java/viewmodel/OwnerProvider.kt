/*
 * ViewModelLazy invokes this only when it resolves a view model, so requireActivity runs then and
 * throws if the fragment has no activity.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Whose view models a fragment's [ViewModelLazy] of the same [kind] uses: its activity's, shared
 * with the activity's other fragments, except for kind 11, the fragment's own.
 */
class OwnerProvider(val kind: Int, val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = if (kind == 11) fragment else fragment.requireActivity()
}
