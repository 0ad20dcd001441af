package app.alarm.ui;

import androidx.lifecycle.b0_2;

import di.BaseViewModel;
import di.ViewModelDependencies;
import app.alarm.support.AppUpdateHelper;

/**
 * Holds the live data the About screen observes and the helper that opens the store page.
 */
public final class AboutViewModel extends BaseViewModel {
    public final b0_2 liveData = new b0_2();
    public final AppUpdateHelper navigator;

    public AboutViewModel(ViewModelDependencies viewModelDependencies, AppUpdateHelper appUpdateHelper) {
        super(viewModelDependencies);
        this.navigator = appUpdateHelper;
    }
}
