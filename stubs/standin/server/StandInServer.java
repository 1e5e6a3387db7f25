/*
 * Stand-in for the app's servers (not to be had: they also command the cars). A small server on
 * loopback (the JDK's HttpServer) that answers from an in-memory Store which requests change:
 *   8844  POST /mobi  the "mobi" protocol with req_code / return_code / return_msg (UserMobiHandler)
 *   10011 POST /mobi  the "mobi" protocol with reqCode / code / msg (CarMobiHandler)
 *   10011 POST /api/… the REST API: {"key","token","data"} in, {"data":{code,msg,data}} out (RestHandler)
 *   8000  GET  any    a small PNG, for the images that the app's pages show
 * A mobi body, both ways, is the Base64 (standard, UTF-8) of a JSON object.
 * Run on its own: java -cp <classes>:fastjson.jar standin.server.StandInServer
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {

    public static final int PORT_USER = 8844;
    public static final int PORT_CAR = 10011;
    public static final int PORT_IMAGE = 8000;

    private static final Store STORE = new Store();
    private static final List<HttpServer> servers = new ArrayList<>();
    private static ExecutorService executor;

    private StandInServer() {
    }

    /** Binds server.host (127.0.0.1 unless set) on 8844, 10011 and 8000; does nothing when already started. */
    public static synchronized void start() {
        if (!servers.isEmpty()) {
            return;
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        // HttpServer's dispatcher thread takes the daemon state of the thread that starts it
        Thread starter = new Thread(() -> {
            try {
                HttpServer user = bind(PORT_USER);
                user.createContext("/mobi", new UserMobiHandler(STORE));
                HttpServer car = bind(PORT_CAR);
                car.createContext("/mobi", new CarMobiHandler(STORE));
                car.createContext("/api/", new RestHandler(STORE));
                HttpServer image = bind(PORT_IMAGE);
                image.createContext("/", StandInServer::answerImage);
                for (HttpServer s : servers) {
                    s.start();
                }
            } catch (IOException e) {
                for (HttpServer s : servers) {
                    s.stop(0);
                }
                servers.clear();
                throw new IllegalStateException("stand-in server cannot bind: " + e, e);
            }
        }, "stand-in-server-start");
        starter.setDaemon(true);
        Throwable[] failure = new Throwable[1];
        starter.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException(failure[0].getMessage(), failure[0]);
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Re-seeds the store (the same Store object, so references that tests hold stay good). */
    public static void reset() {
        synchronized (STORE) {
            STORE.seed();
        }
    }

    /** The store the server answers from; synchronize on it to change it while the server runs. */
    public static Store store() {
        return STORE;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on " + System.getProperty("server.host", "127.0.0.1") + ": " + PORT_USER + ", " + PORT_CAR + ", " + PORT_IMAGE);
        new CountDownLatch(1).await();
    }

    private static HttpServer bind(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(System.getProperty("server.host", "127.0.0.1"), port), 0);
        s.setExecutor(executor);
        servers.add(s);
        return s;
    }

    // ---- plumbing shared by the handlers ----

    static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The image host for this request: the host the client reached, on the image port. */
    static String imageHost(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1";
        } else if (host.indexOf(':') == host.lastIndexOf(':') && host.indexOf(':') > 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        return "http://" + host + ":" + PORT_IMAGE;
    }

    /** Reads an int field that may come as a number or a string; def when absent or not a number. */
    static int intOf(JSONObject o, String key, int def) {
        String s = o == null ? null : o.getString(key);
        try {
            return s == null || s.trim().isEmpty() ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double doubleOf(JSONObject o, String key, double def) {
        String s = o == null ? null : o.getString(key);
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page of rows: page numbers start at 1. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ---- port 8000: images ----

    private static void answerImage(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            sendText(ex, 405, "GET only");
            return;
        }
        send(ex, 200, "image/png", png(48, 48, ex.getRequestURI().getPath().hashCode()));
    }

    /** A plain PNG of one colour (8-bit RGB, taken from seed), built by hand. */
    static byte[] png(int width, int height, int seed) {
        byte r = (byte) (0x40 | (seed >> 16)), g = (byte) (0x40 | (seed >> 8)), b = (byte) (0x40 | seed);
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** Base of the two mobi handlers: Base64 JSON in, Base64 JSON out, one request at a time on the store. */
    abstract static class MobiHandler implements HttpHandler {
        final Store store;

        MobiHandler(Store store) {
            this.store = store;
        }

        abstract JSONObject answer(JSONObject req, String imageHost);

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                if (!"POST".equals(ex.getRequestMethod())) {
                    sendText(ex, 405, "POST only");
                    return;
                }
                String body = new String(readBody(ex), StandardCharsets.UTF_8).trim();
                JSONObject req = JSONObject.parseObject(new String(
                        java.util.Base64.getMimeDecoder().decode(body), StandardCharsets.UTF_8));
                JSONObject reply;
                synchronized (store) {
                    reply = answer(req == null ? new JSONObject() : req, imageHost(ex));
                }
                send(ex, 200, "text/plain; charset=UTF-8", java.util.Base64.getEncoder()
                        .encode(reply.toJSONString().getBytes(StandardCharsets.UTF_8)));
            } catch (RuntimeException e) {
                sendText(ex, 400, "bad request: " + e);
            }
        }
    }
}
