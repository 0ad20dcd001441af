// Stand-in for Firebase Installations (the published build does not expose these parts under these names): this installation's id and token are
// made on the machine, and nothing is registered with a server.
package wa

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** The installations API. */
interface e_2

/** An auth token of this installation. */
class TokenResult(@JvmField val a: String)

class d_2 : e_2 {
    /**
     * New per object, never stored; Firebase persists it per install.
     */
    private val id = UUID.randomUUID().toString()

    /** The auth token. */
    fun e(): Task<TokenResult> = Tasks.forResult(TokenResult("token-$id"))

    /** The installation id. */
    fun c(): Task<String> = Tasks.forResult(id)
}
