// Stand-in for the measurement SDK's flag supplier (play-services-measurement, not served here).
package app.session

/** Gives one value, chosen by the supplier's kind. */
interface a0_2 {
    fun a(): Any
}
