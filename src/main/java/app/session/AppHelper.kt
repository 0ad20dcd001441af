/*
 * The kind value, set by the constructors and publicly writable, picks what each interface method
 * returns: a flag from one of several suppliers, registrar components rewrapped with a factory,
 * settings parsed from JSON with defaults, a crypto engine by algorithm name, or a new empty
 * container. The companion looks up a session generator and schedules a daily repeating
 * notification alarm, and createInstallationId awaits a token and an installation id, using empty
 * strings on failure.
 */
package app.session

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.internal.measurement.aa_2
import com.google.android.gms.internal.measurement.la_2
import com.google.android.gms.internal.measurement.na_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.android.gms.internal.measurement.y9_2
import com.google.firebase.components.ComponentRegistrar

import app.session.a0_2

import welrara.com.alarmclock.Notification.NotificationReceiver

import kotlinx.coroutines.tasks.await

import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException

import org.json.JSONException
import org.json.JSONObject

// kind selects which behaviour each interface method provides
class AppHelper(@JvmField var kind: Int) : a0_2, p9.h_2, la.c_2, z9.f_2, lb.n_2 {

    // kinds outside the known set fall back to 14
    constructor(kind: Int, variant: Int) : this(
        when (kind) {
            // For example kind 20 is not listed and becomes 14, as do 0 to 13, while 15 stays 15.
            15, 16, 17, 18, 19, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> kind
            else -> 14
        }
    )

    /**
     * With the default kind 10, a() reads the Long supplier, e() returns a Signature and h() a new
     * ArrayDeque.
     */
    constructor() : this(10)

    companion object {

        @JvmStatic
        fun getSessionGenerator(): gb.n0_2 {
            // The !! makes a missing component fail with NullPointerException instead of returning
            // null.
            return r9.g_2.c().b(gb.n0_2::class.java)!!
        }

        @JvmStatic
        fun scheduleDailyNotification(context: Context) {
            val notificationId = 1111

            val intent = Intent(context, NotificationReceiver::class.java).apply {
                putExtra("NOTIFICATION_ID", notificationId)
            }

            // The fixed id is both request code and extra; with FLAG_UPDATE_CURRENT a repeat call
            // reuses the same PendingIntent, so AlarmManager replaces the earlier alarm instead of
            // adding one.
            val pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Adding 86,400,000 ms moves to the same clock time tomorrow before the fields are
            // set, so a call at 09:30 or at 21:00 both first target 20:00 the next day, never
            // today.
            val calendar = LocalDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis() + 86400000), ZoneId.systemDefault())
                .withHour(20)
                .withMinute(0)
                .withSecond(0)
                .withNano(0)

            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.toEpochSecond(ZoneId.systemDefault().rules.getOffset(calendar)) * 1000,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
    }

    /**
     * Kinds 0 to 4 return a Boolean and any other kind, negatives included, the Long flag cut to
     * its low 32 bits by toInt.
     */
    override fun a(): Any {
        // each supplier's value must be present before its flag is read
        return when (kind) {
            0 -> {
                y9_2.N.get() as aa_2
                aa_2.f.a() as Boolean
            }
            1 -> {
                y9_2.N.get() as aa_2
                aa_2.c.a() as Boolean
            }
            2 -> {
                y9_2.N.get() as aa_2
                aa_2.h.a() as Boolean
            }
            3 -> {
                la_2.N.get() as na_2
                na_2.a.a() as Boolean
            }
            4 -> {
                o8_2.N.get() as q8_2
                q8_2.c.a() as Boolean
            }
            else -> {
                w7_2.N.get() as y7_2
                (y7_2.J.a() as Long).toInt()
            }
        }
    }

    /**
     * Keeps the registrar's order; a component with a non-null a is copied with every field kept
     * except the factory, which becomes a ComponentFactory over the original and its name, while
     * others are added unchanged.
     */
    override fun b(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<Any>()
        for (component in registrar.components as List<z9.b_2>) {
            var current = component
            val name = current.a
            if (name != null) {
                val factory = app.core.ComponentFactory(1, current, name)
                current = z9.b_2(name, current.b, current.c, current.d, current.e, factory, current.g)
            }
            list.add(current)
        }
        return list
    }

    @Throws(JSONException::class)
    override fun c(timeProvider: AppHelper?, json: JSONObject): la.a_2 {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData: y2.x_2
        if (json.has("session")) {
            val maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
            sessionData = y2.x_2(maxEvents, 4)
        } else {
            // An empty object has no keys, so this always gives 8, the same default as a session
            // object lacking the key.
            val maxEvents = JSONObject().optInt("max_custom_exception_events", 8)
            sessionData = y2.x_2(maxEvents, 4)
        }
        val features = json.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val featureFlags = q6.t_2(collectReports, collectAnrs, collectBuildIds)
        val cacheDurationLong = cacheDuration.toLong()
        val expiresAt: Long
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at")
        } else {
            // the time provider must be present
            timeProvider!!
            // With the default 3600 s, expiry is 3,600,000 ms after now; a present but non-numeric
            // expires_at makes optLong above return 0.
            expiresAt = cacheDurationLong * 1000L + System.currentTimeMillis()
        }
        return la.a_2(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStep)
    }

    /**
     * Each await failure is logged and replaced by an empty string, so the result, id first and
     * token second, is built even when both fail.
     */
    suspend fun createInstallationId(firebaseInstallations: wa.e_2): gb.s_2 {
        var authToken: String
        try {
            authToken = (firebaseInstallations as wa.d_2).e().await().a
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            authToken = ""
        }
        var installationId = ""
        try {
            installationId = (firebaseInstallations as wa.d_2).c().await()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        return gb.s_2(installationId, authToken)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun e(algorithm: String, provider: Provider?): Any {
        // Kinds 6, 7 and 8 pick the class; any other kind gives a Signature, each for the caller's
        // algorithm. A null provider uses the default provider lookup.
        return when (kind) {
            6 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            7 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            8 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }
    }

    /**
     * Each call returns a new empty container; ConcurrentHashMap rejects null keys and values and
     * ArrayDeque rejects null elements.
     */
    override fun h(): Any {
        return when (kind) {
            0 -> ConcurrentHashMap<Any, Any>()
            1 -> lb.m_2()
            else -> ArrayDeque<Any>()
        }
    }
}
