/*
 * Sends one HTTP PUT per run to a URL joined from the server URL, path, app id and host, so a
 * scheduler can call it repeatedly. The constructor stores these values and builds the request
 * once; each run resends that same request.
 */
package com.garletia.muleeureka.connector.internal.service;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.mule.runtime.http.api.client.HttpClient;
import org.mule.runtime.http.api.domain.message.request.HttpRequest;

public class ScheduledHeartBeat implements Runnable {
	
	private String serverURL;
	private String eurekaPath;
	
	private String appId;
	private String appHost;
	
	private HttpClient httpClient;
	private HttpRequest httpReq;
	
	public ScheduledHeartBeat(HttpClient httpClient, String serverURL, String eurekaPath, String appId, String appHost) {
		setServerURL(serverURL);
		setEurekaPath(eurekaPath);
		setAppId(appId);
		setAppHost(appHost);
		setHttpClient(httpClient);
		setHttpReq(HttpRequest.builder()
				.method("PUT")
				.uri(getServerURL() + getEurekaPath() + "/apps/" + getAppId() + "/" + getAppHost() )
				.build());			
	}
	
	public void run() {	
		try {
			// Timeout 10 s and followRedirects false; IO and timeout failures are only printed, so a
			// failed beat never stops the schedule.
			getHttpClient().send(getHttpReq(), 10000, false, null);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		}
	}

	public String getServerURL() {
		return serverURL;
	}

	/**
	 * These setters change only the field, not the already built request; only setHttpReq changes
	 * what run sends.
	 */
	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}

	public String getEurekaPath() {
		return eurekaPath;
	}

	public void setEurekaPath(String eurekaPath) {
		this.eurekaPath = eurekaPath;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppHost() {
		return appHost;
	}

	public void setAppHost(String appHost) {
		this.appHost = appHost;
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public HttpRequest getHttpReq() {
		return httpReq;
	}

	public void setHttpReq(HttpRequest httpReq) {
		this.httpReq = httpReq;
	}

}
