// Stand-in for the services the app talks to, which cannot be had here: the maker's backend
// (/app/getAds, /consent/privacy-policy, /consent/policy-button, and the app logos its ads name
// under /logo/), the store page the version check reads (/store/apps/details), and the Firebase
// Realtime Database in its REST form (/firebase/<path>.json). It answers from the files of a data
// folder and keeps the consent choices posted to it. Run it on this machine:
//     java stubs/server/java/stubserver/StubServer.java [port] [data folder]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer server;
    private final Path data;
    /**
     * The bodies of the consent choices posted, in order.
     */
    public final List<String> consentChoices = new CopyOnWriteArrayList<>();

    public StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/getAds", ex -> reply(ex, "ads.json"));
        server.createContext("/consent/privacy-policy", ex -> reply(ex, "consent.json"));
        server.createContext("/consent/policy-button", ex -> {
            consentChoices.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            send(ex, 200, "application/json", "{\"status\":true}");
        });
        server.createContext("/store/apps/details", ex -> reply(ex, "store.html"));
        server.createContext("/privacy.html", ex -> reply(ex, "privacy.html"));
        server.createContext("/logo/", ex -> {
            Path file = fileUnder("logo", ex);
            if (file != null) {
                send(ex, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        });
        // The database answers null for a path that holds nothing.
        server.createContext("/firebase/", ex -> {
            Path file = fileUnder("firebase", ex);
            send(ex, 200, "application/json", file == null ? "null" : Files.readString(file));
        });
    }

    /**
     * The file of the data folder's subfolder that the request's path names after /folder/, or
     * null when there is none or the path leads out of the subfolder.
     */
    private Path fileUnder(String folder, HttpExchange ex) {
        Path root = data.resolve(folder);
        Path file = root.resolve(ex.getRequestURI().getPath().substring(folder.length() + 2)).normalize();
        return file.startsWith(root) && Files.isRegularFile(file) ? file : null;
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void reply(HttpExchange ex, String name) throws IOException {
        Path file = data.resolve(name);
        if (Files.isRegularFile(file)) {
            send(ex, 200, name.endsWith(".html") ? "text/html" : "application/json", Files.readString(file));
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        new StubServer(port, data).start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ serving " + data.toAbsolutePath());
    }
}
