package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

/**
 * Stand-in for the app's backend (not the real service): a small HTTP server on 127.0.0.1 that
 * serves the app config and the server list from stubs/backend/data.json (or the file the system
 * property backend.data names), each in the {"status","data"} envelope, with every server_config
 * Base64-encoded on the way out; plus the ping probe, the speed-test transfer endpoints and a
 * privacy page.
 * Run: java backend.StubBackend [port]   (default 8080)
 */
public final class StubBackend {
    private final HttpServer server;

    private StubBackend(HttpServer server) {
        this.server = server;
    }

    /** Starts the backend on 127.0.0.1:port (0 = any free port). */
    public static StubBackend start(int port) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(dataFile(), StandardCharsets.UTF_8), JsonObject.class);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/config", ex -> json(ex, data.get("config")));
        server.createContext("/api/servers", ex -> json(ex, encodeConfigs(data.getAsJsonArray("servers"))));
        server.createContext("/generate_204", ex -> send(ex, 204, null, null));
        server.createContext("/speedtest/download", ex -> send(ex, 200, "application/octet-stream", new byte[bytes(ex)]));
        server.createContext("/speedtest/upload", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(OutputStream.nullOutputStream());
            }
            send(ex, 200, "text/plain", new byte[0]);
        });
        server.createContext("/privacy", ex -> send(ex, 200, "text/html; charset=utf-8",
                ("<html><body><h1>Privacy policy</h1><p>"
                        + data.getAsJsonObject("config").getAsJsonObject("policy").get("text").getAsString()
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        server.start();
        return new StubBackend(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend on http://127.0.0.1:" + backend.port());
    }

    private static Path dataFile() {
        String path = System.getProperty("backend.data");
        if (path != null) {
            return Paths.get(path);
        }
        Path beside = Paths.get("stubs", "backend", "data.json");
        return Files.exists(beside) ? beside : Paths.get("data.json");
    }

    private static JsonArray encodeConfigs(JsonArray groups) {
        JsonArray out = groups.deepCopy();
        for (JsonElement group : out) {
            for (JsonElement server : group.getAsJsonObject().getAsJsonArray("servers")) {
                JsonObject s = server.getAsJsonObject();
                String config = s.get("server_config").isJsonPrimitive()
                        ? s.get("server_config").getAsString() : s.get("server_config").toString();
                s.addProperty("server_config", Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8)));
            }
        }
        return out;
    }

    private static int bytes(HttpExchange ex) {
        String query = ex.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("bytes=")) {
                    return Integer.parseInt(pair.substring(6));
                }
            }
        }
        return 1 << 20;
    }

    private static void json(HttpExchange ex, JsonElement payload) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.add("data", payload);
        send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
