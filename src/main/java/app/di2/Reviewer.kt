package app.di2

import android.content.Context

/** The in-app review prompt; the store's review flow shows nothing here. */
class Reviewer(val context: Context)
