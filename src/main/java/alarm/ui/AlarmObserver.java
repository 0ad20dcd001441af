/*
 * Updates the add-alarm screen when the values it observes change. The actionId picks which value
 * is handled: 0 a close event, 1 a snooze count in minutes, 2 the set of repeat days, and any
 * other id a label string. Each branch casts the incoming object to the type its id expects, so an
 * observer must be registered on data of that type.
 */
package alarm.ui;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import welrara.com.alarmclock.databinding.FragmentAddAlarmBinding;

import app.alarm.support.Checks;
import app.alarm.support.LiveEvent;

import welrara.com.alarmclock.R;

import java.util.Set;

import logging.Logger;

public final class AlarmObserver implements Observer {
    /**
     * Decides both the cast applied to the changed value and which view it updates.
     */
    public final int actionId;
    public final AddAlarmFragment owner;

    public AlarmObserver(AddAlarmFragment addAlarmFragment, int i) {
        this.actionId = i;
        this.owner = addAlarmFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.actionId;
        AddAlarmFragment addAlarmFragment = this.owner;
        switch (i) {
            case 0:
                LiveEvent liveEvent = (LiveEvent) obj;
                int i2 = AddAlarmFragment.ZERO;
                Checks.checkParameterIsNotNull("this$0", addAlarmFragment);
                // Marking the event handled before acting means that a redelivery of the same
                // event, such as to a re-attached observer, does nothing.
                if (!liveEvent.handled) {
                    liveEvent.handled = true;
                    Boolean bool = (Boolean) liveEvent.value;
                    // A null payload is marked handled but causes no navigation; the Boolean's
                    // value itself is not tested, so false also pops the back stack.
                    if (bool != null) {
                        bool.booleanValue();
                        FragmentActivity activity = addAlarmFragment.getActivity();
                        if (activity != null) {
                            FragmentManager f = activity.getSupportFragmentManager();
                            if (f != null) {
                                // pops the back stack
                                f.popBackStack();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                int i3 = AddAlarmFragment.ZERO;
                Checks.checkParameterIsNotNull("this$0", addAlarmFragment);
                // Zero selects the Off text; any other count goes through the minute plurals, e.g.
                // 1 picks the singular form and 10 the plural, with the number formatted into it.
                if (num == null || num.intValue() != 0) {
                    FragmentAddAlarmBinding binding = addAlarmFragment.binding;
                    Checks.checkNotNull(binding);
                    TextView textView = (TextView) binding.m;
                    Resources resources = addAlarmFragment.getResources();
                    Checks.checkNotNull(num);
                    textView.setText(resources.getQuantityString(R.plurals.minute, num.intValue(), num));
                    return;
                }
                FragmentAddAlarmBinding binding2 = addAlarmFragment.binding;
                Checks.checkNotNull(binding2);
                ((TextView) binding2.m).setText(addAlarmFragment.requireContext().getString(R.string.Off));
                return;
            case 2:
                Set set = (Set) obj;
                int i4 = AddAlarmFragment.ZERO;
                Checks.checkParameterIsNotNull("this$0", addAlarmFragment);
                Logger.log("observer from view " + set);
                FragmentAddAlarmBinding binding3 = addAlarmFragment.binding;
                Checks.checkNotNull(binding3);
                TextView textView2 = (TextView) binding3.f;
                Checks.checkNotNull(set);
                // The day set is rendered to text by the fragment's alarmHelper; this observer
                // only places that text.
                textView2.setText(addAlarmFragment.alarmHelper.formatDays(set));
                return;
            default:
                String str = (String) obj;
                int i5 = AddAlarmFragment.ZERO;
                Checks.checkParameterIsNotNull("this$0", addAlarmFragment);
                // A null label is accepted; TextView shows it as empty text.
                FragmentAddAlarmBinding binding4 = addAlarmFragment.binding;
                Checks.checkNotNull(binding4);
                ((TextView) binding4.i).setText(str);
                return;
        }
    }
}
