// Stand-in for Google's FCM send endpoint (POST /fcm/send), which can't be had here: a small HTTP server on
// loopback. It requires an "Authorization: key=..." header and a JSON body with "to" (400 otherwise),
// answers {"message_id": n} with n counting up, and keeps what it received so a run can read it.
package fcm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmServer implements AutoCloseable {
    /** The accepted messages' bodies, in order. */
    public final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    /** The accepted messages' Authorization headers, in order. */
    public final List<String> keys = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public FcmServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fcm/send", this::send);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/fcm/send";
    }

    private void send(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestHeaders().getFirst("Authorization");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 400;
        String answer = "{\"error\":\"InvalidRequest\"}";
        try {
            JSONObject message = new JSONObject(body);
            // Any value starting with "key=" is accepted here. FCM rejects a missing or
            // unrecognised server key with 401 Unauthorized.
            if ("POST".equals(exchange.getRequestMethod()) && key != null && key.startsWith("key=") && message.has("to")) {
                synchronized (this) {
                    messages.add(message);
                    keys.add(key);
                    answer = new JSONObject().put("message_id", messages.size()).toString();
                }
                status = 200;
            }
        } catch (JSONException e) {
            // not JSON: answered 400
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
