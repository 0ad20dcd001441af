/*
 * Returns, on each invoke, one object that Koin resolves for the class caseIndex picks. The object
 * is kept in the activity's ViewModelStore, so repeated calls return the instance already there
 * for as long as that store lives. The loader is a no-argument function, so it can be passed
 * wherever a lambda giving a ViewModel is expected.
 */
package alarm.dismiss

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import kotlin.jvm.internal.Lambda
import ringtone.RingtoneVolumeViewModel
import kotlin.reflect.KClass
import ringtone.RingtoneViewModel
import settings.DismissSettings

class ActivityViewModelLoader(
        val activity: ComponentActivity,
        val caseIndex: Int
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    @OptIn(KoinInternalApi::class)
    fun resolve(): ViewModel {
        // The store, creation extras and scope are read from the activity on every call, so each
        // resolve uses the activity's current ones.
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // each case index resolves a different view model class
        val viewModelClass = when (caseIndex) {
            0 -> AlarmReceiverViewModel::class
            1 -> AlarmViewModel::class
            2 -> ShakeViewModel::class
            3 -> TapViewModel::class
            4 -> DismissSettings::class
            5 -> RingtoneVolumeViewModel::class
            else -> RingtoneViewModel::class
        }
        @Suppress("UNCHECKED_CAST")
        return resolveViewModel(viewModelClass as KClass<ViewModel>, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
    }

    override fun invoke(): ViewModel = resolve()
}
