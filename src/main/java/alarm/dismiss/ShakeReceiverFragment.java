/*
 * Hosts the shake-to-dismiss screen. The constructor sets up a lazily resolved ShakeViewModel.
 * onCreateView looks up each required child view into a ShakeBinding and throws with the missing
 * view's resource name otherwise. onViewCreated formats the clock, hides both buttons and shows
 * the counter text. It then observes the view model's status LiveData through an ObserverAction
 * and starts the alarm service. The view model counts shakes and publishes status strings, while
 * button clicks go to ShakeClickListener.
 */
package alarm.dismiss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;
import android.os.Bundle;

import viewmodel.OwnerProvider;
import viewmodel.ViewModelLazy;

import kotlin.LazyKt;

import welrara.com.alarmclock.R;

import bindings.ShakeBinding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import logging.Logger;

public final class ShakeReceiverFragment extends AlarmDismissFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * LazyThreadSafetyMode.NONE does no synchronization, so this delegate should only be read from
     * the main thread.
     */
    public final Lazy viewModel$delegate;

    public ShakeBinding binding;

    public ShakeReceiverFragment() {
        super();

        final OwnerProvider parameters = new OwnerProvider(4, this);

        // The lazy is only built here; the view model itself is obtained on the first
        // getAlarmViewModel call.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(
            this, parameters, null, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.debug("--init--");
        View inflatedView = inflater.inflate(R.layout.fragment_receiver_shake, container, false);

        // id is reassigned before each lookup so that, when the nesting falls through, it names
        // the view that was missing.
        int id = R.id.clock;
        TextClock clock = (TextClock) ViewBindings.findChildViewById(inflatedView, id);

        if (clock != null) {
            id = R.id.linearLayout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);

            if (layout != null) {
                id = R.id.shakeButtonDismiss;
                Button button = (Button) ViewBindings.findChildViewById(inflatedView, id);

                if (button != null) {
                    id = R.id.shakeButtonSnooze;
                    Button button2 = (Button) ViewBindings.findChildViewById(inflatedView, id);

                    if (button2 != null) {
                        id = R.id.textViewCurrentShake;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflatedView, id);

                        if (textView != null) {
                            this.binding = new ShakeBinding(
                                    (ConstraintLayout) inflatedView, clock, layout, button,
                                    button2, textView, 9);
                            return (ConstraintLayout) binding.root;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; id then holds the missing view's id.
        String message = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        TextClock clock = (TextClock) binding.clock;
        applyClockFormat(clock);

        ((Button) binding.snoozeButton).setVisibility(View.INVISIBLE);
        ((Button) binding.dismissButton).setVisibility(View.INVISIBLE);
        ((TextView) binding.counterText).setVisibility(View.VISIBLE);

        // status
        final MutableLiveData status = this.getAlarmViewModel().status;
        final ObserverAction observer = new ObserverAction(1, this);
        // The observer is bound to the view lifecycle rather than the fragment, so it is removed
        // when the view is destroyed and is not stacked up if the view is recreated.
        status.observe(this.getViewLifecycleOwner(), observer);

        getAlarmViewModel().startService(this.requireActivity());

        ((Button) binding.dismissButton).setOnClickListener(new ShakeClickListener(this, 0));
        ((Button) binding.snoozeButton).setOnClickListener(new ShakeClickListener(this, 1));
    }

    /**
     * Narrows the base accessor to ShakeViewModel. The first call creates the view model through
     * the lazy delegate.
     */
    @Override
    public final ShakeViewModel getAlarmViewModel() {
        return (ShakeViewModel) this.viewModel$delegate.getValue();
    }
}
