/*
 * Creates the context-bound objects for KoinModuleSetup's module: system services, the shared
 * preferences file, and several alarm and settings helpers, each chosen by kind. Every branch uses
 * the application's applicationContext, and some pull further singletons from the Koin scope
 * passed to invoke.
 */
package di

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Vibrator
import welrara.com.alarmclock.MyApplication
import app.alarm.support.AlarmHelper
import app.alarm.support.AppUpdateHelper
import app.alarm.scheduler.AlarmManagerScheduler as AlarmRepository
import app.alarm.scheduler.AlarmScheduler
import app.alarm.scheduler.IdGenerator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di2.AppSettings
import app.di2.PreferenceKeys
import app.di2.Reviewer
import app.alarm.AlarmDaoHolder

/** Koin definitions that need the application context, selected by [kind]. */
class ServiceDefinition(val application: MyApplication, val kind: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Kinds 0 to 8 are matched directly. Kind 9, which KoinModuleSetup uses for SharedPreferences,
     * and any other value open the "AlarmClock" preferences file in mode 0, which is private to
     * the app. The ParametersHolder is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val context: Context = application
        when (kind) {
            // The three dependencies are resolved from the scope when this definition runs, and as
            // a registered singleton it runs once per Koin instance.
            0 -> return AlarmScheduler(
                context.applicationContext,
                p1.get<AlarmRepository>(AlarmRepository::class, null, null),
                p1.get<AlarmDaoHolder>(AlarmDaoHolder::class, null, null),
                p1.get<IdGenerator>(IdGenerator::class, null, null)
            )
            1 -> return AppUpdateHelper(context.applicationContext, p1.get<SharedPreferences>(SharedPreferences::class, null, null))
            2 -> return PreferenceKeys(context.applicationContext, p1.get<SharedPreferences>(SharedPreferences::class, null, null))
            3 -> return AppSettings(context.applicationContext)
            // These casts throw if getSystemService returns another type, and a null result fails
            // the non-null cast.
            4 -> return context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            5 -> return context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            6 -> return context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            7 -> return AlarmHelper(
                context.applicationContext
            )
            8 -> return Reviewer(context.applicationContext)
            else -> return context.applicationContext.getSharedPreferences(
                "AlarmClock",
                0
            )
        }
    }
}
