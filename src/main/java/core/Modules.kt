package core

import alarm.dismiss.AlarmReceiverViewModel
import alarm.dismiss.AlarmViewModel
import alarm.dismiss.ShakeViewModel
import alarm.dismiss.TapViewModel
import app.alarm.AlarmDaoHolder
import app.alarm.RingtoneDao
import app.alarm.RingtoneStore
import app.alarm.ui.AboutViewModel
import app.di2.Sensors
import app.dismiss.DismissLabels
import app.modules.DefinitionFactory
import app.premium.PremiumState
import app.settings.AppDependencies
import billing.PurchasesViewModel
import viewmodel.MainNotifications
import di.ModuleDefinitions
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import settings.DismissSettings
import viewmodel.MainViewModel
import welrara.com.alarmclock.Database.AppDatabase

/** The app's Koin modules beside the primary one: alarms, reminders, settings and billing. */
object Modules {

    /** The database and its DAOs, the main list and the ringing screens' view models. */
    @JvmField
    val ALARM: Module.() -> Unit = {
        single<AppDatabase> { ModuleDefinitions.appDatabase(this, it) as AppDatabase }
        single<RingtoneDao> { ModuleDefinitions.ringtoneDao(this, it) as RingtoneDao }
        single<RingtoneStore> { ModuleDefinitions.musicDao(this, it) as RingtoneStore }
        single<AlarmDaoHolder> { ModuleDefinitions.alarmDaoHolder(this, it) as AlarmDaoHolder }
        single { Sensors(get()) }
        single { AppDependencies(get()) }
        viewModel { ModuleDefinitions.mainViewModel(this, it) as MainViewModel }
        viewModel { DefinitionFactory.alarmReceiverViewModel(this, it) as AlarmReceiverViewModel }
        viewModel { DefinitionFactory.alarmViewModel(this, it) as AlarmViewModel }
        viewModel { DefinitionFactory.shakeViewModel(this, it) as ShakeViewModel }
        viewModel { DefinitionFactory.tapViewModel(this, it) as TapViewModel }
    }

    /** The daily reminder. */
    @JvmField
    val REMINDER: Module.() -> Unit = {
        single<MainNotifications> { ModuleDefinitions.mainNotifications(this, it) as MainNotifications }
    }

    /** The dismiss-challenge picker and the about screen. */
    @JvmField
    val SETTINGS: Module.() -> Unit = {
        single<DismissLabels> { ModuleDefinitions.dismissLabels(this, it) as DismissLabels }
        viewModel { ModuleDefinitions.dismissSettings(this, it) as DismissSettings }
        viewModel { ModuleDefinitions.aboutViewModel(this, it) as AboutViewModel }
    }

    /** Whether the user has paid, as the billing service tells. */
    @JvmField
    val BILLING: Module.() -> Unit = {
        single { PremiumState() }
        single { PurchasesViewModel(get()) }
    }
}
