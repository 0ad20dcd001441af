/*
 * Shows each alarm in items as a list row with its formatted time, label, repeat days and an
 * on/off switch, and passes row taps and switch changes to listener objects that hold this adapter
 * and the row. The 12-hour preference is read again on every bind, so a format change shows on the
 * next rebind without rebuilding the adapter. bindAlarmForEdit fills the shared add-alarm view
 * model from one alarm and only then asks the owning fragment to open the add-alarm screen.
 * Nothing in this class adds to items; its size alone drives getItemCount.
 */
package app.base

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.alarm.AlarmObjectWrapper
import app.alarm.AlarmTime
import app.di2.PreferenceKeys
import logging.Logger
import viewmodel.MainViewModel

import welrara.com.alarmclock.R

class AlarmListAdapter(
    viewModel: MainViewModel,
    @JvmField val mainFragment: MainFragment,
    private val addAlarmShareViewModel: app.alarm.add.AddAlarmViewModel,
    private val settings: PreferenceKeys,
    context: Context,
    private val alarmHelper: app.alarm.support.AlarmHelper) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are indexed by position, so onBindViewHolder reads items[i] and every bound position
     * must be below items.size.
     */
    @JvmField
    val items = ArrayList<AlarmObjectWrapper>(10)
    @JvmField
    val mainViewModelRef: MainViewModel = viewModel

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.main_list_row,
                    viewGroup,
                    false)
        // The row layout's root must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return AlarmViewHolder(itemView as ConstraintLayout)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int) {
        val wrapper = viewHolder as AlarmViewHolder
        val wrapper1 = items[i]

        val toggle = wrapper.switchButton
        // Rows are recycled, so the previous alarm's listener is removed before setChecked below;
        // otherwise resetting the switch would fire that old listener.
        toggle.setOnCheckedChangeListener(null)
        val timeModeKey = settings.timeModeKey
        // With no stored value the default is true, so 12-hour format is used until the user picks
        // otherwise.
        val twelveHourMode = settings.preferences.getBoolean(timeModeKey, true)
        var displayHour = wrapper1.alarmObject.hour
        if (twelveHourMode) {
            // Noon and midnight both become 12. For example, 13 shows as "01" and 0 or 12 show as
            // "12".
            displayHour = if (displayHour % 12 == 0) 12 else displayHour % 12
        }
        // Pads to two digits, so hour 7 gives "07" and, in 24-hour mode, 9:05 becomes "09:05".
        var timeText = if (displayHour > 9) displayHour.toString() else "0$displayHour"

        var minute = wrapper1.alarmObject.minute
        timeText =
            timeText + ':' + if (minute > 9) minute.toString() else "0$minute"

        // Hours 0–11 get AM and hours 12–23 get PM, so 12:00 shows "12:00 PM" and 0:15 shows
        // "12:15 AM".
        if (twelveHourMode) {
            when {
                wrapper1.alarmObject.hour < 12 -> {
                    timeText = "$timeText AM"
                }

                wrapper1.alarmObject.hour != 12 -> {
                    timeText = "$timeText PM"
                }

                wrapper1.alarmObject.minute == 0 -> {
                    timeText = "$timeText PM"
                }

                else -> {
                    timeText = "$timeText PM"
                }
            }
        }

        // Despite its name this is a SpannableString, which holds spans but not editable text.
        val spannableStringBuilder = SpannableString(timeText)
        if (twelveHourMode) {
            // In 12-hour mode the suffix always adds a space, so index points at it and the
            // half-size span covers " AM" or " PM", as in "07:30 PM".
            val index = timeText.indexOf(' ')
            spannableStringBuilder.setSpan(RelativeSizeSpan(0.5F),
                index,
                timeText.length,
                0)
        }

        wrapper.timeText.setText(spannableStringBuilder)

        val alarmId = wrapper1.alarmObject.alarmId
        // Stores the alarm id on the holder, which is handed to SwitchCheckListener below.
        wrapper.objectId = alarmId
        wrapper.labelText.setText(wrapper1.alarmObject.label)

        val alarmTimes = wrapper1.alarmObject.alarmTimeList

        val list = ArrayList<Int>()

        // Only times flagged as repeating add their day; if none repeat, formatDays gets an empty
        // list.
        for (alarmTime in alarmTimes) {
            if (alarmTime.isRepeat) {
                list.add(alarmTime.day)
            }
        }

        wrapper.repeatDaysText.setText(alarmHelper.formatDays(list))

        toggle.setChecked(wrapper1.alarmObject.isOn)

        // The listener captures position i at bind time, along with the holder.
        toggle.setOnCheckedChangeListener(
            SwitchCheckListener(i, this, wrapper))

        val moreButton = wrapper.moreButton
        // The same listener class serves both targets; mode 0 is used for the more button and mode
        // 1 for the whole row, and the class itself decides what each mode does.
        moreButton.setOnClickListener(AlarmItemClickListener(this, wrapper1, 0))

        val backgroundLayout = wrapper.backgroundLayout
        backgroundLayout.setOnClickListener(AlarmItemClickListener(this, wrapper1, 1))
    }

    /**
     * Copies every editable field of the alarm into the shared add-alarm view model, including
     * snooze count and label through their LiveData values, so the edit screen starts from the
     * stored alarm.
     */
    fun bindAlarmForEdit(alarmListItem: AlarmObjectWrapper) {
        val alarmObject = alarmListItem.alarmObject
        addAlarmShareViewModel.currentAlarm = alarmObject
        addAlarmShareViewModel.hourOfDay = alarmObject.hour
        addAlarmShareViewModel.minute = alarmObject.minute
        addAlarmShareViewModel.labelText.value = alarmObject.label
        addAlarmShareViewModel.difficulty = alarmObject.dismissLevel
        addAlarmShareViewModel.dismissQuantity = alarmObject.dismissQuantity
        addAlarmShareViewModel.category = alarmObject.dismissType
        addAlarmShareViewModel.vibrate = alarmObject.isVibrate
        addAlarmShareViewModel.soundTitle = alarmObject.soundTitle
        addAlarmShareViewModel.soundUri = alarmObject.soundUri
        val snooze = alarmObject.snooze
        addAlarmShareViewModel.snoozeCount.value = snooze
        addAlarmShareViewModel.volumeLevel = alarmObject.soundVolume
        val alarmTimes = alarmObject.alarmTimeList
        val list = ArrayList<AlarmTime>()

        for (alarmTime in alarmTimes) {
            if (alarmTime.isRepeat) {
                list.add(alarmTime)
            }
        }

        val list2 = ArrayList<Int>()

        for (alarmTime in list) {
            list2.add(alarmTime.day)
        }

        // A hash set drops duplicate days, so two repeating times on day 2 give the set {2}.
        val set: MutableSet<Int> = list2.toHashSet()

        addAlarmShareViewModel.selectedDays.value = set

        Logger.debug("updateValueAlarmObject $alarmObject")
        // Runs last so every field above is already set when the add-alarm screen opens.
        this.mainFragment.openAddAlarmFragment()
    }
}
