package app.di

import kotlin.jvm.internal.k_2

object Providers {

    /**
     * Built from nullFactory, whose invoke always returns null.
     */
    @JvmField
    val emptyState = k_2.z(DependencyFactory.nullFactory)

}
