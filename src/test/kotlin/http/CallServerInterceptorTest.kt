/*
 * Drives CallServerInterceptor through an Exchange over an in-memory codec. It checks that the
 * request headers and body are written, that the request is finished, and that the response is
 * read along with its body. The codec records each call so the test can see what the interceptor
 * did. Its status and headers make the response a plain reply that closes the connection, an
 * upgrade, or a 204 that still claims a body.
 */
package http

import okhttp3.EventListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.Sink
import okio.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CallServerInterceptorTest {
    /** A codec over memory: it keeps what is written and answers with a fixed response. */
    private class MemoryCodec(val status: Int, val body: String, val headers: List<Pair<String, String>>) : ExchangeCodec {
        /**
         * Collects the request body the interceptor writes.
         */
        val sent = Buffer()
        var headersWritten: Request? = null
        var finished = false
        val connection = RealConnection(null, null)
        override fun openResponseBody(response: Response): Source = Buffer().writeUtf8(body)
        override fun writeRequestHeaders(request: Request) { headersWritten = request }
        override fun finishRequest() { finished = true }
        override fun cancel() {}
        override fun flushRequest() {}
        override fun createRequestBody(request: Request, contentLength: Long): Sink = sent
        /**
         * Reports the fixed body's length, which the 204 check needs to be zero.
         */
        override fun reportedContentLength(response: Response) = body.length.toLong()
        /**
         * Answering an expect-continue read with null tells the interceptor to go on and send the
         * body; the real response is read on a later call with false.
         */
        override fun readResponseHeaders(expectContinue: Boolean): Response.Builder? =
            if (expectContinue) null
            else Response.Builder().protocol(Protocol.HTTP_1_1).code(status).message("m")
                .apply { headers.forEach { (name, value) -> header(name, value) } }
        override fun connection() = connection
    }

    @Test
    fun writesTheRequestBodyAndReadsTheResponse() {
        // The Connection: close header is what should stop the connection taking new exchanges.
        val codec = MemoryCodec(200, "pong", listOf("Connection" to "close"))
        val call = RealCall()
        // With Expect: 100-continue set, the body is sent only because the codec answers the early
        // read with null.
        val request = Request.Builder().url("http://example.invalid/")
            .post("ping".toRequestBody("text/plain".toMediaType())).header("Expect", "100-continue").build()
        val response = CallServerInterceptor(false).intercept(InterceptorChain(Exchange(call, EventListener.NONE, codec), request))

        assertEquals("ping", codec.sent.readUtf8())
        assertTrue(call.requestDone && codec.finished && codec.headersWritten === request)
        assertEquals(200, response.code)
        assertEquals("pong", response.body!!.string())
        // The close header marked the connection for no new exchanges.
        assertTrue(codec.connection.noNewExchanges)
    }

    @Test
    fun webSocketUpgradeGetsAnEmptyBodyAnd204MustHaveNoBody() {
        val get = Request.Builder().url("http://example.invalid/").build()
        val upgrade = MemoryCodec(101, "frames", emptyList())
        // With the web socket flag on, a 101 response gets an empty body instead of the codec's
        // frames.
        val switched = CallServerInterceptor(true).intercept(InterceptorChain(Exchange(RealCall(), EventListener.NONE, upgrade), get))
        assertEquals(0L, switched.body!!.contentLength())

        val noContent = MemoryCodec(204, "oops", emptyList())
        val error = runCatching { CallServerInterceptor(false).intercept(InterceptorChain(Exchange(RealCall(), EventListener.NONE, noContent), get)) }
        // The 204 reports a four-byte body, the length of "oops", which the interceptor turns into
        // this error.
        assertEquals("HTTP 204 had non-zero Content-Length: 4", error.exceptionOrNull()!!.message)
    }
}
