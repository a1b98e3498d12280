/*
 * JUnit rule that starts an HttpServer before each test and stops it afterwards, answering from a
 * map of bodies that tests fill through serve. Each exchange is recorded in requests before it can
 * be held by gate, so a test can see a request arrive while its answer is still pending. The
 * static helpers await and rows let tests wait on the main looper and read the video list's rows.
 */
package com.evreren.wonderfullengenring;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A local HTTP server on 127.0.0.1 for each test. The app's https URLs are routed to it, and the
 * YouTube extractor's base address points at it. Unknown paths answer 404.
 */
public class TestServer extends ExternalResource {

    /** "METHOD path?query" of each request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private HttpServer server;
    /** When set, responses wait for it. */
    public volatile CountDownLatch gate;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free port; the real port is read back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String target = exchange.getRequestURI().toString();
            // Recorded before the gate wait, so requests already lists a request whose answer is
            // still held.
            requests.add(exchange.getRequestMethod() + " " + target);
            try {
                if (gate != null) {
                    // The wait lasts at most ten seconds, so a gate that is never counted down
                    // delays answers instead of blocking forever.
                    gate.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException ignored) {
            }
            // The exact target is tried first, then the bare path. Serving "/a" also answers
            // "/a?x=1", while serving "/a?x=1" answers only that target.
            String body = bodies.getOrDefault(target, bodies.get(exchange.getRequestURI().getPath()));
            // For an unknown target body is null, and String.valueOf makes the 404's body the four
            // bytes "null".
            byte[] bytes = String.valueOf(body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        // A cached pool serves requests in parallel, so a request held by gate does not block the
        // others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The port is kept in a system property because the https handler below can outlive this
        // server and must find the current one.
        System.setProperty("test.server.port", String.valueOf(server.getAddress().getPort()));
        // The YouTube base address is this server with an empty path, so /watch requests come
        // here.
        System.setProperty("youtube.base.url", url(""));
        try {
            // Returning null for other protocols leaves their default handlers in place; only
            // https is diverted.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return new URL("http", "127.0.0.1", Integer.getInteger("test.server.port"), u.getFile())
                            .openConnection();
                }
            });
        } catch (Error alreadySetByAnEarlierTestClass) {
        }
    }

    /** Answers 200 with body for the path, or for the path and query when given with one. */
    public void serve(String target, String body) {
        bodies.put(target, body);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    protected void after() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // Each pass runs pending main-looper work and then checks the condition. Between passes it
        // sleeps 20 ms so server threads can answer.
        for (long deadline = System.currentTimeMillis() + 10_000; ; ) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list's rows, laid out, as the program's own adapter made them. */
    public static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Measured and laid out at 1080 by 1920 so the RecyclerView creates its rows. Only rows
        // that fit within that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String title(View row) {
        // Reads the title the adapter bound to this row.
        return ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
    }
}
