/*
 * Last step of the interceptor chain: it writes the request through the chain's Exchange and reads
 * the response back over the same connection. Headers go first. A body is sent only when the
 * method allows one and either no Expect: 100-continue was asked or the server has not yet
 * answered that check. A write failure already recorded on the exchange is held back, so that a
 * response the server sent anyway can still be read; it is rethrown only if reading fails too. The
 * response then gets timestamps, a body source and connection reuse rules before it is returned.
 */
package http;

import okio.Okio;

import okhttp3.internal.http.HttpMethod;

import kotlin.text.StringsKt;

import app.alarm.support.Checks;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Request;

import okio.BufferedSink;
import okio.Sink;

import okhttp3.ResponseBody;

import kotlin.ExceptionsKt;

import okhttp3.internal.http2.ConnectionShutdownException;

import okhttp3.RequestBody;

import okhttp3.EventListener;
import okhttp3.Response;

import okhttp3.internal.Util;

/**
 * 进行网络 IO，将请求真正发出去并读取响应
 */
public final class CallServerInterceptor implements Interceptor {
    /**
     * When true, a 101 response gets an empty body instead of one opened on the codec.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    /**
     * Any Throwable raised below, checked or not, leaves through sneakyThrow unchanged, so callers
     * see the original exception type.
     */
    @Override
    public final Response intercept(InterceptorChain chain) {
        try {
            Exchange callServer = chain.exchange;
            // The chain must already carry an exchange; a null one fails here, before anything is
            // written.
            Checks.checkNotNull(callServer);

            Object call = callServer.call;

            /** （1）获取请求 **/
            Request request = chain.request;

            /** （2）请求体 **/
            RequestBody requestBody = request.body();

            /** （3）开始时间 **/
            long sentRequestMillis = System.currentTimeMillis();

            // Holds a write-side IOException until the response read either succeeds, which
            // discards it, or fails, which rethrows it.
            IOException caughtException = null;
            // Stays true until responseHeadersStart has been reported, so that signal is sent
            // once, whichever path reads headers first.
            boolean flushedOkioBufferedSink = true;
            Response.Builder responseBuilder = null;

            /**（4）发送网络请求  **/
            try {
                // （4.1）写入请求头
                callServer.writeRequestHeaders(request);

                // （4.2）方法不允许带请求体或请求体为空时，不写请求体
                if (!HttpMethod.permitsRequestBody(request.method()) || requestBody == null) {
                    ((RealCall) call).messageDone(callServer, true, false, null);
                } else {
                    // （4.3）如果 Expect 请求头的值为 100-continue，先刷新请求头并读取响应头
                    if (StringsKt.equals("100-continue", request.header("Expect"), true)) {
                        try {
                            // Headers are pushed out before waiting, so the server can see the
                            // Expect header and answer it; a failure is recorded on the exchange
                            // before being rethrown.
                            callServer.codec.flushRequest();
                        } catch (IOException e) {
                            EventListener eventListener = (EventListener) callServer.eventListener;
                            RealCall realCall = (RealCall) call;
                            eventListener.getClass();
                            Checks.checkNotNullParameter("call", realCall);
                            callServer.trackFailure(e);
                            throw e;
                        }
                        // Null here means the server has not answered yet, so the body is written
                        // below; a non-null builder means the server already replied, so the body
                        // is skipped.
                        responseBuilder = callServer.readResponseHeaders(true);
                        callServer.responseHeadersStart();
                        flushedOkioBufferedSink = false;
                    }

                    if (responseBuilder == null) {
                        // （4.4）还没有响应头，写请求体
                        callServer.isDuplex = false;
                        Checks.checkNotNull(request.body());
                        // The length, which is -1 when the body does not know it, goes both to the
                        // codec and to the RequestBodySink wrapper.
                        long contentLength = requestBody.contentLength();
                        EventListener eventListener = (EventListener) callServer.eventListener;
                        RealCall realCall = (RealCall) call;
                        eventListener.getClass();
                        Checks.checkNotNullParameter("call", realCall);
                        Sink requestBodyOut = callServer.codec.createRequestBody(request, contentLength);

                        BufferedSink bufferedRequestBody = Okio.buffer(new RequestBodySink(callServer, requestBodyOut, contentLength));
                        // （4.5）写数据并关闭
                        requestBody.writeTo(bufferedRequestBody);
                        // Closing the buffered sink flushes its remaining bytes into the wrapped
                        // sink before closing it, so the body is complete before finishRequest.
                        bufferedRequestBody.close();
                    }
                    /** （4.6）已经收到响应头，不再发送请求体 */
                    else {
                        ((RealCall) call).messageDone(callServer, true, false, null);
                        // Without HTTP/2, the unsent body would leave the connection mid-request,
                        // so the connection is barred from further exchanges; HTTP/2 streams are
                        // independent and are left alone.
                        if (callServer.connection.http2Connection == null) {
                            callServer.codec.connection().noNewExchanges();
                        }
                    }
                }

                /** （5）结束请求的写入 */
                try {
                    callServer.codec.finishRequest();
                } catch (IOException e) {
                    EventListener eventListener = (EventListener) callServer.eventListener;
                    RealCall realCall = (RealCall) call;
                    eventListener.getClass();
                    Checks.checkNotNullParameter("call", realCall);
                    callServer.trackFailure(e);
                    throw e;
                }
            } catch (IOException e) {
                // 写请求失败：连接已关闭或未记录失败时直接抛出，否则先记下异常继续读取响应
                if (e instanceof ConnectionShutdownException) {
                    throw e;
                }
                if (!callServer.hasFailure) {
                    throw e;
                }
                // Reached only for non-shutdown errors that the exchange has already recorded;
                // reading continues in case the server still answered.
                caughtException = e;
            }

            try {
                /** （6.1）如果没有读取响应头，则进行读取 */
                if (responseBuilder == null) {
                    responseBuilder = callServer.readResponseHeaders(false);
                    Checks.checkNotNull(responseBuilder);
                    if (flushedOkioBufferedSink) {
                        callServer.responseHeadersStart();
                        flushedOkioBufferedSink = false;
                    }
                }
                /** （6.2）构建 Response 对象 */
                responseBuilder.request(request);
                responseBuilder.handshake(callServer.connection.handshake);
                responseBuilder.sentRequestAtMillis(sentRequestMillis);
                responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
                Response response = responseBuilder.build();
                int responseCode = response.code();

                /* （6.3）
                 状态码为 100 或 102..199 时，重新读取响应头 */
                if (responseCode == 100 || (102 <= responseCode && responseCode < 200)) {
                    Response.Builder continueBuilder = callServer.readResponseHeaders(false);
                    Checks.checkNotNull(continueBuilder);
                    if (flushedOkioBufferedSink) {
                        callServer.responseHeadersStart();
                    }
                    continueBuilder.request(request);
                    continueBuilder.handshake(callServer.connection.handshake);
                    continueBuilder.sentRequestAtMillis(sentRequestMillis);
                    continueBuilder.receivedResponseAtMillis(System.currentTimeMillis());
                    response = continueBuilder.build();
                    responseCode = response.code();
                }

                EventListener eventListener2 = (EventListener) callServer.eventListener;
                RealCall realCall2 = (RealCall) call;
                eventListener2.getClass();
                Checks.checkNotNullParameter("call", realCall2);

                /**
                 * （6.4）
                 * 如果是 WebSocket 且状态码为 101，使用空的响应体；
                 * 否则打开真实的响应体 */
                if (forWebSocket && responseCode == 101) {
                    // A 101 upgrade on a WebSocket call keeps its status and headers but carries
                    // Util.EMPTY_RESPONSE, so no body source is opened on the codec.
                    Response.Builder webSocketBuilder = new Response.Builder(response);
                    webSocketBuilder.body(Util.EMPTY_RESPONSE);
                    response = webSocketBuilder.build();
                } else {
                    Response.Builder bodyBuilder = new Response.Builder(response);
                    bodyBuilder.body(callServer.openResponseBody(response));
                    response = bodyBuilder.build();
                }

                // （6.5）请求或响应带 Connection: close 时，连接不再接受新的请求
                if (StringsKt.equals("close", response.request().header("Connection"), true)
                        || StringsKt.equals("close", response.header("Connection"), true)) {
                    callServer.codec.connection().noNewExchanges();
                }

                // （6.6）204 和 205 响应不应该包含响应体
                if ((responseCode == 204 || responseCode == 205)) {
                    ResponseBody body = response.body();
                    // A missing body counts as length -1, so a 204 with no body, or with length 0
                    // or -1, passes, while a 204 with Content-Length 10 throws ProtocolException.
                    long contentLength = body == null ? -1L : body.contentLength();
                    if (contentLength > 0L) {
                        throw new ProtocolException(
                                "HTTP " + responseCode + " had non-zero Content-Length: "
                                        + (body == null ? null : body.contentLength()));
                    }
                }

                // （6.7）返回构建后的响应
                return response;
            } catch (IOException e) {
                /** 如果第四步有异常则抛出第四步的异常，并附带本次异常 */
                if (caughtException != null) {
                    // The earlier write failure wins, and the read failure is attached to it as
                    // suppressed.
                    ExceptionsKt.addSuppressed(caughtException, e);
                    throw caughtException;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常而将其原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check and the original Throwable is thrown as
        // is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
