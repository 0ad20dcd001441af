/*
 * Reads the package name once, then asks PowerManager on each call whether that package is exempt
 * from battery optimisation.
 */
package app.settings

import android.content.Context
import android.os.PowerManager

/** Whether the system's battery optimisation leaves this app alone, so its alarms ring on time. */
class AppDependencies(val context: Context) {

    @JvmField
    val packageName: String = context.packageName

    fun isIgnoringOptimizations(): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
}
