package http;

import java.io.IOException;

import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

import okio.Okio;

/**
 * One request and its response on a connection: the call it belongs to, the codec that writes and
 * reads the HTTP messages, and whether a failure was seen. IO failures are recorded before they are
 * rethrown.
 */
public final class Exchange {
    public final RealCall call;
    public final ExchangeCodec codec;
    public final EventListener eventListener;
    public final RealConnection connection;
    public boolean isDuplex;
    public boolean hasFailure;

    public Exchange(RealCall call, EventListener eventListener, ExchangeCodec codec) {
        this.call = call;
        this.eventListener = eventListener;
        this.codec = codec;
        this.connection = codec.connection();
    }

    public void writeRequestHeaders(Request request) throws IOException {
        try {
            codec.writeRequestHeaders(request);
        } catch (IOException e) {
            trackFailure(e);
            throw e;
        }
    }

    /** Null when expectContinue is set and the server has not answered yet. */
    public Response.Builder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            return codec.readResponseHeaders(expectContinue);
        } catch (IOException e) {
            trackFailure(e);
            throw e;
        }
    }

    public void responseHeadersStart() {
    }

    public void trackFailure(IOException e) {
        hasFailure = true;
    }

    public ResponseBody openResponseBody(Response response) {
        long contentLength = codec.reportedContentLength(response);
        return new RealResponseBody(response.header("Content-Type"), contentLength, Okio.buffer(codec.openResponseBody(response)));
    }
}
