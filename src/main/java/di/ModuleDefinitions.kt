/*
 * Combines Koin definition bodies and coroutine-context fold operations in one two-argument
 * function type, with kind choosing the behaviour. Kinds 0 to 11 take a Koin Scope and a
 * ParametersHolder and build one object each, pulling dependencies from the scope. These objects
 * are an ads initializer, the alarm stream constant, a media player set to that stream, a Room
 * database, three DAOs read from it, dismiss settings and labels, notifications, and two view
 * models. Kinds 12 to 20 take an accumulator and a CoroutineContext.Element, matching the shape of
 * CoroutineContext.fold, and build a name string, merge contexts, count elements, or pass the
 * accumulator through. The companion holds one shared instance per kind so that callers can refer
 * to them by name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package di

import app.effects.FragmentEffectUtils
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import app.alarm.ui.AboutViewModel
import viewmodel.MainNotifications
import viewmodel.MainViewModel
import welrara.com.alarmclock.Database.AppDatabase
import welrara.com.alarmclock.Database.AppDatabase_Impl
import app.alarm.support.AlarmHelper
import androidx.room.Room
import app.qualifiers.Qualifiers
import di.Preferences as SettingsRepository
import app.alarm.support.AppUpdateHelper
import app.alarm.scheduler.AlarmScheduler
import settings.AdSettings
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di2.AppSettings
import app.di2.MobileAdsInitializer
import app.alarm.AlarmDaoHolder
import welrara.com.alarmclock.Database.AppDatabase as DatabaseHandle
import app.dismiss.DismissLabels
import settings.DismissSettings

/**
 * kind is fixed at construction and selects the branch in invoke. mergeContext treats kind 13
 * specially and every other kind as a plain plus.
 */
class ModuleDefinitions(val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    companion object {
        /**
         * Each field's number is the kind whose branch in invoke it runs, so renumbering a branch
         * means updating the matching field here.
         */
        @JvmField
        val mobileAdsInitializer = ModuleDefinitions(0)

        @JvmField
        val mediaPlayerVolumeStream = ModuleDefinitions(1)

        @JvmField
        val mediaPlayer = ModuleDefinitions(2)

        @JvmField
        val appDatabase = ModuleDefinitions(3)

        @JvmField
        val ringtoneDao = ModuleDefinitions(4)

        @JvmField
        val musicDao = ModuleDefinitions(5)

        @JvmField
        val alarmDaoHolder = ModuleDefinitions(6)

        @JvmField
        val dismissSettings = ModuleDefinitions(7)

        @JvmField
        val mainNotifications = ModuleDefinitions(8)

        @JvmField
        val dismissLabels = ModuleDefinitions(9)

        @JvmField
        val mainViewModel = ModuleDefinitions(10)

        @JvmField
        val aboutViewModel = ModuleDefinitions(11)

        @JvmField
        val NameFold = ModuleDefinitions(12)

        @JvmField
        val ContextMerge = ModuleDefinitions(13)

        @JvmField
        val ContextMergeAlt = ModuleDefinitions(14)

        @JvmField
        val BooleanFold = ModuleDefinitions(15)

        @JvmField
        val Combine = ModuleDefinitions(16)

        @JvmField
        val CountFold = ModuleDefinitions(17)

        @JvmField
        val Identity = ModuleDefinitions(18)

        @JvmField
        val NullResult = ModuleDefinitions(19)

        @JvmField
        val ContextHolderResult = ModuleDefinitions(20)
    }

    /**
     * Adds element to acc. With kind 13, any continuation interceptor in acc ends up as the last,
     * outermost element. For example, acc = Job + Dispatcher and element = Name gives
     * CombinedContext(CombinedContext(Job, Name), Dispatcher).
     */
    fun mergeContext(element: CoroutineContext.Element, acc: CoroutineContext): CoroutineContext {
        val coroutineContext: CoroutineContext = element
        when (kind) {
            13 -> {
                // Keeps the continuation interceptor as the outermost element.
                var minusKey = acc.minusKey(element.key)
                // If acc held nothing except an element with the same key, the new element
                // replaces it and is returned alone.
                if (minusKey !== EmptyCoroutineContext) {
                    val continuationInterceptor = minusKey[ContinuationInterceptor]
                    // Without an interceptor, the element is simply appended after what remains of
                    // acc.
                    if (continuationInterceptor == null) {
                        return CombinedContext(minusKey, element)
                    } else {
                        minusKey = minusKey.minusKey(ContinuationInterceptor)
                        // When the interceptor was the only other element, the result is the
                        // element followed by the interceptor.
                        return if (minusKey === EmptyCoroutineContext) {
                            CombinedContext(element, continuationInterceptor)
                        } else {
                            CombinedContext(
                                CombinedContext(minusKey, element),
                                continuationInterceptor
                            )
                        }
                    }
                }
                return coroutineContext
            }
            else -> {
                // Kind 14 also reaches this branch, so ContextMergeAlt differs from ContextMerge
                // by deferring to the standard plus.
                return acc.plus(element)
            }
        }
    }

    /**
     * p1 and p2 are cast without checks, so a wrong argument type throws ClassCastException. For
     * kinds 0 to 11, the ParametersHolder is cast but never read.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                return MobileAdsInitializer(scope.get<AdSettings>(AdSettings::class, null, null))
            }
            1 -> {
                p1 as Scope
                p2 as ParametersHolder
                // KoinModuleSetup binds this as the qualified Int, and kind 2 reads it back to
                // choose the player's stream.
                return AudioManager.STREAM_ALARM
            }
            2 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Each call creates a new player because it is registered as a factory, so every
                // caller owns its own instance and is responsible for releasing it.
                val player = MediaPlayer()
                val streamType = scope.get<Int>(Int::class.javaObjectType.kotlin, Qualifiers.unnamed(), null)
                // setLegacyStreamType turns the stream constant into audio attributes, so with
                // kind 1's value the player is routed through the alarm stream.
                player.setAudioAttributes(
                    AudioAttributes.Builder().setLegacyStreamType(streamType).build()
                )
                return player
            }
            3 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The database file is appDatabase.db, opened with the Context from the scope. The
                // added migration is used when Room opens an older on-disk version.
                val builder = Room.databaseBuilder(
                    scope.get<Context>(Context::class, null, null),
                    AppDatabase::class.java,
                    "appDatabase.db"
                )
                builder.addMigrations(AppDatabase.migration)
                return builder.build() as AppDatabase
            }
            4 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Each DAO kind resolves the database and casts it to AppDatabase_Impl before
                // calling the accessor. The cast throws if the bound database is any other
                // AppDatabase subclass.
                return (scope.get<DatabaseHandle>(
                    DatabaseHandle::class,
                    null,
                    null
                ) as AppDatabase_Impl).ringtoneDao()
            }
            5 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                return (scope.get<DatabaseHandle>(
                    DatabaseHandle::class,
                    null,
                    null
                ) as AppDatabase_Impl).musicDao()
            }
            6 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                return (scope.get<DatabaseHandle>(
                    DatabaseHandle::class,
                    null,
                    null
                ) as AppDatabase_Impl).alarmDao()
            }
            7 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Needs DismissLabels, which kind 9 builds from the context, as well as
                // AppSettings and the Context itself, all resolved from the scope.
                return DismissSettings(
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<Context>(Context::class, null, null),
                    scope.get<DismissLabels>(DismissLabels::class, null, null)
                )
            }
            8 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                return MainNotifications(
                    scope.get<Context>(
                        Context::class,
                        null,
                        null
                    )
                )
            }
            9 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                return DismissLabels(
                    scope.get<Context>(
                        Context::class,
                        null,
                        null
                    )
                )
            }
            10 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The seven dependencies are resolved in constructor order, and building the view
                // model fails if any of them is unbound.
                return MainViewModel(
                    scope.get<AlarmDaoHolder>(
                        AlarmDaoHolder::class,
                        null,
                        null
                    ),
                    scope.get<AlarmScheduler>(
                        AlarmScheduler::class,
                        null,
                        null
                    ),
                    scope.get<SettingsRepository>(
                        SettingsRepository::class,
                        null,
                        null
                    ),
                    scope.get<AppUpdateHelper>(
                        AppUpdateHelper::class,
                        null,
                        null
                    ),
                    scope.get<MainNotifications>(
                        MainNotifications::class,
                        null,
                        null
                    ),
                    scope.get<Context>(Context::class, null, null),
                    scope.get<AlarmHelper>(
                        AlarmHelper::class,
                        null,
                        null
                    )
                )
            }
            11 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                return AboutViewModel(
                    scope.get<SettingsRepository>(
                        SettingsRepository::class,
                        null,
                        null
                    ),
                    scope.get<AppUpdateHelper>(
                        AppUpdateHelper::class,
                        null,
                        null
                    )
                )
            }
            12 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins element names with ", ". Folding A and then B, starting from "", gives "A"
                // and then "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // Both merge kinds call mergeContext, but only kind 13 gets the interceptor ordering
            // there.
            13 -> {
                val acc = p1 as CoroutineContext
                return mergeContext(p2 as CoroutineContext.Element, acc)
            }
            14 -> {
                val acc = p1 as CoroutineContext
                return mergeContext(p2 as CoroutineContext.Element, acc)
            }
            15 -> {
                // Returns the Boolean accumulator unchanged, whatever the element is.
                val result = p1 as Boolean
                p2 as CoroutineContext.Element
                return result
            }
            16 -> {
                // Compares the two arguments with equals and returns the Boolean result, without
                // casting either one.
                return p1 == p2
            }
            17 -> {
                // Adds one per element, so folding over a context of three elements from 0 gives
                // 3.
                val count = (p1 as Number).toInt()
                p2 as CoroutineContext.Element
                return count + 1
            }
            18 -> {
                p2 as CoroutineContext.Element
                // The accumulator passes through unchanged, so folding any context from x returns
                // x.
                return p1
            }
            19 -> {
                // Once the element cast succeeds, this kind always returns null, whatever the
                // accumulator was.
                FragmentEffectUtils.checkNull(p1)
                p2 as CoroutineContext.Element
                return null
            }
            else -> {
                // Kind 20, and any kind not handled above, returns the accumulator, the caller's
                // own state holder, after checking that it is not null.
                val state = p1 as Any
                p2 as CoroutineContext.Element
                return state
            }
        }
    }
}
