/*
 * Stand-in for the app's config and policy server (ApiConfig.baseUrl, which can't be had here).
 * It answers the two form posts the app makes, api/queryConfigByKey (key) and api/getPolicy
 * (umengid), on this machine from a data file (stubs/server/config.json): the answer stored for
 * the posted value, or {"code":0,"msg":"not found"}.
 * Run alone: java -cp <gson jar> stubs/server/configserver/ConfigServer.java [port] [data file]
 */
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {

    private static final String NOT_FOUND = "{\"code\":0,\"msg\":\"not found\"}";

    private final HttpServer server;
    private final JsonObject data;

    private ConfigServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one (see {@link #port()}). */
    public static ConfigServer start(int port, Path dataFile) throws IOException {
        ConfigServer configServer = new ConfigServer(port, dataFile);
        configServer.server.start();
        return configServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(body);
        String path = exchange.getRequestURI().getPath();
        String answer = NOT_FOUND;
        if (path.endsWith("api/queryConfigByKey")) {
            answer = lookUp("queryConfigByKey", form.get("key"));
        } else if (path.endsWith("api/getPolicy")) {
            answer = lookUp("getPolicy", form.get("umengid"));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String lookUp(String endpoint, String key) {
        JsonObject answers = data.getAsJsonObject(endpoint);
        if (key == null || answers == null || !answers.has(key)) {
            return NOT_FOUND;
        }
        return answers.get(key).toString();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/config.json");
        ConfigServer configServer = start(port, dataFile);
        System.out.println("Config server on http://127.0.0.1:" + configServer.port() + "/m/");
    }
}
