/*
 * Holds a static composition local whose default comes from nullFactory, so it reads null unless
 * provided.
 */
package app.di

import androidx.compose.runtime.staticCompositionLocalOf

object Providers {

    @JvmField
    val emptyState = staticCompositionLocalOf(DependencyFactory.nullFactory)

}
