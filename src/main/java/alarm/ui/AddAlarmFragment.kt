/*
 * Lets the user create or edit an alarm. It inflates the form by hand into a binding, fills it
 * from a view model shared with the host activity, and leaves the final save to that view model.
 * checkPermissionsAndSave walks a fixed chain of gates: overlay, do-not-disturb access, battery
 * optimization, then exact alarms. It stops at the first gate that fails and shows an explanation
 * dialog. Activity results and runtime permission results both reach handlePermissionResult, which
 * restarts the matching flow once its permission is granted. The binding is created in
 * onCreateView and must exist before onViewCreated and onResume run.
 */
package alarm.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.base.AppBaseFragment
import app.alarm.add.AddAlarmViewModel
import app.alarm.scheduler.AlarmManagerScheduler as ExactAlarmHelper
import app.alarm.support.AlarmHelper
import app.alarm.support.DialogClickListener
import app.settings.AppDependencies as BatteryOptimizationHelper
import app.di2.DialogColorListener
import app.di2.FeedbackClickListener
import app.di2.MobileAdsInitializer
import app.di2.NotificationPolicyClickListener
import app.di2.PreferenceKeys
import app.di2.SettingsClickListener
import app.dismiss.DismissLabels
import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import logging.Logger
import permissions.PermissionDialogs as PermissionHelper
import alarm.ui.AlarmClickListener as AddAlarmClickListener
import alarm.ui.AlarmObserver as AddAlarmObserver
import alarm.ui.OwnerHolder as AddAlarmKeyboardListener

import com.google.android.gms.ads.AdView
import welrara.com.alarmclock.databinding.FragmentAddAlarmBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import welrara.com.alarmclock.R
import welrara.com.alarmclock.SelectRingTone.SelectRingToneActivity

import java.util.Calendar
import java.util.TimeZone

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AddAlarmFragment : AppBaseFragment() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Set only in onCreateView. Every use dereferences it with !!, so any access before the view
     * is created throws.
     */
    @JvmField
    var binding: FragmentAddAlarmBinding? = null
    /**
     * Scoped to the host activity, so the alarm being edited is shared with anything else in that
     * activity that uses the same view model.
     */
    val viewModel: AddAlarmViewModel by activityViewModel()
    /**
     * The other field initializers read this, which resolves the lazy injection while the fragment
     * is being constructed.
     */
    val preferences: PreferenceKeys by inject()

    /**
     * Resolved eagerly from Koin when the fragment is constructed, not on first use.
     */
    val batteryOptimizationHelper: BatteryOptimizationHelper = get()
    val alarmTextFormatter: DismissLabels = get()
    @JvmField
    val alarmHelper: AlarmHelper = get()
    val exactAlarmHelper: ExactAlarmHelper = get()
    val adManager: MobileAdsInitializer = get()
    /**
     * Built during construction from the injected preferences, so Koin must already be able to
     * supply PreferenceKeys at that point.
     */
    val permissionHelper = PermissionHelper(preferences)

    /**
     * Each request code is distinct so that onActivityResult and handlePermissionResult can tell
     * which flow a result belongs to.
     */
    val REQUEST_EXTERNAL_STORAGE = 777
    val REQUEST_OVERLAY = 888
    val REQUEST_DO_NOT_DISTURB = 999
    val REQUEST_EXACT_ALARM = 666

    /**
     * Only compared in onActivityResult, where a matching result carries the chosen dismiss
     * challenge.
     */
    val REQUEST_PICK_CHALLENGE = 1234
    val REQUEST_PICK_RINGTONE = 1235

    /**
     * Opens the ringtone picker only when every required permission is granted. Otherwise it
     * either explains the need in a dialog or asks the system directly, and then returns.
     */
    fun requestPermissionsOrPickRingtone() {
        if (!permissionHelper.hasRequiredPermissions(requireActivity())) {
            // Keeps only the permissions still denied. If three are required and one is granted,
            // two remain to request.
            val permissionList = permissionHelper.requiredPermissions.value
                .filter { permission ->
                    ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED
                }
            Logger.log("permissionList.size ${permissionList.size}")
            // Nothing is denied individually even though the helper reported missing permissions,
            // so no dialog or request is made.
            if (permissionList.isEmpty()) return
            var shouldAskPermission = false
            for (permission in permissionList) {
                // One permission that needs a rationale is enough to show the explanation dialog
                // instead of the system prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    shouldAskPermission = true
                    break
                }
            }
            Logger.log("shouldAskPermission $shouldAskPermission")
            if (shouldAskPermission) {
                // The explanation text differs from API 33 upward.
                val message = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) R.string.Read_Permission_Explain else R.string.Read_Permission_Explain_SDK33_PLUS
                val builder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                builder.setPositiveButton(R.string.ok, SettingsClickListener(this, REQUEST_EXTERNAL_STORAGE, 2))
                builder.setNegativeButton(R.string.cancel, FeedbackClickListener(0))
                builder.setTitle(R.string.PermissionExplainTitle)
                builder.setMessage(message)
                val dialog = builder.create()
                dialog.setOnShowListener(DialogColorListener(dialog, 4))
                dialog.show()
            } else {
                // The answer comes back through onRequestPermissionsResult with
                // REQUEST_EXTERNAL_STORAGE, which then retries this method.
                requestPermissions(permissionList.toTypedArray(), REQUEST_EXTERNAL_STORAGE)
            }
            return
        }
        val intent = Intent(context, SelectRingToneActivity::class.java)
        // CLEAR_TOP removes any activities above an existing picker instance instead of stacking a
        // new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(intent, REQUEST_PICK_RINGTONE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Logger.log("onRequestPermissionsResult $requestCode $permissions $grantResults")
        // The grant arrays are ignored. handlePermissionResult checks the current permission state
        // itself.
        handlePermissionResult(requestCode)
    }

    override fun onResume() {
        super.onResume()
        // snoozeCount must already hold a value, or the !! throws here.
        val changeValue = viewModel.snoozeCount.value!!
        Logger.log("initOldVariables $changeValue")
        (binding!!.l as SeekBar).post { (binding!!.l as SeekBar).progress = viewModel.snoozeCount.value!! }
        (binding!!.l as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The view model is written only when the user releases the thumb, so dragging from 3
            // to 7 stores just 7.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Logger.log("setOnSeekBarChangeListener new value = ${seekBar.progress} ")
                viewModel.snoozeCount.value = seekBar.progress
            }
        })
        (binding!!.n as TimePicker).setOnTimeChangedListener { view, _, _ ->
            Logger.log("timePickerListener hour ${view.hour} minutes ${view.minute} ")
        }

        // The stored flag is inverted for the picker. With the default true, the picker shows
        // 12-hour mode.
        preferences.apply {
            (binding!!.n as TimePicker).setIs24HourView(preferences.getBoolean(timeModeKey, true).not())
        }
    }

    /**
     * Wires the six click targets to AddAlarmClickListener by index, fills the form, and registers
     * observers tied to the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("onViewCreated")
        (binding!!.e as LinearLayout).setOnClickListener(AddAlarmClickListener(this, 0))
        (binding!!.d as LinearLayout).setOnClickListener(AddAlarmClickListener(this, 1))
        (binding!!.o as LinearLayout).setOnClickListener(AddAlarmClickListener(this, 2))
        (binding!!.c as LinearLayout).setOnClickListener(AddAlarmClickListener(this, 3))
        // Focus is taken by the root view so that no input field holds it when the form opens.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        (binding!!.g as Button).setOnClickListener(AddAlarmClickListener(this, 4))
        (binding!!.k as Button).setOnClickListener(AddAlarmClickListener(this, 5))
        // Null means a new alarm. Otherwise the form is restored from the fields already held by
        // the view model.
        val currentAlarm = viewModel.currentAlarm
        if (currentAlarm == null) {
            // For example, at 20:00 the picker gets (20 + 8) % 24 = 4, and the picker's current
            // minute is kept.
            val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
            // A new alarm defaults to eight hours from now
            (binding!!.n as TimePicker).hour = (calendar[Calendar.HOUR_OF_DAY] + 8) % 24
            // The view model copies these picker values right away, so a save with no further
            // changes uses them.
            viewModel.hourOfDay = (binding!!.n as TimePicker).hour
            viewModel.minute = (binding!!.n as TimePicker).minute
        } else {
            (binding!!.n as TimePicker).hour = viewModel.hourOfDay
            (binding!!.n as TimePicker).minute = viewModel.minute
            (binding!!.j as TextView).text = viewModel.soundTitle

            (binding!!.p as TextView).text = when (viewModel.category) {
                // The label for an edited alarm is rebuilt from the stored category, difficulty
                // and quantity. A TAP alarm uses only the quantity.
                AlarmDefaultType.DEFAULT -> alarmTextFormatter.defaultText
                AlarmDefaultType.SHAKE -> alarmTextFormatter.formatShakeLabel(viewModel.difficulty, viewModel.dismissQuantity)
                AlarmDefaultType.Math -> alarmTextFormatter.formatMathLabel(viewModel.difficulty, viewModel.dismissQuantity)
                AlarmDefaultType.TAP -> alarmTextFormatter.formatStepLabel(viewModel.dismissQuantity)
            }
        }

        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, AddAlarmKeyboardListener(this))
        // The index picks which view model event each AddAlarmObserver handles. Observers stop
        // when the view lifecycle ends.
        viewModel.closeEvent.observe(viewLifecycleOwner, AddAlarmObserver(this, 0))
        viewModel.snoozeCount.observe(viewLifecycleOwner, AddAlarmObserver(this, 1))
        viewModel.selectedDays.observe(viewLifecycleOwner, AddAlarmObserver(this, 2))
        viewModel.labelText.observe(viewLifecycleOwner, AddAlarmObserver(this, 3))

        // Ads load only when this remote-config flag is true and the fragment is still attached to
        // a context.
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_extra_ads_enabled")) {
            context?.let {
                adManager.initialize(it, binding!!.b as AdView, AddAlarmFragment::class.java.name)
            }
        }
    }

    /**
     * Each gate that fails shows a dialog and returns without saving. The save resumes through
     * handlePermissionResult once a result with that gate's request code shows the permission
     * granted.
     */
    fun checkPermissionsAndSave() {
        if (Settings.canDrawOverlays(requireActivity()).not()) {
            if (Settings.canDrawOverlays(requireContext()).not()) {
                val builder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                builder.setPositiveButton(R.string.ok, SettingsClickListener(this, REQUEST_OVERLAY, 1))
                builder.setTitle(R.string.PermissionExplainTitle)
                builder.setMessage(R.string.Overlay_Permission_Explain)
                val dialog = builder.create()
                dialog.setOnShowListener(DialogColorListener(dialog, 3))
                dialog.show()
            }
            return
        }
        val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The stored preference is a time in milliseconds. The dialog appears only when access is
        // missing and that time has passed. The default of 0 means it appears whenever access is
        // missing.
        if (notificationManager.isNotificationPolicyAccessGranted.not() && System.currentTimeMillis() >= preferences.preferences.getLong(preferences.neverShowNotDisturbPermissionKey, ZERO.toLong())) {
            val builder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            builder.setPositiveButton(R.string.ok, NotificationPolicyClickListener(this, REQUEST_DO_NOT_DISTURB, permissionHelper))
            builder.setTitle(R.string.PermissionExplainTitle)
            builder.setMessage(R.string.DoNotDisturd_Permission_Explain)
            val dialog = builder.create()
            dialog.setOnShowListener(DialogColorListener(dialog, 2))
            dialog.show()
            return
        }
        // When the app is still under battery optimization, a dialog is shown and nothing is
        // saved.
        if (batteryOptimizationHelper.isIgnoringOptimizations().not()) {
            val builder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            builder.setPositiveButton(R.string.ok, DialogClickListener(batteryOptimizationHelper, 3, this))
            builder.setTitle(R.string.IgnoreBatteryOptimizationTitle)
            builder.setMessage(R.string.IgnoreBatteryOptimizationExplain)
            val dialog = builder.create()
            dialog.setOnShowListener(DialogColorListener(dialog, 0))
            dialog.show()
            return
        }
        if (exactAlarmHelper.canScheduleExactAlarms().not()) {
            // Below Android 12 no dialog is shown, but the method still returns without saving.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val builder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                builder.setPositiveButton(R.string.ok, SettingsClickListener(this, REQUEST_EXACT_ALARM, 0))
                builder.setTitle(R.string.PermissionExplainTitle)
                builder.setMessage(R.string.Exact_Alarm_Permission_Explain)
                val dialog = builder.create()
                dialog.setOnShowListener(DialogColorListener(dialog, 1))
                dialog.show()
            }
            return
        }
        Logger.log("picker hour ${(binding!!.n as TimePicker).hour} minutes ${(binding!!.n as TimePicker).minute} ")
        // The time-changed listener only logs, so the picker is read here. Without these reads the
        // view model keeps the values set when the view was made.
        viewModel.hourOfDay = (binding!!.n as TimePicker).hour
        viewModel.minute = (binding!!.n as TimePicker).minute
        // The view model performs the actual save using the hour and minute just copied from the
        // picker.
        viewModel.launchCoroutine()
        Logger.log("alarmManager.canScheduleExactAlarms() ${exactAlarmHelper.canScheduleExactAlarms()}")

    }

    /**
     * Handles the challenge and ringtone pickers, then passes every request code on so that
     * returns from permission settings can continue their flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("request code $requestCode")
        if (requestCode == REQUEST_PICK_CHALLENGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // These casts assume the picker always sends both serializable extras. If either
                // is missing, the cast throws.
                val category = data.getSerializableExtra("DISMISS_TYPE") as AlarmDefaultType
                val difficulty = data.getSerializableExtra("DISMISS_LEVEL") as Difficulty
                val quantity = data.getIntExtra("DISMISS_QUANTITY", 1)
                val shakeText = data.getStringExtra("DISMISS_TEXT")
                (binding!!.p as TextView).text = shakeText
                viewModel.category = category
                viewModel.difficulty = difficulty
                viewModel.dismissQuantity = quantity
            } else {
                // A cancelled or empty challenge result is logged and reported to Crashlytics as a
                // non-fatal exception. The previous choice stays in place.
                val message = "resultCode $resultCode data $data"
                Logger.log(message)
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message))
            }
        } else if (requestCode == REQUEST_PICK_RINGTONE && resultCode == Activity.RESULT_OK && data != null) {
            // Missing extras fall back to an empty title and URI, vibration on, and volume 10.
            val title = data.getStringExtra("SOUND_TITLE") ?: ""
            val uri = data.getStringExtra("SOUND_URI") ?: ""
            (binding!!.j as TextView).text = title
            viewModel.soundTitle = title
            viewModel.soundUri = uri
            viewModel.vibrate = data.getBooleanExtra("IS_VIBRATION", true)
            viewModel.volumeLevel = data.getIntExtra("SOUND_VOLUME", 10)
            Logger.log("title $title uri $uri vibration ${viewModel.vibrate} viewModel.soundVolume ${viewModel.volumeLevel}")

        }
        // Runs for every request code. It does something only for the four permission codes, and
        // only when the permission is now granted.
        handlePermissionResult(requestCode)
    }

    /**
     * Looks up each required view by ID, in order, and builds the binding. The first view that is
     * missing ends the lookup and causes an exception.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_alarm, container, false)
        // id always holds the view being looked up, so the exception names the first one missing.
        // For example, a layout without R.id.snooze fails with that name.
        var id = R.id.adView
        run {
            val adView = ViewBindings.findChildViewById<AdView>(view, R.id.adView) ?: return@run
            id = R.id.addAlarmLabelButton
            val addAlarmLabelButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.addAlarmLabelButton) ?: return@run
            id = R.id.addAlarmMusicButton
            val addAlarmMusicButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.addAlarmMusicButton) ?: return@run
            id = R.id.addAlarmRepeatButton
            val addAlarmRepeatButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.addAlarmRepeatButton) ?: return@run
            id = R.id.addAlarmRepeatText
            val addAlarmRepeatText = ViewBindings.findChildViewById<TextView>(view, R.id.addAlarmRepeatText) ?: return@run
            id = R.id.cancelButton
            val cancelButton = ViewBindings.findChildViewById<Button>(view, R.id.cancelButton) ?: return@run
            // The inflated root must be a LinearLayout. It is passed to the binding twice.
            val root = view as LinearLayout
            id = R.id.labelTitle
            val labelTitle = ViewBindings.findChildViewById<TextView>(view, R.id.labelTitle) ?: return@run
            id = R.id.ringtoneTitle
            val ringtoneTitle = ViewBindings.findChildViewById<TextView>(view, R.id.ringtoneTitle) ?: return@run
            id = R.id.saveButton
            val saveButton = ViewBindings.findChildViewById<Button>(view, R.id.saveButton) ?: return@run
            id = R.id.snooze
            val snooze = ViewBindings.findChildViewById<SeekBar>(view, R.id.snooze) ?: return@run
            id = R.id.snoozeTitle
            val snoozeTitle = ViewBindings.findChildViewById<TextView>(view, R.id.snoozeTitle) ?: return@run
            id = R.id.timePicker
            val timePicker = ViewBindings.findChildViewById<TimePicker>(view, R.id.timePicker) ?: return@run
            id = R.id.turnOffChallengeButton
            val turnOffChallengeButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.turnOffChallengeButton) ?: return@run
            id = R.id.turnOffTitle
            val turnOffTitle = ViewBindings.findChildViewById<TextView>(view, R.id.turnOffTitle) ?: return@run
            binding = FragmentAddAlarmBinding(root, adView, addAlarmLabelButton, addAlarmMusicButton, addAlarmRepeatButton,
                addAlarmRepeatText, cancelButton, root, labelTitle, ringtoneTitle, saveButton,
                snooze, snoozeTitle, timePicker, turnOffChallengeButton, turnOffTitle)
            // Returns only after every lookup succeeded. Any failed lookup leaves run and reaches
            // the throw below.
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Restarts the matching flow only when its permission is now present. A denial or any other
     * code does nothing, so the user must trigger the action again.
     */
    fun handlePermissionResult(requestCode: Int) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE && permissionHelper.hasRequiredPermissions(requireContext())) {
            // Storage permission re-enters the ringtone flow. The other three re-enter the save
            // chain.
            requestPermissionsOrPickRingtone()
        } else if (requestCode == REQUEST_OVERLAY && Settings.canDrawOverlays(requireContext())) {
            checkPermissionsAndSave()
        } else if (requestCode == REQUEST_DO_NOT_DISTURB && (requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted) {
            checkPermissionsAndSave()
        } else if (requestCode == REQUEST_EXACT_ALARM && exactAlarmHelper.canScheduleExactAlarms()) {
            checkPermissionsAndSave()
        }
    }
}
