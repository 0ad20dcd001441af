package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import app.modules.y_2
import app.editor.r_2

class AppStateHolder(
    var repository: Metric,
) {
    var uiState: LayoutCoordinates? = null
    var eventChannel: y_2? = null
    /**
     * Declared val and set to 0L, so it stays 0 for the life of the holder.
     */
    val lastUpdatedAt: Long = 0L
    /**
     * Starts as a callback that does nothing; var so another dispatcher can be assigned after
     * construction.
     */
    var dispatcher: (Any?) -> Unit = {}

    init {
        // Static values read on construction; they are not used further
        val unusedLong = Color.Unspecified.value.toLong()
        val unusedInt = r_2.m
    }

    val pendingQueries: MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())
    val completedQueries: MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())
}
