package alarm.dismiss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.Initializer;
import ui.InitializerFactory;

import com.google.android.gms.internal.measurement.t4_2;

import welrara.com.alarmclock.R;

import runnables.ViewRunnable;

import views.ViewFinder;

import util.random.XorShiftRandom;

import lazy.Lazy;
import lazy.LazyMode;

import logging.Logger;

/**
 * Dismiss screen for the tap challenge. Dismiss and snooze stay hidden until the round button has
 * been tapped challengeCount times.
 */
public final class TapReceiverFragment extends AlarmDismissFragment {

    public static final int DEFAULT_INDEX = 0;

    public int tapProgress;

    public int shakeCount;

    public int tapStep;

    public int tapTarget;

    public e4_2 binding;

    /**
     * Incremented by TapClickListener on every round-button tap and compared with challengeCount.
     */
    public int tapCount;

    public final Lazy viewModel;

    public final XorShiftRandom generator;

    public TapReceiverFragment() {
        super();

        final Initializer initializer = new Initializer(5, this);
        // The view model is created on the first getAlarmViewModel call, not in the constructor.
        this.viewModel = t4_2.i(LazyMode.NONE, new InitializerFactory(this, initializer, null, 5));
        this.generator = new XorShiftRandom(0);
    }

    @Override
    public final TapViewModel getAlarmViewModel() {
        return (TapViewModel) this.viewModel.getValue();
    }

    /**
     * Inflates and binds the required views. id is reassigned before each lookup so that a failure
     * names the missing view.
     */
    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        Logger.debug("--init--");

        View view = inflater.inflate(R.layout.fragment_receiver_tap, container, false);

        int id = R.id.buttonDismissTap;
        Button buttonDismissTap = (Button) ViewFinder.findView(view, id);
        if (buttonDismissTap != null) {
            id = R.id.buttonSnoozeTap;
            Button buttonSnoozeTap = (Button) ViewFinder.findView(view, id);

            if (buttonSnoozeTap != null) {
                id = R.id.clock;
                TextClock clock = (TextClock) ViewFinder.findView(view, id);

                if (clock != null) {
                    id = R.id.roundButton;
                    Button roundButton = (Button) ViewFinder.findView(view, id);

                    if (roundButton != null) {
                        id = R.id.tapTextView;
                        TextView tapTextView = (TextView) ViewFinder.findView(view, id);

                        if (tapTextView != null) {
                            binding = new e4_2((ConstraintLayout) view, buttonDismissTap, buttonSnoozeTap, clock, (ConstraintLayout) view, roundButton, tapTextView);
                            return (ConstraintLayout) binding.M;
                        }
                    }
                }
            }
        }

        // id holds the ID whose lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Dismiss and snooze start GONE and take no layout space until revealed. Listener index 0
     * dismisses, 1 snoozes and 2 counts a tap.
     */
    @Override
    public final void G(View view) {

        TextClock clock = (TextClock) binding.Q;
        applyClockFormat(clock);
        this.getAlarmViewModel().startService(this.J());

        ((Button) binding.P).setVisibility(View.GONE);
        ((Button) binding.N).setVisibility(View.GONE);
        ((Button) binding.N).setOnClickListener(new TapClickListener(this, 0));
        ((Button) binding.P).setOnClickListener(new TapClickListener(this, 1));
        ((Button) binding.S).setOnClickListener(new TapClickListener(this, 2));

        // The observer is tied to l(), so the fragment receives status updates only while that
        // owner is active.
        this.getAlarmViewModel().status.e(this.l(), new ObserverAction(2, this));

        // Posted tasks run later on the main thread, after this method returns. If the view is not
        // yet attached, the task waits until it attaches.
        ViewRunnable viewRunnable = new ViewRunnable(this, 19, view);
        view.post(viewRunnable);

        Button roundButton = (Button) binding.S;
        final Runnable r1 = new d_2(24, this);
        roundButton.post(r1);
    }
}
