/*
 * Shows the full-screen alarm screen when an alarm fires, and can log how late the alarm fired.
 * onCreate turns the screen on over the lock screen, attaches an ObserverAction to the events of
 * the first view model, then launches scheduleAlarm with the launching intent on that view model's
 * scope. onNewIntent repeats that launch for each later intent. The four view models load lazily
 * through ViewModelLoader, and showFragment swaps dismiss fragments into one container under a
 * single tag.
 */
package welrara.com.alarmclock.AlarmReceiver

import app.di2.MobileAdsInitializer
import app.alarm.scheduler.AlarmScheduler
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.base.ThemedActivity
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import welrara.com.alarmclock.R
import kotlinx.coroutines.launch
import kotlin.math.min
import org.koin.android.ext.android.get
import logging.Logger
import app.alarm.AlarmObject
import app.alarm.AlarmTime
import navigation.FragmentNavigator
import alarm.dismiss.ObserverAction
import alarm.dismiss.AlarmDismissFragment
import alarm.dismiss.AlarmReceiverViewModel
import alarm.dismiss.scheduleAlarm
import alarm.dismiss.ActivityViewModelLoader as ViewModelLoader

class AlarmReceiverActivity : ThemedActivity() {

    /**
     * Each fragment passed to showFragment is put into the container under this same tag.
     */
    val fragmentTag: String = "RECEIVER_FRAGMENT_ID"

    companion object {
        const val ZERO = 0
    }

    /**
     * NONE skips locking, so these lazies must be read from one thread only; here that is the main
     * thread, inside lifecycle callbacks.
     */
    val intentViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(this, 0))
    @JvmField
    val lazyAlarmViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(this, 1))
    @JvmField
    val lazyShakeViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(this, 2))
    @JvmField
    val lazyTapViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(this, 3))
    val alarmScheduler: AlarmScheduler =
        get<AlarmScheduler>()
    @JvmField
    var isFirstLoad = true
    val adManager: MobileAdsInitializer =
        get<MobileAdsInitializer>()


    fun showFragment(fragment: AlarmDismissFragment) {
        FragmentNavigator.replaceFragment(supportFragmentManager, R.id.ReceiverActivityFragmentContainer, fragment, fragmentTag, false)
    }


    /**
     * Measures how far the alarm fired from its nearest start time and logs an alarm_delay event,
     * but only when the remote flag is on. Each AlarmTime counts as past or future relative to now
     * plus one second, and the smallest gap of each kind is kept. A future gap is reported only
     * when no start time is past. Example: a start time 20 minutes ago gives 1,201,000 ms, so
     * delay_in_minutes is 20, the bucket is "15+ minutes" and wrong_time_in_minutes is -1. An
     * empty list leaves both gaps at Long.MAX_VALUE, which gives "infinity_v3" and -1 for both
     * numbers.
     */
    fun logAlarmDelay(alarm: AlarmObject) {

        if (!FirebaseRemoteConfig.getInstance().getBoolean("is_turn_on_alarm_delay_logging")) {
            return
        }
        val dateNow = System.currentTimeMillis() + 1000
        var earliesPastAlarmTime = Long.MAX_VALUE
        var earliesFutureAlarmTime = Long.MAX_VALUE
        (alarm.alarmTimeList as List<AlarmTime>).forEach {
            if (dateNow >= it.startTime) {
                earliesPastAlarmTime = min(earliesPastAlarmTime, dateNow - it.startTime)
            } else {
                earliesFutureAlarmTime = min(earliesFutureAlarmTime, it.startTime - dateNow)
            }
        }
        val earliesPastAlarmTimeInMinutes =
            if (earliesPastAlarmTime == Long.MAX_VALUE) -1L else earliesPastAlarmTime / 1000 / 60
        // Example: if the only start time is 5 minutes ahead, the gap is 299,000 ms and integer
        // division gives 4.
        val earliesFutureAlarmTimeInMinutes =
            if (earliesFutureAlarmTime != Long.MAX_VALUE && earliesPastAlarmTime == Long.MAX_VALUE) earliesFutureAlarmTime / 1000 / 60 else -1L
        val analyticsHelper = Analytics.getInstance()
        val bundle = Bundle().apply {
            val alarm_delay_message = when {
                earliesPastAlarmTime == Long.MAX_VALUE -> "infinity_v3"
                earliesPastAlarmTime >= 3600000 -> "1 hour+"
                earliesPastAlarmTime >= 2700000 -> "45+ minutes"
                earliesPastAlarmTime >= 1800000 -> "30+ minutes"
                earliesPastAlarmTime >= 900000 -> "15+ minutes"
                earliesPastAlarmTime >= 600000 -> "10+ minutes"
                earliesPastAlarmTime >= 300000 -> "5+ minutes"
                // Gaps under one minute fall through to "-1 minutes", including a start time that
                // lies up to one second ahead of now.
                earliesPastAlarmTime >= 60000 -> "1+ minutes"
                else -> "-1 minutes"
            }
            putString("alarm_delay_message", alarm_delay_message)
            putBoolean("can_schedule_exact_alarm", alarmScheduler.canScheduleExactAlarms())
            putLong("delay_in_minutes", earliesPastAlarmTimeInMinutes)
            putLong("wrong_time_in_minutes", earliesFutureAlarmTimeInMinutes)
        }
        analyticsHelper.logEvent("alarm_delay", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alarm_reciver_activity)

        // Value and mask are the same, so all four flags are set. The window turns the screen on,
        // shows over the keyguard, hides the status bar and keeps the screen on while the alarm is
        // up.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        Logger.log("--init-- ${System.currentTimeMillis()} $this ")

        intentViewModel.let {
            (it.value as AlarmReceiverViewModel).events.observe(this, ObserverAction(0, this))
            val viewModel = it.value as AlarmReceiverViewModel
            // The intent used here is the one that launched the activity; later intents arrive
            // through onNewIntent.
            viewModel.scope.launch { viewModel.scheduleAlarm(intent) }
        }
        val adView: AdView = findViewById(R.id.adView)
        adManager.initialize(this, adView, AlarmReceiverActivity::class.java.name)
    }

    /**
     * Hands a newly delivered intent to the view model.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored. Any other intent goes through the same scheduleAlarm path as
        // in onCreate, on the view model that is already loaded.
        intent?.let {
            val viewModel = intentViewModel.value as AlarmReceiverViewModel
            viewModel.scope.launch { viewModel.scheduleAlarm(it) }
        }
    }
}
