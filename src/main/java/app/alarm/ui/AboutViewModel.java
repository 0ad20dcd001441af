/*
 * Holds the MutableLiveData that AboutFragment observes and the AppUpdateHelper its buttons call;
 * the Preferences argument is passed only to BaseViewModel.
 */
package app.alarm.ui;

import androidx.lifecycle.MutableLiveData;

import di.BaseViewModel;
import di.Preferences;
import app.alarm.support.AppUpdateHelper;

public final class AboutViewModel extends BaseViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final AppUpdateHelper navigator;

    public AboutViewModel(Preferences viewModelDependencies, AppUpdateHelper appUpdateHelper) {
        super(viewModelDependencies);
        this.navigator = appUpdateHelper;
    }
}
