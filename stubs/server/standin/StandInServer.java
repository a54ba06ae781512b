/*
 * Stand-in for the app's three servers, which can't be reached here, on a port of this machine:
 * the ads admin (placement IDs by package name), the picture catalogue and the video list, all
 * answered from the data files in stubs/server/data, and the pictures they name, served from
 * stubs/server/pictures. See README.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
    private final Path root;
    private final HttpServer server;
    private final String base;

    private StandInServer(Path root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/ads", exchange -> send(exchange, 200, "application/json", adsFor(form(exchange, "package_name"))));
        server.createContext("/catalogue", exchange -> send(exchange, 200, "application/json", data("catalogue.json")));
        server.createContext("/videos", exchange -> send(exchange, 200, "application/json", data("videos.json")));
        server.createContext("/pictures/", this::picture);
        server.start();
    }

    /** Starts the stand-in on the port (0: a free one), with its files under root (stubs/server). */
    public static StandInServer start(Path root, int port) throws IOException {
        return new StandInServer(root, port);
    }

    /** Points the app's settings (ads.api, images.api, videos.api) at this server. */
    public void pointSettings() {
        System.setProperty("ads.api", base + "ads");
        System.setProperty("images.api", base + "catalogue");
        System.setProperty("videos.api", base + "videos");
    }

    public String url(String path) {
        return base + path;
    }

    public void stop() {
        server.stop(0);
    }

    /** The placement IDs of the package, from data/ads.json; an unknown package gets none. */
    private byte[] adsFor(String packageName) throws IOException {
        try {
            JSONObject ids = new JSONObject(new String(data("ads.json"), StandardCharsets.UTF_8)).optJSONObject(packageName);
            return (ids == null ? "{}" : ids.toString()).getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A data file, with its "{base}" URLs made to point at this server. */
    private byte[] data(String name) throws IOException {
        String text = new String(Files.readAllBytes(root.resolve("data").resolve(name)), StandardCharsets.UTF_8);
        return text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static String form(HttpExchange exchange, String field) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(field)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return "";
    }

    private void picture(HttpExchange exchange) throws IOException {
        Path file = root.resolve("pictures").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
