/*
 * Keeps the selection start in Compose state, starting at 0, which getSelectionStart reads.
 */
package app.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SelectionHolder(
        val text: TextProvider,
        val range: ItemGroup
) {
    val selection: MutableState<Int> = mutableStateOf(0)

    fun getSelectionStart() = selection.value
}
