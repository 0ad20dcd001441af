/*
 * Checks what each DependencyFactory entry point returns. The values are null, a new StateStore on
 * every call, a Handler on the main looper, an audio permission chosen by SDK level, and fixed
 * dispatch objects. An unknown kind such as -1 falls back to DispatchDefault.
 */
package app.di

import android.Manifest
import android.os.Handler
import android.os.Looper
import kinds.DispatchA
import kinds.DispatchD
import kinds.DispatchDefault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import state.StateStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DependencyFactoryTest {
    @Test
    fun eachKindGivesItsValue() {
        assertNull(DependencyFactory.nullFactory())
        val store = DependencyFactory.stateFactory()
        assertEquals(true, store is StateStore)
        // Each call must build a new store rather than share one.
        assertNotSame(store, DependencyFactory.stateFactory())
        assertEquals(Looper.getMainLooper(), (DependencyFactory.handlerFactory() as Handler).looper)
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, DependencyFactory.permissionFactory())
        assertEquals(DispatchA, DependencyFactory.dispatchFactoryA())
        assertEquals(DispatchD, DependencyFactory.dispatchFactoryD())
        assertEquals(DispatchDefault, DependencyFactory.defaultDispatchFactory())
        assertEquals(DispatchDefault, DependencyFactory(-1)())
    }

    /**
     * API 32 predates READ_MEDIA_AUDIO, which came in API 33, so on this level the factory must
     * ask for READ_EXTERNAL_STORAGE.
     */
    @Test
    @Config(sdk = [32])
    fun olderSystemsAskForStorage() {
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, DependencyFactory.permissionFactory())
    }
}
