/*
 * The handshake and HTTP/2 session are fixed at construction; only the noNewExchanges flag changes
 * afterwards.
 */
package http;

import okhttp3.Handshake;

/**
 * The connection exchanges run on: its TLS handshake (null for plain HTTP), its HTTP/2 session
 * (null for HTTP/1) and whether it may take further exchanges.
 */
public final class RealConnection {
    public final Handshake handshake;
    public final Object http2Connection;
    public boolean noNewExchanges;

    public RealConnection(Handshake handshake, Object http2Connection) {
        this.handshake = handshake;
        this.http2Connection = http2Connection;
    }

    /** After this the connection finishes its current exchange and takes no new one. */
    public synchronized void noNewExchanges() {
        // Set under the connection's lock; this class never turns it back to false.
        noNewExchanges = true;
    }
}
