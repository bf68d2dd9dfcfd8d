/*
 * Two Robolectric shadows that, once registered, replace an httpclient request interceptor and the
 * connection user-token lookup with bodies that never read the shared HttpContext.
 */
package com.bririvio.talent;

import org.apache.http.HttpRequest;
import org.apache.http.client.protocol.RequestProxyAuthentication;
import org.apache.http.impl.client.DefaultUserTokenHandler;
import org.apache.http.protocol.HttpContext;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-async-http 1.4.3 shares one HttpContext between the concurrent requests of a client. Two parts of
 * httpclient 4.5.14, which stands in here for Android's own Apache client, read the request's connection from that
 * shared context, so they may read another request's connection, already released, and fail the request. Neither
 * has work to do against the replacement server (no proxy authentication, no TLS client principal), so in the
 * tests (robolectric.properties) they do nothing.
 */
public class HttpClientShadows {

	@Implements(RequestProxyAuthentication.class)
	public static class ProxyAuthentication {
		/**
		 * The empty body adds no proxy credentials to any request.
		 */
		@Implementation
		protected void process(HttpRequest request, HttpContext context) {
		}
	}

	@Implements(DefaultUserTokenHandler.class)
	public static class UserTokenHandler {
		@Implementation
		protected Object getUserToken(HttpContext context) {
			// Returning null reports no user token, so no connection state is tied to a principal.
			return null;
		}
	}
}
