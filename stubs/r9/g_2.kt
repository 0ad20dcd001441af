// Stand-in for FirebaseApp (firebase-common, the published build does not expose these parts under these names): the default app and its components.
package r9

import gb.n0_2

class g_2 private constructor() {
    private val sessionGenerator = n0_2()

    /** The component of [type], or null when the app has none. */
    fun <T> b(type: Class<T>): T? = if (type == n0_2::class.java) type.cast(sessionGenerator) else null

    companion object {
        private val default = g_2()

        @JvmStatic
        fun c(): g_2 = default
    }
}
