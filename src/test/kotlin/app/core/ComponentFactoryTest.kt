/*
 * Exercises ComponentFactory and MultiTypeHolder. ComponentFactory either builds a LibraryVersion
 * whose version text an ExtractorImpl reads from the application context, or passes the container
 * to a ComponentSpec and returns what that makes. MultiTypeHolder stores consent levels as a short
 * string that parses back to an equal holder. Used as a task continuation, it maps app set
 * failures to a retry through its AppSetClient, to a worded timeout failure, or lets them pass
 * through.
 */
package app.core

import android.content.Context
import app.session.ConsentKind
import app.session.ConsentSource
import appset.AppSetClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentContainer
import components.ComponentSpec
import extractors.ExtractorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComponentFactoryTest {
    /**
     * Answers every lookup with the application, so the extractors get their context from it
     * whatever type they ask for.
     */
    private val container = object : ComponentContainer {
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(type: Class<T>): T = RuntimeEnvironment.getApplication() as T
    }

    /**
     * Factory kind 0 makes a LibraryVersion named "lib" from the extractor's result.
     */
    private fun version(kind: Int) = ComponentFactory(0, ExtractorImpl(kind), "lib").create(container) as LibraryVersion

    @Test
    fun versionsComeFromTheContextByExtractorKind() {
        val info = RuntimeEnvironment.getApplication().applicationInfo
        // Extractor kinds 23 and 24 read targetSdkVersion and minSdkVersion; any other kind, such
        // as 25 or 0, yields an empty version.
        assertEquals(LibraryVersion("lib", info.targetSdkVersion.toString()), version(23))
        assertEquals(LibraryVersion("lib", info.minSdkVersion.toString()), version(24))
        assertEquals(LibraryVersion("lib", ""), version(25))
        assertEquals(LibraryVersion("lib", ""), version(0))
        assertEquals("LibraryVersion{libraryName=lib, version=}", version(0).toString())
        // Swapping name and version must change the hash, so both fields enter it in order.
        assertNotEquals(LibraryVersion("a", "b").hashCode(), LibraryVersion("b", "a").hashCode())
        val made = Any()
        // Kind 1 hands the very same container to the spec and returns its object unchanged.
        assertSame(made, ComponentFactory(1, ComponentSpec { c -> made.also { assertSame(container, c) } }, "traced").create(container))
    }

    @Test
    fun consentLevelsRoundTripAndShortStringsGiveUnset() {
        val holder = MultiTypeHolder(29)
        holder.setLevel(ConsentKind.AD_STORAGE, ConsentSource.TCF)
        holder.setLevelFromCode(ConsentKind.AD_USER_DATA, 30)
        val text = holder.toString()
        // The holder made with 29 prints these two settings as 14030.
        assertEquals("1" + "4030", text)
        assertEquals(text, MultiTypeHolder.parseLevels(text).toString())
        // A string one character short is not read at all, so every level comes back unset, which
        // prints as 10000.
        assertEquals("10000", MultiTypeHolder.parseLevels("1403").toString())
    }

    @Test
    fun appSetFailuresAreRetriedOrWorded() {
        val retried = Tasks.forResult("again")
        val holder = MultiTypeHolder(0, AppSetClient { retried })
        // A failure with status 43001 is retried: the task from the client's call is returned as
        // it is.
        assertSame(retried, holder.then(Tasks.forException<Any>(ApiException(Status(43001, "busy")))))
        // Status 15 becomes a failed task carrying the timeout message.
        val timedOut = holder.then(Tasks.forException<Any>(ApiException(Status(15, "slow")))) as Task<*>
        assertEquals("The operation to get app set ID timed out. Please try again later.", timedOut.exception!!.message)
        val canceled = Tasks.forCanceled<Any>()
        // A canceled task passes through untouched.
        assertSame(canceled, holder.then(canceled))
    }
}
