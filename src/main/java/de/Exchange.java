package de;

import ce.ExchangeCodec;

import ja.ShakeBinding;

import java.io.IOException;

import ke.Sink;
import ke.Source;

import yd.Response;
import yd.ResponseBuilder;

/**
 * Codec operations for one request and its response. Headers are written before any body, and
 * finishRequest ends the write side.
 */
public interface Exchange {
    Source openResponseBody(Response response);

    void writeRequestHeaders(ShakeBinding request) throws IOException;

    /**
     * 请求结束，完成请求的写入*/
    void finishRequest();

    void cancel();

    void flushRequest();

    /**
     * 返回用于写入请求体的流*/
    Sink createRequestBody(ShakeBinding request, long contentLength);

    long reportedContentLength(Response response);

    /**
     * expectContinue is true only for the read right after flushing a request with Expect:
     * 100-continue.
     */
    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    ExchangeCodec connection();
}
