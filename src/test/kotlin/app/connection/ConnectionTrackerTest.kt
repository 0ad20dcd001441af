/*
 * Checks ConnectionTracker's bookkeeping. A successful bindService records the ServiceConnection
 * in the bindings map, and unbindService drops it. Binding to a package whose ApplicationInfo
 * carries FLAG_STOPPED is refused and nothing is recorded. The tracker is a shared instance from
 * getInstance, so the connection must be unbound before it is reused for the second check;
 * otherwise the last assertion would see the earlier entry.
 */
package app.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.IBinder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectionTrackerTest {
    /**
     * A no-op connection whose identity is all that matters, as the key in bindings.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    @Test
    fun tracksBindingsAndRefusesStoppedPackages() {
        val context = RuntimeEnvironment.getApplication()
        val tracker = ConnectionTracker.getInstance()
        val intent = Intent().setComponent(ComponentName(context, "some.Service"))
        // Binding to a component of the test application itself must succeed.
        assertEquals(true, tracker.bindService(context, intent, connection, Context.BIND_AUTO_CREATE))
        assertEquals(true, tracker.bindings.containsKey(connection))
        tracker.unbindService(context, connection)
        assertEquals(false, tracker.bindings.containsKey(connection))

        val stopped = PackageInfo().apply {
            packageName = "stopped.app"
            applicationInfo = ApplicationInfo().apply { packageName = "stopped.app"; flags = ApplicationInfo.FLAG_STOPPED }
        }
        // Makes the stopped package and its flags visible through the context's package manager.
        shadowOf(context.packageManager).installPackage(stopped)
        val toStopped = Intent().setComponent(ComponentName("stopped.app", "stopped.app.Service"))
        assertEquals(false, tracker.bindService(context, toStopped, connection, Context.BIND_AUTO_CREATE))
        assertEquals(false, tracker.bindings.containsKey(connection))
    }
}
