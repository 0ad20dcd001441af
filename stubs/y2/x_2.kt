// Stand-in for Crashlytics' session settings (firebase-crashlytics, not served here).
package y2

class x_2(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int)
