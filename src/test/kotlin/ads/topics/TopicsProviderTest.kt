/*
 * Runs under Robolectric with a plain Application, which gives the provider a real TopicsManager.
 * It checks that buildRequest keeps the SDK name and that getTopics surfaces the platform's error
 * as an exception.
 */
package ads.topics

import android.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TopicsProviderTest {
    @Test
    fun asksThePlatformForTopicsAndPassesOnItsAnswer() {
        val platform = TopicsManager.get(RuntimeEnvironment.getApplication())
        // The empty anonymous subclass adds nothing, so TopicsProvider's own code is what runs.
        val provider = object : TopicsProvider(platform) {}
        assertEquals("sdk", provider.buildRequest(GetTopicsRequest("sdk")).adsSdkName)
        // runCatching turns the thrown error into a Result whose message is checked below.
        val result = runCatching { runBlocking { provider.getTopics(GetTopicsRequest("sdk")) } }
        // Robolectric has no AdServices: the platform answers through the outcome receiver with an error
        assertEquals("Service is not available.", result.exceptionOrNull()?.message)
    }
}
