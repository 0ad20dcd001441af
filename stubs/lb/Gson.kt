// Stand-ins for Gson's internal object constructor and map (the published build does not expose these parts under these names).
package lb

/** Makes one new object. */
interface n_2 {
    fun h(): Any
}

/** An insertion-ordered map. */
class m_2 : LinkedHashMap<Any, Any>()
