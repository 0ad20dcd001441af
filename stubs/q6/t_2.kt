// Stand-in for Crashlytics' feature flags (firebase-crashlytics, not served here).
package q6

class t_2(@JvmField val collectReports: Boolean, @JvmField val collectAnrs: Boolean, @JvmField val collectBuildIds: Boolean)
