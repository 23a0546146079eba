package app.testing;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The tests' HTTP server on 127.0.0.1 and their bounded wait for loader threads. */
public final class Loopback implements AutoCloseable {
    public final AtomicInteger hits = new AtomicInteger();
    private final HttpServer server;

    private Loopback(String path, int status, byte[] body) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, x -> {
            hits.incrementAndGet();
            x.sendResponseHeaders(status, body == null ? -1 : body.length);
            if (body != null) x.getResponseBody().write(body);
            x.close();
        });
        server.start();
    }

    /** Answers requests under path ("/": any) with status and body (null: none) until closed. */
    public static Loopback serve(String path, int status, byte[] body) throws IOException {
        return new Loopback(path, status, body);
    }

    /** The URL of a path on this server, relative to its root. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** Stops the server. */
    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper and lets loader threads work until done holds (at most 40 rounds of 250 ms). */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
