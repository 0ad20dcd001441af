package app.state

import f0.f1_2
import f0.i1_2
import i1.o_2
import kotlin.jvm.internal.k_2
import lc.u_2
import app.modules.y_2
import r.t1_2
import app.editor.r_2
import xc.c_2

class AppStateHolder(
    var repository: Metric,
) {
    var uiState: o_2? = null
    var eventChannel: y_2? = null
    /**
     * Declared val and set to 0L, so it stays 0 for the life of the holder.
     */
    val lastUpdatedAt: Long = 0L
    /**
     * Starts as t1_2.c0; var so another dispatcher can be assigned after construction.
     */
    var dispatcher: c_2 = t1_2.c0

    init {
        // Static values read on construction; they are not used further
        val unusedLong = u0.c_2.b
        val unusedInt = r_2.m
    }

    val pendingQueries: i1_2 = k_2.S(u_2.a, f1_2.a)
    val completedQueries: i1_2 = k_2.S(u_2.a, f1_2.a)
}
