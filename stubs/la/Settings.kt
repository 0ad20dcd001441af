// Stand-ins for Crashlytics' settings and their JSON reader (firebase-crashlytics, not served here).
package la

import app.session.AppHelper
import org.json.JSONObject
import q6.t_2
import y2.x_2

class a_2(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: x_2,
    @JvmField val featureFlagData: t_2,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int
)

/** Reads settings from their JSON form. */
interface c_2 {
    fun c(timeProvider: AppHelper?, json: JSONObject): a_2
}
