/*
 * Hosts the alarm list: onCreateView builds the binding, the adapter and the RecyclerView, and
 * onViewCreated then wires buttons and observers and runs timed prompts. binding is set in
 * onCreateView and dereferenced with !! afterwards, so the later callbacks depend on it having
 * run. Behind a remote-config flag, the theme, rating, feedback and share prompts are checked in
 * that order, and showedDialog stops the chain after the first one shown, so one view creation
 * shows at most one of them. Each prompt stores its next eligible time in preferences. A second
 * flag schedules a daily reminder, or asks for notification permission at most once a day.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import app.alarm.support.DialogClickListener
import app.alarm.support.AppUpdateHelper as DialogHelper
import app.alarm.support.ThemeDialogLaterListener
import app.alarm.support.ThemeDialogYesListener
import analytics.Analytics
import views.MainBinding
import app.di2.MobileAdsInitializer
import app.di2.PreferenceKeys
import logging.Logger
import viewmodel.MainViewModel
import navigation.hasFragment
import navigation.addFragment
import app.premium.PremiumState
import app.session.AppHelper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import welrara.com.alarmclock.MainAlarm.MainActivity
import welrara.com.alarmclock.R

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : AppBaseFragment() {

    /**
     * viewModel() gives a view model scoped to this fragment, while activityViewModel() gives one
     * scoped to the activity, which lasts beyond this fragment and is shared with any fragment of
     * that activity that asks for it.
     */
    val mainViewModel: MainViewModel by viewModel()
    val addAlarmViewModel: app.alarm.add.AddAlarmViewModel by activityViewModel()
    @JvmField
    var adapter: AlarmListAdapter? = null
    /**
     * Fields declared with get() are resolved from Koin when the fragment is constructed.
     */
    @JvmField
    val settingsStore: PreferenceKeys = get()
    @JvmField
    val dialogHelper: DialogHelper = get()
    private val adHelper: MobileAdsInitializer = get()
    private val preferences: SharedPreferences = get()
    private val premiumState: PremiumState = get()
    @JvmField
    var binding: MainBinding? = null

    companion object {
        const val flags = 0
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onResume()
    }

    /**
     * Saves the model, then cancels the view model's job only when one exists and is not already
     * cancelled.
     */
    override fun onPause() {
        super.onPause()
        mainViewModel.saveModel()
        val job = mainViewModel.job
        if (job != null && !job.isCancelled) {
            job.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One listener class handles all three buttons, told apart by the codes 0, 1 and 2.
        binding!!.addAlarmButton.setOnClickListener(MainClickListener(this, 0))
        binding!!.premiumLayout.setOnClickListener(MainClickListener(this, 1))
        if (premiumState.isPremium) binding!!.premiumLayout.visibility = View.GONE
        binding!!.premiumLayout.visibility = View.GONE
        binding!!.menuButton.setOnClickListener(
            MainClickListener(
                this,
                2)
        )
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed rather than
        // when the fragment is.
        mainViewModel.alarms.observe(
            /* owner = */ viewLifecycleOwner,
            FragmentObserver(
                this,
                0)
        )
        mainViewModel.nextAlarm.observe(
            /* owner = */ viewLifecycleOwner,
            FragmentObserver(
                this,
                1)
        )
        val context = this.context
        if (context != null) {
            adHelper.initialize(
                /* context = */ context,
                /* adView = */ binding!!.adView,
                /* name = */ MainFragment::class.java.name)
        }

        val time = System.currentTimeMillis()
        // The stored time defaults to 0, so on a first run this is always due and the loaded
        // observer plus fetchNextAlarmInfo run.
        if (time >= settingsStore.preferences.getLong(settingsStore.shouldAskUpdateAppKey, 0L)) {
            mainViewModel.loaded.observe(viewLifecycleOwner,
                FragmentObserver(this, 2))
            mainViewModel.fetchNextAlarmInfo()
        }
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_show_feedback_sharing_dialogs")) {
            val mainActivity = requireActivity() as MainActivity

            var dialogPrefs = dialogHelper.prefs

            var showedDialog = false
            val showThemeDialogKey = "CHANGE_THEME_TIME"
            val currentTime = System.currentTimeMillis()
            // The key defaults to 0, so the theme prompt is due on first run; the next time,
            // 604,800,000 ms (7 days) ahead, is saved before the dialog shows, so closing it
            // without an answer still waits a week.
            if (dialogPrefs.getLong(showThemeDialogKey, 0L) <= currentTime) {
                val nextTime = currentTime + (1 * 7 * 24 * 60 * 60 * 1000).toLong()
                dialogPrefs.edit().putLong(showThemeDialogKey, nextTime).apply()

                var alert = AlertDialog.Builder(mainActivity, R.style.MyDialogTheme)

                alert.setTitle(R.string.SET_THEME)

                alert.setMessage(R.string.Do_you_want_to_custom_app_UI)

                // Both buttons receive the same currentTime that was used to schedule the next
                // prompt.
                alert.setPositiveButton(
                    R.string.Yes,
                    ThemeDialogYesListener(mainActivity, dialogHelper, currentTime))
                alert.setNeutralButton(
                    R.string.later,
                    ThemeDialogLaterListener(dialogHelper, currentTime))

                alert.create().show()

                Analytics.getInstance().logEvent("show_dialog_ask_for_set_theme", null)


                showedDialog = true
            }
            if (!showedDialog) {
                var current = System.currentTimeMillis()
                val userInstallAppKey = settingsStore.userInstallAppKey
                val storedInstallTime =
                    settingsStore.preferences.getLong(userInstallAppKey, 0L)
                // If no install time is stored yet, the current time is saved and used, so on
                // first run the rating prompt falls 30 days ahead.
                val installTime =
                    if (storedInstallTime != 0L) storedInstallTime else {
                        settingsStore.preferences.edit().putLong(userInstallAppKey, current).apply()
                        current
                    }

                // 30 days after the recorded install time.
                val thirtyDaysAfterInstall = installTime + 30 * 24 * 60 * 60 * 1000L
                // The rating prompt is skipped while the stored rate time, which defaults to
                // thirtyDaysAfterInstall, is still in the future.
                val rateDialogNotYetDue =
                    settingsStore.preferences.getLong(
                        settingsStore.shouldRateAppKey,
                        thirtyDaysAfterInstall) > System.currentTimeMillis()
                if (rateDialogNotYetDue) {
                    showedDialog = false
                } else {
                    val context = requireContext()

                    val alert = AlertDialog.Builder(context, R.style.MyDialogTheme)

                    alert.setPositiveButton(R.string.Yes,
                        RatingDialogClickListener(this, 0))
                    val negativeListener = RatingDialogClickListener(this, 1)
                    alert.setNegativeButton(R.string.No, negativeListener)

                    alert.setNeutralButton(R.string.Later,
                        RatingDialogClickListener(this, 2))

                    alert.setTitle(R.string.Rating)
                    alert.setMessage(R.string.Do_you_want_to_rate_this_app)
                    val dialog = alert.create()

                    dialog.show()

                    Analytics.getInstance().logEvent("show_dialog_ask_for_rating", null)

                    showedDialog = true
                }
            }

            // Feedback prompt: with no stored value (-1), the first pass only saves a time
            // 691,200,000 ms (7 days plus 1 day) ahead and shows nothing; once due, it saves a
            // time 30 days ahead and shows the dialog.
            if (!showedDialog) {
                val requireActivity = requireActivity()
                val waitingTime =
                    dialogPrefs.getLong("FEEDBACK_WAITING_TIME", -1L)
                val currentTime = System.currentTimeMillis()
                showedDialog = if (waitingTime == -1L) {
                    val nextTime =
                        currentTime + (1 * 7 * 24 * 60 * 60 * 1000).toLong() + (1 * 24 * 60 * 60 * 1000).toLong()
                    dialogPrefs.edit().putLong("FEEDBACK_WAITING_TIME", nextTime).apply()

                    false
                } else if (waitingTime <= currentTime) {
                    val nextTime =
                        currentTime + (30L * 24 * 60 * 60 * 1000)
                    dialogPrefs.edit().putLong("FEEDBACK_WAITING_TIME", nextTime).apply()

                    dialogHelper.showFeedbackDialog(requireActivity)
                    true
                } else {
                    false
                }
            }
            if (!showedDialog) {
                val requireActivity = requireActivity()
                val currentTime = System.currentTimeMillis()
                val key = "SHARE_WAITING_TIME"
                val unset = -1L
                val waitingTime = dialogPrefs.getLong(key, unset)
                if (waitingTime == unset) {
                    // First pass for sharing: 604,800,000 + 172,800,000 = 777,600,000 ms (9 days),
                    // still within Int range, is saved without showing a dialog; later passes push
                    // the next prompt 30 days ahead.
                    val nextTime = currentTime + (7 * 24 * 60 * 60 * 1000) + (2 * 24 * 60 * 60 * 1000)

                    dialogPrefs.edit().putLong("SHARE_WAITING_TIME", nextTime).apply()
                } else if (waitingTime <= currentTime) {
                    val nextTime = currentTime + (30L * 24 * 60 * 60 * 1000)
                    dialogPrefs.edit().putLong("SHARE_WAITING_TIME", nextTime).apply()

                    val dialog = AlertDialog.Builder(requireActivity, R.style.MyDialogTheme)

                    dialog.setTitle(R.string.Share_App)
                    dialog.setMessage(R.string.Do_you_want_to_share_this_app)
                    dialog.setPositiveButton(R.string.Yes,
                        DialogClickListener(dialogHelper, 0, requireActivity))
                    dialog.setNeutralButton(R.string.later,
                        DialogClickListener(dialogHelper, 1, requireActivity))

                    dialog.create().show()

                    Analytics.getInstance().logEvent("show_dialog_ask_for_sharing_app", null)
                }
            }
        }
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_reminder_notification_enabled")) {
            // Before API 33 no runtime permission is needed to post notifications; from 33 on, the
            // check compares with 0, the value of PackageManager.PERMISSION_GRANTED.
            val notificationAllowed = Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.POST_NOTIFICATIONS") == 0
            val current = System.currentTimeMillis()
            if (notificationAllowed) {
                AppHelper.scheduleDailyNotification(requireContext())
            } else {
                // The stored time defaults to 0, so the first check asks; after asking, now plus
                // 86,400,000 ms (1 day) is stored, so the request repeats at most daily.
                if (preferences.getLong("LAST_TIME_ASK_NOTIFICATION_PERMISSION",
                        0L) < current
                ) {
                    // The user's answer goes to ActivityResultListener, which holds this fragment.
                    registerForActivityResult(
                        ActivityResultContracts.RequestPermission(),
                        ActivityResultListener(this))
                        .launch(android.Manifest.permission.POST_NOTIFICATIONS)
                    preferences.edit()
                        .putLong("LAST_TIME_ASK_NOTIFICATION_PERMISSION",
                            current + 1 * (24 * 60 * 60 * 1000)).apply()
                }
            }
        }
    }

    /**
     * Looks up the tag "addAlarmFragmentId" first, so a second call while the add-alarm fragment
     * is present only logs; addAlarmFragment must be non-null or the !! throws.
     */
    fun openAddAlarmFragment() {
        val mainActivity =
            activity as MainActivity
        if (mainActivity.supportFragmentManager.hasFragment("addAlarmFragmentId")) {
            Logger.info("supportFragmentManager._isContain(addAlarmFragmentId)")
        } else {
            mainActivity.supportFragmentManager.addFragment(
                /* containerViewId = */ mainActivity.fragmentContainerId,
                /* fragment = */ mainActivity.addAlarmFragment!!,
                /* fragmentName = */ "addAlarmFragmentId",
                true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The binding is stored for onViewCreated and the dialogs, which all reach views through
        // binding!!.
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        this.binding =
            MainBinding.bind(view)
        val listView = this.binding!!.listView

        // The adapter gets this fragment so it can call openAddAlarmFragment, and the
        // activity-scoped view model so edit values outlive this screen.
        adapter = AlarmListAdapter(
            /* viewModel = */ mainViewModel,
            /* mainFragment = */ this,
            /* addAlarmShareViewModel = */ addAlarmViewModel,
            /* settings = */
            get<PreferenceKeys>(),
            /* context = */
            get<Context>(),
            /* alarmScheduler = */
            get<app.alarm.support.AlarmHelper>())
        listView.setAdapter(adapter)

        // A vertical, non-reversed list; the next line sets the same orientation again.
        val linearLayoutManager = LinearLayoutManager(context, 1, false)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        listView.setLayoutManager(linearLayoutManager)
        listView.setItemAnimator(
            DefaultItemAnimator())

        listView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        Logger.debug("--init--")

        // Returns the root of the view that was inflated above.
        return this.binding!!.getRoot()
    }

}
