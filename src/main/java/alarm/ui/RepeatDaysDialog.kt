/*
 * Shows the repeat-day switches and keeps them in step with the activity-scoped AddAlarmViewModel.
 * onCreateView inflates the layout and maps each day number to its switch. onViewCreated then sets
 * each switch from the current selection and attaches the day and preset-button listeners, so it
 * relies on dayToggles being filled first.
 */
package alarm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import app.alarm.add.AddAlarmViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import views.DaysSwitchBinding

/**
 * The repeat-days dialog of the add screen: one switch per day (1 = Sun ... 7 = Sat), each
 * adding or removing its day in the add screen's selected days, and buttons for all days,
 * weekdays and the weekend.
 */
class RepeatDaysDialog : DialogFragment() {
    companion object {
        const val ARG_SELECTED_DAYS = 0
    }

    /**
     * Scoped to the activity, so the add screen and this dialog share one selection.
     */
    val viewModel: AddAlarmViewModel by activityViewModel()

    @JvmField
    var daysSwitchBinding: DaysSwitchBinding? = null

    @JvmField
    var dayToggles: Map<Int, SwitchCompat> = emptyMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DaysSwitchBinding.inflate(inflater, container)
        daysSwitchBinding = binding
        // Keys use Sunday-based numbers while the order runs Monday to Sunday, so Saturday (7) is
        // the first weekend switch and Sunday (1) the second.
        dayToggles = linkedMapOf(
            2 to binding.mondaySwitch, 3 to binding.tuesdaySwitch, 4 to binding.wednesdaySwitch,
            5 to binding.thursdaySwitch, 6 to binding.fridaySwitch,
            7 to binding.firstWeekendSwitch, 1 to binding.secondWeekendSwitch
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null selection checks no switch.
        val selected = viewModel.selectedDays.value ?: emptySet()
        for (entry in dayToggles.entries) {
            // The switch is checked before its listener is attached, so setting the start state is
            // not treated as a user change.
            entry.value.isChecked = entry.key in selected
            entry.value.setOnCheckedChangeListener(DayCheckListener(this, entry))
        }
        // The values 0, 1 and 2 tell the shared listener class which preset its button sets.
        daysSwitchBinding!!.allDaysButton.setOnClickListener(DayToggleListener(this, 0))
        daysSwitchBinding!!.weekdaysButton.setOnClickListener(DayToggleListener(this, 1))
        daysSwitchBinding!!.weekendButton.setOnClickListener(DayToggleListener(this, 2))
    }
}
