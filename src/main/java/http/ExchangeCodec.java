/*
 * Each method covers one stage of an exchange, from writing the request through reading the
 * response headers and body; connection names the RealConnection the exchange runs on.
 */
package http;

import okhttp3.Request;

import java.io.IOException;

import okio.Sink;
import okio.Source;

import okhttp3.Response;

/**
 * Codec operations for one request and its response. Headers are written before any body, and
 * finishRequest ends the write side.
 */
public interface ExchangeCodec {
    Source openResponseBody(Response response);

    void writeRequestHeaders(Request request) throws IOException;

    /**
     * 请求结束，完成请求的写入*/
    void finishRequest() throws IOException;

    void cancel();

    void flushRequest() throws IOException;

    /**
     * 返回用于写入请求体的流*/
    Sink createRequestBody(Request request, long contentLength);

    long reportedContentLength(Response response);

    /**
     * expectContinue is true only for the read right after flushing a request with Expect:
     * 100-continue.
     */
    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    /**
     * Its handshake and http2Connection show whether the exchange runs over TLS and over HTTP/2.
     */
    RealConnection connection();
}
