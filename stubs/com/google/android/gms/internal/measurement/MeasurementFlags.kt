// Stand-in for the measurement SDK's phenotype flags (play-services-measurement, not served here):
// each flag holder is handed out by its N supplier, and every flag answers its default.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

/** One flag with its default value. */
class MeasurementFlag(private val default: Any) {
    fun a(): Any = default
}

class aa_2 {
    companion object {
        @JvmField val f = MeasurementFlag(false)
        @JvmField val c = MeasurementFlag(false)
        @JvmField val h = MeasurementFlag(false)
    }
}

class y9_2 {
    companion object {
        @JvmField val N = Supplier<Any> { aa_2() }
    }
}

class na_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}

class la_2 {
    companion object {
        @JvmField val N = Supplier<Any> { na_2() }
    }
}

class q8_2 {
    companion object {
        @JvmField val c = MeasurementFlag(false)
    }
}

class o8_2 {
    companion object {
        @JvmField val N = Supplier<Any> { q8_2() }
    }
}

class y7_2 {
    companion object {
        @JvmField val J = MeasurementFlag(0L)
    }
}

class w7_2 {
    companion object {
        @JvmField val N = Supplier<Any> { y7_2() }
    }
}
