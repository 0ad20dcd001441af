// Stand-in for Firebase's ComponentRegistrarProcessor (firebase-common, not served here).
package p9

import com.google.firebase.components.ComponentRegistrar

interface h_2 {
    fun b(registrar: ComponentRegistrar): List<*>
}
