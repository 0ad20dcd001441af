/*
 * Prepares the process before any component runs. attachBaseContext patches in the extra dex files
 * when the VM has no native multidex support. onCreate plants the debug log tree, starts Koin,
 * creates both notification channels and configures the purchases SDK. Koin must be running first,
 * because the service and the activity fetch their dependencies from it while they are
 * constructed, and the boot receiver does so in onReceive.
 */
package welrara.com.alarmclock

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import di.KoinModuleSetup
import core.Modules
import java.io.File
import logging.DebugLogTree
import logging.LogTree
import logging.Logger
import multidex.MultiDexSupport
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MyApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        // With native multidex support all dex files are already loaded, so nothing is installed.
        if (MultiDexSupport.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // A test context may throw here. That case turns into null and ends the install
                // early instead of failing startup.
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    return
                }
                MultiDexSupport.install(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    val lazyPrimaryModule = module { KoinModuleSetup(this@MyApplication, 0).invoke(this) }

    val lazyAlarmModule = module(moduleDeclaration = Modules.ALARM)

    val lazyReminderModule = module(moduleDeclaration = Modules.REMINDER)

    val lazySettingsModule = module(moduleDeclaration = Modules.SETTINGS)

    val lazyBillingModule = module(moduleDeclaration = Modules.BILLING)

    override fun onCreate() {
        super.onCreate()

        // plant the debug log tree
        val tree = DebugLogTree()
        if (tree === Logger.ROOT) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        val trees = Logger.trees
        // The list and the array are updated under one lock, so treeArray is always a copy of
        // trees as of the last change.
        synchronized(trees) {
            trees.add(tree)
            Logger.treeArray = trees.toArray(arrayOfNulls<LogTree>(trees.size))
        }

        // start the global Koin instance once
        val appDeclaration = KoinModuleSetup(this, 1)
        // A second start throws KoinAppAlreadyStartedException. The instance is stored before the
        // declaration runs and eager instances are created.
        startKoin { appDeclaration.invoke(this) }

        // Channels are created at startup so that ALARM_NOTIFICATION_CHANNEL_ID exists before
        // AlarmReceiverService posts its foreground notification. Creating a channel that already
        // exists does not reset the importance the user chose.
        createNotificationChannel()
        createNotificationReminderChannel()


        // The log level is set before configure so that the SDK's own setup is logged as well.
        Purchases.logLevel = LogLevel.DEBUG

        Purchases.configure(
            PurchasesConfiguration
                .Builder(
                    context = this,
                    apiKey = "goog_REVENUECAT_API_KEY_PLACEHOLDER"
                )
                .build()
        )

    }

    private fun createNotificationChannel() {
        // High importance lets the alarm notification show as a heads-up notification and play
        // sound.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(
            "ALARM_NOTIFICATION_CHANNEL_ID",
            "Alarms channel",
            importance
        )
        // Register the channel with the system
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    private fun createNotificationReminderChannel() {
        val name = "Reminder channel"
        val descriptionText = "The channel shows reminders helping users setup alarms"
        // Default importance plays sound but does not show a heads-up notification, so reminders
        // rank below alarms.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel("REMINDER_NOTIFICATION_CHANNEL_ID", name, importance)
        mChannel.setDescription(descriptionText)
        // Register the channel with the system
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
    }

}
