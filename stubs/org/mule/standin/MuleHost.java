// Plain stand-in for the Mule runtime, the host that hands the connector its HttpClient
// and schedules its heartbeat.
package org.mule.standin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.mule.runtime.http.api.client.HttpClient;
import org.mule.runtime.http.api.client.auth.HttpAuthentication;
import org.mule.runtime.http.api.domain.message.request.HttpRequest;
import org.mule.runtime.http.api.domain.message.response.HttpResponse;

import com.garletia.muleeureka.connector.internal.service.ScheduledHeartBeat;

public class MuleHost implements HttpClient {

	public static void main(String[] args) {
		long seconds = args.length > 4 ? Long.parseLong(args[4]) : 30;
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(
				new ScheduledHeartBeat(new MuleHost(), args[0], args[1], args[2], args[3]), 0, seconds, TimeUnit.SECONDS);
	}

	/**
	 * Unlike Mule's HttpClient, this send ignores followRedirects and authentication and sends no
	 * request headers or body.
	 */
	public HttpResponse send(HttpRequest request, int responseTimeout, boolean followRedirects, HttpAuthentication authentication) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) request.getUri().toURL().openConnection();
		connection.setRequestMethod(request.getMethod());
		connection.setReadTimeout(responseTimeout);
		try {
			return HttpResponse.builder().statusCode(connection.getResponseCode()).build();
		} finally {
			connection.disconnect();
		}
	}

	public CompletableFuture<HttpResponse> sendAsync(HttpRequest request, int responseTimeout, boolean followRedirects, HttpAuthentication authentication) {
		// Returns null, where Mule's client returns a future.
		return null;
	}

	public void start() {
	}

	public void stop() {
	}

}
