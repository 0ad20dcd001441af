/*
 * Each invoke creates a new scope for the fragment; any value of useParentScope other than 1, such
 * as 0, leaves it unlinked.
 */
package lazyinit

import androidx.fragment.app.Fragment
import org.koin.androidx.scope.createFragmentScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** Builds the Koin scope of [fragment]; [useParentScope] 1 links it to its activity's scope. */
class LazyInitializer(val fragment: Fragment, val useParentScope: Int) : () -> Scope {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Scope = fragment.createFragmentScope(useParentScope == 1)
}
