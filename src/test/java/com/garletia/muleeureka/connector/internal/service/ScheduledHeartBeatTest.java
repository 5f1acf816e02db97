/*
 * Runs ScheduledHeartBeat against a local JDK HTTP server that records each request, expecting one
 * PUT to /eureka/apps/APP/host1 per run and no exception from a run after the server stops.
 */
package com.garletia.muleeureka.connector.internal.service;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.mule.standin.MuleHost;

import com.sun.net.httpserver.HttpServer;

public class ScheduledHeartBeatTest {

	@Test
	public void eachRunSendsOneHeartbeatAndAFailedOneIsNotThrown() throws Exception {
		List<String> received = new CopyOnWriteArrayList<>();
		// Port 0 lets the system pick a free port, which is read back when building the heartbeat
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			LockSupport.parkNanos(200000000);
			// The request is recorded before the reply is sent, so two entries at the assertion
			// show each run waited for its response.
			received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		ScheduledHeartBeat heartBeat = new ScheduledHeartBeat(new MuleHost(), "http://127.0.0.1:" + server.getAddress().getPort(), "/eureka", "APP", "host1");
		heartBeat.run();
		heartBeat.run();
		assertEquals(Arrays.asList("PUT /eureka/apps/APP/host1", "PUT /eureka/apps/APP/host1"), received);
		server.stop(0);
		// No assertion follows, so the test fails here only if a run with nothing listening
		// throws.
		heartBeat.run();
	}

}
