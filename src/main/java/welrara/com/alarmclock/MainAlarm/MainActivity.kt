/*
 * Runs the app's main screen. On creation it restores the main and add-alarm fragments from saved
 * state or makes new ones, and on a fresh start adds only the main fragment to the container. It
 * then starts a remote config fetch whose results arrive through listeners, logs an analytics
 * event when opened from notification 1001, and connects purchase customer info to the shared
 * PurchasesViewModel. The keys used when saving fragment state are the same ones onCreate reads
 * back.
 */
package welrara.com.alarmclock.MainAlarm

import alarm.ui.AddAlarmFragment
import analytics.Analytics
import android.os.Bundle
import android.os.PersistableBundle
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import app.base.MainFragment
import app.base.RemoteConfigLoadListener
import app.base.ThemedActivity
import billing.CustomerInfoCallback
import billing.PurchasesCustomerInfoListener
import billing.PurchasesViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import config.ConfigComponent
import config.ConfigSettingsBuilder
import core.AppComponents
import org.koin.android.ext.android.get
import welrara.com.alarmclock.R
import listeners.ConfigResultListener
import logging.Logger
import navigation.FragmentNavigator
import setup.ConfigSetup
import work.ConfigTask

class MainActivity : ThemedActivity() {
    /**
     * Restored under "Main_Fragment_ID" or created in onCreate, so it is non-null once onCreate
     * has finished.
     */
    private var mainFragment: MainFragment? = null
    /**
     * Restored under "addAlarmFragmentId" or created in onCreate; unlike the main fragment, it is
     * never added to the container here.
     */
    var addAlarmFragment: AddAlarmFragment? = null
    /**
     * Resolved from Koin when the activity is constructed, and shared by the customer info
     * listener and the callback below.
     */
    private val purchasesViewModel =
        get<PurchasesViewModel>()

    @JvmField
    val fragmentContainerId = R.id.mainActivityFragmentContainer
    val paywallLauncher = PaywallActivityLauncher(this, PaywallResultLogger())

    /**
     * This overload stores both fragments under the keys that onCreate reads.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        supportFragmentManager.putFragment(outState, "addAlarmFragmentId", addAlarmFragment!!)
        supportFragmentManager.putFragment(outState, "Main_Fragment_ID", mainFragment!!)
    }

    /**
     * Only the main fragment is stored here, so on restore getFragment finds no
     * "addAlarmFragmentId" entry, returns null, and onCreate builds a fresh AddAlarmFragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // save fragment states
        mainFragment?.let {
            supportFragmentManager.putFragment(outState, "Main_Fragment_ID", it)
        }
    }

    /**
     * The default back handling runs first; "cancelAlarm" is logged only if a fragment with that
     * tag is still found afterwards and addAlarmFragment is non-null.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.findFragmentByTag("addAlarmFragmentId") != null) {
            addAlarmFragment?.apply {
                Logger.log("cancelAlarm")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // setup fragment data
        if (savedInstanceState != null) {
            mainFragment =
                    supportFragmentManager.getFragment(savedInstanceState, "Main_Fragment_ID")
                            as MainFragment?
            addAlarmFragment = supportFragmentManager.getFragment(savedInstanceState, "addAlarmFragmentId") as AddAlarmFragment?
        }
        if (mainFragment == null) {
            mainFragment = MainFragment()
        }
        if (addAlarmFragment == null) {
            addAlarmFragment = AddAlarmFragment()
        }

        // add fragments
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(supportFragmentManager,
                fragmentContainerId,
                mainFragment!!,
                "Main_Fragment_ID",
                false)
        }

        // A failure while setting up config is logged and recorded instead of ending onCreate, but
        // the catch still throws if no Crashlytics component is registered.
        try {
            // init firebase remote config
            val remoteConfig =
                (AppComponents.getInstance().get(ConfigComponent::class.java) as ConfigComponent).defaultStore()

            val settingsBuilder = ConfigSettingsBuilder()
            ConfigSetup(5, this).invoke(settingsBuilder)
            val configSettings = settingsBuilder.build()

            // Queues ConfigTask with the built settings on the config store's own executor before
            // prepare and the fetch run.
            Tasks.call(remoteConfig.executor, ConfigTask(remoteConfig, 1, configSettings))
            remoteConfig.prepare()

            val fetchTask = remoteConfig.startFetch()
            // The completion listener has no executor argument, while the success and failure
            // listeners are posted to the main thread.
            fetchTask.addOnCompleteListener(RemoteConfigLoadListener())
            val successListener = ConfigResultListener(14)
            val mainThread = TaskExecutors.MAIN_THREAD
            fetchTask.addOnSuccessListener(mainThread, successListener)
            fetchTask.addOnFailureListener(mainThread, ConfigResultListener(15))

        } catch (e: Exception) {
            Logger.logError(e)
            val crashReporter = AppComponents.getInstance().get(FirebaseCrashlytics::class.java) as FirebaseCrashlytics?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashReporter.recordException(e)
        }

        // The default of -1 means an intent without this extra never matches 1001.
        if (intent.getIntExtra("NOTIFICATION_ID", -1) == 1001) {
            Analytics.getInstance().logEvent("send_notification_reminder_open", null)
        }

        // The listener is set only when none exists yet, so a recreated activity keeps the
        // listener that is already registered.
        if (Purchases.sharedInstance.updatedCustomerInfoListener == null) {
            Purchases.sharedInstance.updatedCustomerInfoListener =
                PurchasesCustomerInfoListener(purchasesViewModel)
        }
        val cachePolicy =
            CacheFetchPolicy.default()
        // Customer info is fetched with the default cache policy, and the callback hands the
        // result to the same view model.
        Purchases.sharedInstance.getCustomerInfo(cachePolicy,
            CustomerInfoCallback(purchasesViewModel))

        Logger.log("--init--")
    }

    companion object {
        const val flags = 0
    }
}
