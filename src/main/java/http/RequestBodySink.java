/*
 * Wraps the body sink: write counts bytes against the declared length, close checks the total, and
 * complete reports the end or the first failure to the call exactly once.
 */
package http;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * The request body's stream: it checks the bytes written against the declared length (-1 for
 * unknown) and tells the call when the body is complete or failed.
 */
public final class RequestBodySink extends ForwardingSink {
    private final Exchange exchange;
    private final long contentLength;
    private long bytesReceived;
    private boolean completed;
    private boolean closed;

    public RequestBodySink(Exchange exchange, Sink delegate, long contentLength) {
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // Checked before any byte is passed on: with 10 declared and 6 written, a 5-byte write
        // gives 11 and throws, leaving the delegate untouched.
        if (contentLength != -1L && bytesReceived + byteCount > contentLength) {
            throw new ProtocolException("expected " + contentLength + " bytes but received " + (bytesReceived + byteCount));
        }
        try {
            super.write(source, byteCount);
            // Counted only after the delegate took the bytes, so a failed write leaves the count
            // as it was.
            bytesReceived += byteCount;
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            super.flush();
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // Marked closed first, so a second close returns at once even when this one throws.
        closed = true;
        // A short body, e.g. 8 of 10 bytes, throws here before the delegate is closed.
        if (contentLength != -1L && bytesReceived != contentLength) {
            throw new ProtocolException("unexpected end of stream");
        }
        try {
            super.close();
            complete(null);
        } catch (IOException e) {
            throw complete(e);
        }
    }

    private IOException complete(IOException e) {
        if (completed) {
            return e;
        }
        completed = true;
        if (e != null) {
            exchange.trackFailure(e);
        }
        // Marks only the request side done; messageDone hands e back for the caller to throw.
        return exchange.call.messageDone(exchange, true, false, e);
    }
}
