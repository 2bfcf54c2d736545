package portal;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the portal's notify.php, which can't be had here: a small HTTP server on 127.0.0.1 that takes the form
 * POST of a phone's push token and keeps phone -> token, for tests and tries.
 */
public class NotifyServer {
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;

    public NotifyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/dashboard/notify.php", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
            }
            String phone = form.get("phone");
            String answer = "saved";
            if (phone == null || phone.isEmpty()) {
                answer = "phone missing";
            } else {
                tokens.put(phone, form.containsKey("token") ? form.get("token") : "");
            }
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(answer.equals("saved") ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address of notify.php. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dashboard/notify.php";
    }

    public void stop() {
        server.stop(0);
    }
}
