// Stand-in for Firebase's ComponentRegistrarProcessor (firebase-common, the published build does not expose these parts under these names).
package p9

import com.google.firebase.components.ComponentRegistrar

interface h_2 {
    fun b(registrar: ComponentRegistrar): List<*>
}
