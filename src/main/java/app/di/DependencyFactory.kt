/*
 * Maps an integer kind to a zero-argument factory. For kinds 0 to 3, invoke returns null, a new
 * StateStore, a main-looper Handler or a permission check. Any other kind returns a dispatcher.
 * The companion keeps one shared instance for each kind from 0 through 8.
 */
package app.di

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.alarm.support.Checks
import dispatch.Dispatcher
import kinds.DispatchA
import kinds.DispatchB
import kinds.DispatchC
import kinds.DispatchD
import kinds.DispatchDefault
import kotlin.jvm.internal.Lambda
import state.StateStore

/**
 * Shared no-argument factory; [kind] selects the value that [invoke] returns.
 */
class DependencyFactory(
        val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kinds 4 to 7 map to DispatchA through DispatchD, and every other value, including 8 or a
     * negative, falls back to DispatchDefault.
     */
    fun dispatcher(): Dispatcher {
        return when (kind) {
            4 -> DispatchA
            5 -> DispatchB
            6 -> DispatchC
            7 -> DispatchD
            else -> DispatchDefault
        }
    }

    /**
     * For kinds 1 and 2, each call builds a new StateStore or Handler.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            1 -> StateStore()
            2 -> Handler(Looper.getMainLooper())
            // Android 13 (TIRAMISU) and later check READ_MEDIA_AUDIO, and older versions check
            // READ_EXTERNAL_STORAGE.
            3 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Checks.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                Checks.checkPermission(Manifest.permission.READ_MEDIA_AUDIO)
            }
            else -> dispatcher()
        }
    }

    companion object {
        @JvmField
        val nullFactory = DependencyFactory(0)

        @JvmField
        val stateFactory = DependencyFactory(1)

        @JvmField
        val handlerFactory = DependencyFactory(2)

        @JvmField
        val permissionFactory = DependencyFactory(3)

        @JvmField
        val dispatchFactoryA = DependencyFactory(4)

        @JvmField
        val dispatchFactoryB = DependencyFactory(5)

        @JvmField
        val dispatchFactoryC = DependencyFactory(6)

        @JvmField
        val dispatchFactoryD = DependencyFactory(7)

        @JvmField
        val defaultDispatchFactory = DependencyFactory(8)
    }
}
