// Stand-ins for Firebase Sessions' session generator and installation id (the published build does not expose these parts under these names).
package gb

import java.util.UUID

/** Makes session ids. */
class n0_2 {
    fun generateSessionId(): String = UUID.randomUUID().toString().replace("-", "")
}

/** An installation: its Firebase id and its auth token. */
class s_2(@JvmField val fid: String, @JvmField val authToken: String)
