package com.zalrovio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The content server for one test: answers each path with the body put for it and keeps what
 * was asked. The app reaches it through the JVM's proxy setting, as in the README's start.
 */
class TestServer {

    final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    TestServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            requests.add(exchange.getRequestURI() + " " + body);
            byte[] answer = answers.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            if (answer != null) {
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    void put(String path, String body) throws Exception {
        answers.put(path, body.getBytes("UTF-8"));
    }

    String request(String part) {
        for (String request : requests) {
            if (request.contains(part)) {
                return request;
            }
        }
        return null;
    }

    /** Waits until a request for part was made, then lets its answer reach the main looper. */
    boolean awaitAnswer(String part) throws InterruptedException {
        boolean asked = idleUntil(() -> request(part) != null);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for ten seconds at the most. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
