/*
 * Subclasses get the Preferences and viewModelScope as a plain field, which Java subclasses read
 * directly.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The app's view models: [scope] is the view model's own, cancelled when it is cleared. */
open class BaseViewModel(val preferences: Preferences) : ViewModel() {

    @JvmField
    val scope: CoroutineScope = viewModelScope
}
