/*
 * Both fields are final, so one chain pairs a single exchange with a single request for its whole
 * life.
 */
package http;

import okhttp3.Request;

/** What an interceptor is handed: the request and the exchange that carries it to the server. */
public final class InterceptorChain {
    public final Exchange exchange;
    public final Request request;

    public InterceptorChain(Exchange exchange, Request request) {
        this.exchange = exchange;
        this.request = request;
    }
}
