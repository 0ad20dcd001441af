package di

/**
 * What every view model of the app is built with (Koin single). It carries nothing yet; it is the
 * one argument of [BaseViewModel].
 */
class Preferences
