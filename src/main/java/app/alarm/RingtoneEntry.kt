/*
 * One cached system sound; as a data class, entries with equal title, uri and type are equal.
 */
package app.alarm

/** One system sound of a RingtoneManager type (ringtoneTable). */
data class RingtoneEntry(
    @JvmField val title: String,
    @JvmField val uri: String,
    @JvmField val type: Int
) : RingtoneItem {
    override fun getTitle() = title
    override fun getUri() = uri
}
