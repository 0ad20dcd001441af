// Stand-in for AdMob's setting manager binder (ad service, not rebuilt here): keeps what it is given.
package adclient;

import android.os.RemoteException;

public final class SettingManagerClient {
    public InitializationListener initializationListener;
    public Object adapterSource;
    public RequestConfigurationParcel requestConfiguration;

    public void setInitializationListener(InitializationListener listener) throws RemoteException {
        initializationListener = listener;
    }

    public void setAdapterSource(Object source) throws RemoteException {
        adapterSource = source;
    }

    public void setRequestConfiguration(RequestConfigurationParcel parcel) throws RemoteException {
        requestConfiguration = parcel;
    }
}
