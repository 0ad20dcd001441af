/*
 * Bridges the platform Topics service to the androidx Topics API. getTopics hands off to
 * fetchTopics, which first converts the request through the overridable buildRequest. It then
 * suspends until the platform callback answers and copies each returned topic into the androidx
 * result type.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse as TopicsResult
import androidx.privacysandbox.ads.adservices.topics.Topic as TopicData
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(val mTopicsManager: TopicsManager) : TopicsManagerImplCommon(mTopicsManager) {
    override suspend fun getTopics(request: TopicsRequest): TopicsResult {
        return fetchTopics(request)
    }

    /**
     * Only the SDK name is carried across; a subclass can override this to set further request
     * fields.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    private suspend fun fetchTopics(topicsRequest: TopicsRequest): TopicsResult {
        val getTopicsRequest = buildRequest(topicsRequest)
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            val callback = Executor(Runnable::run)
            // The receiver resumes the coroutine with the response on success, or resumes it with
            // the exception on error, so failures surface as a thrown exception from fetchTopics.
            val outcomeReceiver = continuation.asOutcomeReceiver<GetTopicsResponse, Exception>()
            mTopicsManager.getTopics(getTopicsRequest, callback, outcomeReceiver)
        }

        val topics = ArrayList<TopicData>()
        // Fields are copied in the order taxonomyVersion, modelVersion, topicId; an empty response
        // yields an empty result.
        for (topic in response.topics) {
            topics.add(TopicData(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
        }
        return TopicsResult(topics)
    }
}
