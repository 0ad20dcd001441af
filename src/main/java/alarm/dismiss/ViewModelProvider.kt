package alarm.dismiss

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.play_billing.j0_2
import di.ScopeLookup
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import ringtone.RingtoneListViewModel
import ringtone.RingtoneViewModel
import settings.DismissSettings

class ActivityViewModelLoader(
        val activity: ComponentActivity,
        val caseIndex: Int
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    fun resolve(): ViewModel {
        // The store, creation extras and scope are read from the activity on every call, so each
        // resolve uses the activity's current ones.
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val scope = ScopeLookup.scopeOf(activity)
        // each case index resolves a different view model class
        val viewModelClass = when (caseIndex) {
            0 -> AlarmReceiverViewModel::class
            1 -> AlarmDetailsViewModel::class
            2 -> AlarmSoundViewModel::class
            3 -> AlarmTimerViewModel::class
            4 -> DismissSettings::class
            5 -> RingtoneListViewModel::class
            else -> RingtoneViewModel::class
        }
        return j0_2.D(viewModelClass, viewModelStore, defaultViewModelCreationExtras, null, scope, null)
    }

    override fun invoke(): ViewModel = resolve()
}
