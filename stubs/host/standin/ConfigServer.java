// Host stand-in for the app's config server: answers GET /config?package=<name> with that package's
// config from a plain file, encrypted with the protocol's shared key, and serves the files under
// stubs/server/ (house ads, images) and the privacy page at /privacy.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ConfigServer {
    public static final int PORT = 18765;
    private static final File ROOT = new File("stubs/server");
    private static final byte[] KEY = "u7Qp2LxV9cRm4TbK".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    private final File configFile;

    private ConfigServer(File configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    /** Serves stubs/server/config.json. */
    public static ConfigServer start() throws IOException {
        return start(new File(ROOT, "config.json"));
    }

    public static ConfigServer start(File configFile) throws IOException {
        return new ConfigServer(configFile);
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/config")) {
            String query = exchange.getRequestURI().getRawQuery();
            String name = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package=")) {
                    name = URLDecoder.decode(pair.substring(8), "UTF-8");
                }
            }
            send(exchange, 200, "application/json", answer(name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(ROOT, path.equals("/privacy") ? "privacy.html" : path.substring(1)).getCanonicalFile();
        if (!file.toPath().startsWith(ROOT.getCanonicalFile().toPath()) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    /** {"result":"ok","data":<Base64 of the encrypted config>} for a known package. */
    private String answer(String packageName) throws Exception {
        String text = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
        JsonElement config = packageName == null ? null : JsonParser.parseString(text).getAsJsonObject().get(packageName);
        JsonObject answer = new JsonObject();
        if (config == null) {
            answer.addProperty("result", "unknown_package");
            return answer.toString();
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        byte[] sealed = cipher.doFinal(config.toString().getBytes(StandardCharsets.UTF_8));
        answer.addProperty("result", "ok");
        answer.addProperty("data", Base64.getEncoder().encodeToString(sealed));
        return answer.toString();
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Runs the server alone; the optional argument names another config file. */
    public static void main(String[] args) throws IOException {
        ConfigServer server = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println("ConfigServer on http://127.0.0.1:" + PORT + "/ serving " + server.configFile);
    }
}
