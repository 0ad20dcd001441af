// Stand-ins for Firebase's Component and Tink's engine factory (the published build does not expose these parts under these names).
package z9

import components.ComponentSpec
import components.InstanceFactory
import java.security.Provider

/** A component: its name [a], its interfaces and dependencies [b] to [e], its factory [f], its type [g]. */
class b_2(
    @JvmField val a: String?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: InstanceFactory,
    @JvmField val g: Any?
) : ComponentSpec(f)

/** Makes a crypto engine for an algorithm from a provider. */
interface f_2 {
    fun e(algorithm: String, provider: Provider?): Any
}
