// Stand-in for AdMob's internal logging and future helpers (play-services-ads internals, not
// served here). Only the members that app/effects/FragmentEffectUtils calls; the futures run their
// work when their value is asked for.
package com.google.android.gms.internal.ads

import android.util.Log
import java.util.concurrent.Callable

object kt0 {
    @JvmStatic
    fun e(tag: String?, message: String) {
        Log.e(tag ?: "Ads", message)
    }
}

/** A source of one value. */
fun interface om1 {
    fun get(): Any?
}

/** A future value. */
fun interface nm1 : om1

/** Turns a value into another. */
fun interface ce0 {
    fun a(value: Any?): Any?
}

/** The value of [source]; [index] names the step. */
class e00(val source: om1, val index: Int) : Callable<Any?> {
    override fun call(): Any? = source.get()
}

/** The value of [source], passed through [callback]. */
class a40(val source: nm1, val callback: ce0, val index: Int) : Callable<Any?> {
    override fun call(): Any? = callback.a(source.get())
}

/** Both values, first then second. */
class ou(val first: nm1, val second: nm1, val index: Int) : Callable<Any?> {
    override fun call(): Any? = listOf(first.get(), second.get())
}

object hm1 {
    /** A future that runs [task] each time its value is asked for. */
    @JvmStatic
    fun b(task: Callable<*>): nm1 = nm1 { task.call() }
}

/** AdMob's mediation adapter source. */
class to

/** AdMob's flag registry: [a] loads the flags, [S9] names the "initialize off the main thread" flag. */
object wh {
    @JvmField
    val S9 = "gads:init:init_on_bg_thread"

    @JvmStatic
    fun a(context: android.content.Context) {
    }
}

/** One boolean flag of AdMob's. */
class yiFlag(private val value: Boolean) {
    fun j(): Any = value
}

/** AdMob's "initialize on a background or secondary thread" switches, both off. */
object yi {
    @JvmField
    val a = yiFlag(false)

    @JvmField
    val b = yiFlag(false)
}
