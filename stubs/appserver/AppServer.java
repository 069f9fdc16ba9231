package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own server that HttpRequest talks to. It listens on
 * 127.0.0.1 at a free port and echoes each request: a JSON body gets 200 and a
 * JSON object holding that body and the request headers it received; an empty
 * body gets 204 and no body; a body that is not JSON gets 400.
 */
public class AppServer {
    private final HttpServer server;

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 204;
        byte[] answer = new byte[0];
        if (!body.isEmpty()) {
            try {
                JSONObject headers = new JSONObject();
                for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                    headers.put(header.getKey(), String.join(",", header.getValue()));
                }
                answer = new JSONObject().put("body", new JSONObject(body)).put("headers", headers)
                        .toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            } catch (JSONException e) {
                answer = e.getMessage().getBytes(StandardCharsets.UTF_8);
                status = 400;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
