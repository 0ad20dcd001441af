package app.di2

import android.content.Context

/** The app-wide settings the dismiss-challenge picker is built with. */
class AppSettings(val context: Context)
