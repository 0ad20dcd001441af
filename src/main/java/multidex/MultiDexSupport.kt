/*
 * Reads the VM version once, when the object is first used.
 */
package multidex

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

/** Whether this VM loads secondary dex files itself (ART, version 2 and up), and the install for one that does not. */
object MultiDexSupport {
    /**
     * "2.1.0" gives 2, so true; "1.6.0" gives false, as does a missing or non-numeric version.
     */
    @JvmField
    val vmSupportsMultidex: Boolean = System.getProperty("java.vm.version")
        ?.substringBefore('.')?.toIntOrNull()?.let { it >= 2 } ?: false

    @JvmStatic
    fun install(context: Context, sourceDir: File, dataDir: File) = MultiDex.install(context)
}
