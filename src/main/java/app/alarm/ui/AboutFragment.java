/*
 * Shows the app version and two store buttons, backed by an AboutViewModel built lazily on first
 * read. onCreateView inflates the layout and stores the binding, which onViewCreated then reads to
 * fill the version label, wire the buttons and subscribe to the view model's live data. Every
 * onResume launches a coroutine in the view model's scope.
 */
package app.alarm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.os.Bundle;

import androidx.viewbinding.ViewBindings;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.base.AppBaseFragment;
import binding.FragmentAboutBinding;
import welrara.com.alarmclock.R;
import kotlin.Lazy;
import alarm.dismiss.ObserverAction;
import app.alarm.support.Checks;
import viewmodel.OwnerProvider;
import viewmodel.ViewModelLazy;

public final class AboutFragment extends AppBaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public FragmentAboutBinding binding;
    public final Lazy viewModel;

    public AboutFragment() {
        OwnerProvider ownerProvider = new OwnerProvider(11, this);
        // LazyThreadSafetyMode.NONE skips locking, so viewModel must be read from one thread, as
        // the main-thread lifecycle callbacks here do.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(this, ownerProvider, null, 11));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AboutViewModel aboutViewModel = (AboutViewModel) this.viewModel.getValue();
        // Launched again on every resume, not just once, and it runs in the view model's scope
        // rather than the view's.
        BuildersKt.launch(aboutViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSwitchStateCoroutine(aboutViewModel, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter("view", view);
        // The binding is assigned only in onCreateView, and only after all four views are found.
        // checkNotNull throws if it is still null. The label is the Version string resource
        // followed by the fixed text " 4.3.9".
        FragmentAboutBinding aboutBinding = this.binding;
        Checks.checkNotNull(aboutBinding);
        ((TextView) aboutBinding.aboutTextVersion).setText(getString(R.string.Version) + " 4.3.9");
        ((AboutViewModel) this.viewModel.getValue()).liveData.observe(getViewLifecycleOwner(), new ObserverAction(4, this));
        FragmentAboutBinding aboutBinding2 = this.binding;
        Checks.checkNotNull(aboutBinding2);
        ((Button) aboutBinding2.aboutRateButton).setOnClickListener(new FragmentClickListener(this, 0));
        FragmentAboutBinding aboutBinding3 = this.binding;
        Checks.checkNotNull(aboutBinding3);
        ((Button) aboutBinding3.aboutUpdateButton).setOnClickListener(new FragmentClickListener(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        // i holds the ID being looked up, so the exception names the first missing view; for
        // example, if aboutUpdateButton is absent, the first two lookups pass and the message ends
        // with that ID's resource name.
        int i = R.id.aboutRateButton;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.aboutRateButton);
        if (button != null) {
            i = R.id.aboutTextVersion;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.aboutTextVersion);
            if (textView != null) {
                i = R.id.aboutUpdateButton;
                Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.aboutUpdateButton);
                if (button2 != null) {
                    i = R.id.aboutUpdateStatus;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.aboutUpdateStatus);
                    if (textView2 != null) {
                        // Assigned only after all four lookups succeed, so binding is never left
                        // half-built.
                        this.binding = new FragmentAboutBinding((LinearLayout) inflate, button, textView, button2, textView2);
                        return (LinearLayout) this.binding.root;
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of the numeric ID for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
