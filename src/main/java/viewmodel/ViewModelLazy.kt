/*
 * Picks a view model class from the kind, then has Koin resolve it in the owner's ViewModelStore.
 * That store decides whether an existing instance is returned or a new one is made.
 */
package viewmodel

import alarm.dismiss.ShakeViewModel
import alarm.dismiss.TapViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.alarm.add.AddAlarmViewModel
import app.alarm.ui.AboutViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import settings.DismissSettings
import kotlin.reflect.KClass

/**
 * A fragment's view model of [kind], from Koin, kept in the store of [owner]: 1 the add screen's,
 * 4 and 5 the shake and tap challenges', 6 to 8 the challenge picker's, 11 the about screen's.
 */
class ViewModelLazy(
    val fragment: Fragment,
    val owner: () -> ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val kind: Int
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val storeOwner = owner()
        // Any kind not listed, 11 included, falls to the about screen's view model.
        val viewModelClass = when (kind) {
            1 -> AddAlarmViewModel::class
            4 -> ShakeViewModel::class
            5 -> TapViewModel::class
            6, 7, 8 -> DismissSettings::class
            else -> AboutViewModel::class
        }
        // Owners without a default factory get empty extras, so none of the owner's defaults reach
        // the factory.
        val extras = (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        // The when yields a class of some ViewModel subtype, so it is cast to fit
        // resolveViewModel's signature.
        @Suppress("UNCHECKED_CAST")
        return resolveViewModel(viewModelClass as KClass<ViewModel>, storeOwner.viewModelStore, null, extras, qualifier, fragment.getKoinScope(), null)
    }
}
