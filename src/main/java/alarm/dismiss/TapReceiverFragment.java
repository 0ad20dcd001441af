/*
 * Hosts the tap-to-dismiss screen. The constructor sets up a lazily resolved TapViewModel and a
 * XorShiftRandom. onCreateView looks up each required child view into a SevenViewBinding and
 * throws with the missing view's resource name otherwise. onViewCreated formats the clock, starts
 * the alarm service, sets two buttons to GONE and attaches TapClickListener with indices 0, 1 and
 * 2. It also observes the view model's status and posts two ViewRunnable tasks to the views'
 * message queues. tapCount is advanced from TapClickListener, which also reads the binding and the
 * view model.
 */
package alarm.dismiss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextClock;
import android.widget.TextView;

import android.os.Bundle;
import binding.SevenViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewmodel.OwnerProvider;
import viewmodel.ViewModelLazy;

import kotlin.LazyKt;

import welrara.com.alarmclock.R;

import runnables.ViewRunnable;

import util.random.XorShiftRandom;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import logging.Logger;

public final class TapReceiverFragment extends AlarmDismissFragment {

    public static final int DEFAULT_INDEX = 0;

    public int viewMaxWidth;

    public int viewMaxHeight;

    public int roundButtonWidth;

    public int roundButtonHeight;

    public SevenViewBinding binding;

    /**
     * Incremented and compared in TapClickListener. It is a plain field, so it persists across
     * view recreation as long as the fragment instance does.
     */
    public int tapCount;

    public final Lazy viewModel;

    public final XorShiftRandom generator;

    public TapReceiverFragment() {
        super();

        final OwnerProvider initializer = new OwnerProvider(5, this);
        // LazyThreadSafetyMode.NONE does no synchronization, so this delegate should only be read
        // on the main thread.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(this, initializer, null, 5));
        this.generator = new XorShiftRandom(0);
    }

    @Override
    public final TapViewModel getAlarmViewModel() {
        return (TapViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("--init--");

        View view = inflater.inflate(R.layout.fragment_receiver_tap, container, false);

        // id is reassigned before each lookup so that, after a null result, it names the missing
        // view in the exception.
        int id = R.id.buttonDismissTap;
        Button buttonDismissTap = (Button) ViewBindings.findChildViewById(view, id);
        if (buttonDismissTap != null) {
            id = R.id.buttonSnoozeTap;
            Button buttonSnoozeTap = (Button) ViewBindings.findChildViewById(view, id);

            if (buttonSnoozeTap != null) {
                id = R.id.clock;
                TextClock clock = (TextClock) ViewBindings.findChildViewById(view, id);

                if (clock != null) {
                    id = R.id.roundButton;
                    Button roundButton = (Button) ViewBindings.findChildViewById(view, id);

                    if (roundButton != null) {
                        id = R.id.tapTextView;
                        TextView tapTextView = (TextView) ViewBindings.findChildViewById(view, id);

                        if (tapTextView != null) {
                            binding = new SevenViewBinding((ConstraintLayout) view, buttonDismissTap, tapTextView, buttonSnoozeTap, clock, (ConstraintLayout) view, roundButton);
                            return (ConstraintLayout) binding.M;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        TextClock clock = (TextClock) binding.Q;
        applyClockFormat(clock);
        this.getAlarmViewModel().startService(this.requireActivity());

        ((Button) binding.P).setVisibility(View.GONE);
        ((Button) binding.N).setVisibility(View.GONE);
        ((Button) binding.N).setOnClickListener(new TapClickListener(this, 0));
        ((Button) binding.P).setOnClickListener(new TapClickListener(this, 1));
        ((Button) binding.S).setOnClickListener(new TapClickListener(this, 2));

        // The observer is tied to the view lifecycle, so the fragment receives status updates only while that
        // owner is active.
        this.getAlarmViewModel().status.observe(this.getViewLifecycleOwner(), new ObserverAction(2, this));

        // Posting rather than running the task directly defers it to a later pass of the UI
        // thread, after onViewCreated has returned.
        ViewRunnable viewRunnable = new ViewRunnable(this, 19, view);
        view.post(viewRunnable);

        Button roundButton = (Button) binding.S;
        // A second task posted on roundButton's queue, likewise run only after this method
        // returns.
        final Runnable r1 = new ViewRunnable(this, 24, roundButton);
        roundButton.post(r1);
    }
}
