/*
 * Sets up the app's Koin startup. Each instance uses its kind to choose between two jobs:
 * configuring a KoinApplication or filling a module with definitions that need the context. With
 * any kind other than 0, it installs an Android logger at INFO, declares the application as the
 * Android context, and then loads five modules taken from the application. With kind 0, it
 * declares system services, preferences, alarm scheduling pieces and settings as root-scope
 * singletons, and declares a media player and several view models as factories. ServiceDefinition
 * builds the instances that need the application, while ModuleDefinitions and DefinitionFactory
 * build those that only need the scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package di

import android.app.AlarmManager
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import org.koin.android.ext.koin.androidContext
import ringtone.RingtoneVolumeViewModel
import ringtone.RingtoneCacheViewModel
import ringtone.RingtoneTypeViewModel
import ringtone.RingtoneViewModel
import welrara.com.alarmclock.MyApplication
import app.alarm.support.AlarmHelper
import app.qualifiers.Qualifiers
import di.Preferences as SettingsRepository
import app.alarm.support.AppUpdateHelper
import app.alarm.support.MediaPlayerHolder
import app.alarm.scheduler.AlarmManagerScheduler as AlarmRepository
import app.alarm.scheduler.AlarmScheduler
import app.alarm.scheduler.IdGenerator
import settings.AdSettings
import kotlin.jvm.internal.Lambda
import app.modules.DefinitionFactory
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.alarm.add.AddAlarmViewModel
import app.di2.AppSettings
import app.di2.MobileAdsInitializer
import app.di2.PreferenceKeys
import app.di2.Reviewer

/**
 * kind picks the branch in invoke. A value of 0 treats the argument as a Module to fill, and any
 * other value treats it as a KoinApplication to configure. This lets the same class act both as a
 * module body and as the startup block.
 */
class KoinModuleSetup(val application: MyApplication, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Always returns Unit. The argument is cast without a check, so passing a Module with a
     * nonzero kind, or a KoinApplication with kind 0, throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                applicationContextModule(p1 as Module, application)
            }
            else -> {
                val koinApplication = p1 as KoinApplication
                // Android logger and context setup, then the application's modules.
                val level = Level.INFO
                val androidLogger = AndroidLogger(level)
                val koin = koinApplication.koin
                // The logger is installed before the context is declared and before modules load,
                // so those steps are reported through it.
                koin.setupLogger(androidLogger)
                // The message is only built and shown when the logger's level lets INFO through.
                if (koin.logger.isAt(level)) {
                    koin.logger.display(level, "[init] declare Android Context")
                }
                // Declares the application as the Context that the definitions in
                // ModuleDefinitions fetch with scope.get<Context>().
                koinApplication.androidContext(application)
                // The five modules come from the application and are added one call at a time, in
                // this order.
                koinApplication.modules(application.lazyPrimaryModule)
                koinApplication.modules(application.lazyAlarmModule)
                koinApplication.modules(application.lazyReminderModule)
                koinApplication.modules(application.lazyBillingModule)
                koinApplication.modules(application.lazySettingsModule)
            }
        }
        return Unit
    }

    private fun applicationContextModule(p1: Module, androidContext: MyApplication) {
        // Every definition here goes into the root scope, so it can be resolved from any scope of
        // this Koin instance.
        val scopeQualifier = ScopeRegistry.rootScopeQualifier
        val singleton = Kind.Singleton

        // The value returned here is the one handed to prepareForCreationAtStart below, which
        // takes the singleton's instance factory.
        val registered = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, AlarmManager::class, null, ServiceDefinition(androidContext, 4), singleton), p1
        )
        // Read once for the whole module. When the module was declared createdAtStart, each
        // singleton is also queued for eager creation. The factory definitions below are never
        // queued.
        val indexed: Boolean = p1._createdAtStart
        if (indexed) {
            p1.prepareForCreationAtStart(registered)
        }

        val registered2 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, AudioManager::class, null, ServiceDefinition(androidContext, 5), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered2)
        }

        val registered3 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, Vibrator::class, null, ServiceDefinition(androidContext, 6), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered3)
        }

        // The MobileAdsInitializer definition resolves AdSettings, which is registered further
        // down. Dependencies are resolved when an instance is first built, so the declaration
        // order within this module does not matter.
        val registered4 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, MobileAdsInitializer::class, null, ModuleDefinitions.mobileAdsInitializer, singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered4)
        }

        val registered5 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, AlarmHelper::class, null, ServiceDefinition(androidContext, 7), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered5)
        }

        val registered6 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, Reviewer::class, null, ServiceDefinition(androidContext, 8), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered6)
        }

        // ServiceDefinition kind 9 is not matched explicitly. It falls to that class's else
        // branch, which opens the app's private preferences file. AppUpdateHelper and
        // PreferenceKeys below resolve this singleton.
        val registered7 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, SharedPreferences::class, null, ServiceDefinition(androidContext, 9), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered7)
        }

        // The Int binding carries a qualifier, so it cannot clash with another Int.
        // ModuleDefinitions kind 2 looks it up with the same Qualifiers.unnamed() value, so both
        // sides must change together or the lookup fails.
        val qualifier = Qualifiers.unnamed()
        val registered8 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, Int::class.javaObjectType.kotlin, qualifier, ModuleDefinitions.mediaPlayerVolumeStream, singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered8)
        }

        // Factory kind, so each request builds a new MediaPlayer that is already set to the stream
        // type from the Int binding above.
        val factory = Kind.Factory
        p1.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(scopeQualifier, MediaPlayer::class, null, ModuleDefinitions.mediaPlayer, factory)
            )
        )

        // AlarmScheduler (ServiceDefinition kind 0) resolves this singleton and IdGenerator below,
        // together with AlarmDaoHolder.
        val registered9 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, AlarmRepository::class, null, DefinitionFactory.alarmManagerScheduler, singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered9)
        }

        val registered10 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, IdGenerator::class, null, DefinitionFactory.idGeneratorFactory, singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered10)
        }

        // AlarmDaoHolder is not declared in this function, so it has to be bound elsewhere in the
        // same Koin instance, or building AlarmScheduler fails.
        val registered11 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, AlarmScheduler::class, null, ServiceDefinition(androidContext, 0), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered11)
        }

        val registered12 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, hd.f0_2::class, null, DefinitionFactory.coroutineSingle, singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered12)
        }

        val registered13 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, SettingsRepository::class, null, DefinitionFactory.preferences, singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered13)
        }

        val registered14 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, AppUpdateHelper::class, null, ServiceDefinition(androidContext, 1), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered14)
        }

        // Receives the application context plus the SharedPreferences singleton registered above,
        // as AppUpdateHelper does.
        val registered15 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, PreferenceKeys::class, null, ServiceDefinition(androidContext, 2), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered15)
        }

        val registered16 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, AppSettings::class, null, ServiceDefinition(androidContext, 3), singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered16)
        }

        val registered17 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, MediaPlayerHolder::class, null, DefinitionFactory.mediaPlayerHolder, singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered17)
        }

        val registered18 = ModuleRegistration.registerSingle(
            BeanDefinition(scopeQualifier, AdSettings::class, null, DefinitionFactory.adSettings, singleton), p1
        )
        if (indexed) {
            p1.prepareForCreationAtStart(registered18)
        }

        // The view models are factories: every lookup returns a fresh instance, and none of them
        // is queued for eager creation.
        p1.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(scopeQualifier, RingtoneViewModel::class, null, DefinitionFactory.ringtoneViewModel, factory)
            )
        )

        p1.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(scopeQualifier, AddAlarmViewModel::class, null, DefinitionFactory.addAlarmViewModel, factory)
            )
        )

        p1.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(scopeQualifier, RingtoneVolumeViewModel::class, null, DefinitionFactory.ringtoneVolumeViewModel, factory)
            )
        )

        p1.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(scopeQualifier, RingtoneTypeViewModel::class, null, DefinitionFactory.ringtoneTypeViewModel, factory)
            )
        )

        p1.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(scopeQualifier, RingtoneCacheViewModel::class, null, DefinitionFactory.ringtoneCacheViewModel, factory)
            )
        )
    }
}
