package viewmodel

import android.content.Context

/** The reminder notifications of the main screen; the daily reminder is set by AppHelper. */
class MainNotifications(val context: Context)
