/*
 * intercept receives both the request and its exchange in one InterceptorChain and must return a
 * Response.
 */
package http;

import okhttp3.Response;

/**
 * One step of a call: it gets the chain with the request and the exchange, and gives the response.
 * OkHttp's own Interceptor is handed its RealInterceptorChain, whose exchange is Kotlin-internal, so
 * this package's steps take InterceptorChain instead.
 */
public interface Interceptor {
    Response intercept(InterceptorChain chain);
}
