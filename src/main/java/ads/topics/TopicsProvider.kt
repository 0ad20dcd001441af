package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(val mTopicsManager: TopicsManager) : me.a_2() {
    override suspend fun c(request: TopicsRequest): TopicsResult {
        return fetchTopics(request)
    }

    /**
     * Open so subclasses can set more request fields; this default sets only the SDK name.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    private suspend fun fetchTopics(topicsRequest: TopicsRequest): TopicsResult {
        val getTopicsRequest = buildRequest(topicsRequest)
        // Suspends the caller until the outcome receiver given to getTopics resumes the
        // continuation.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            val callback = l.a_2(8)
            val outcomeReceiver = u2.g_2(continuation)
            mTopicsManager.getTopics(getTopicsRequest, callback, outcomeReceiver)
        }

        // Keeps the response order; an empty topics list yields an empty TopicsResult.
        val topics = ArrayList<TopicData>()
        for (topic in response.topics) {
            topics.add(TopicData(topic.topicId, topic.taxonomyVersion, topic.modelVersion))
        }
        return TopicsResult(topics)
    }
}
