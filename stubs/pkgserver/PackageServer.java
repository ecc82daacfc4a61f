// Stand-in for the offline web-package server (loopback HTTPS, reached as api-web-pkg.example and
// sandbox.example through stubs/hosts): answers the update-config request with a set reply and
// serves package files under /pkg/<name>.
package pkgserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import tls.StandinTls;

public final class PackageServer implements AutoCloseable {
    public static final String CONFIG_PATH = "/v1/web_offline_pkg/get_pkg_update_configs";

    /** One config request as received: its query string and body. */
    public static final class Request {
        public final String query;
        public final String body;

        Request(String query, String body) {
            this.query = query;
            this.body = body;
        }
    }

    public final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The reply to the config request (compact JSON, one line). */
    public volatile String reply = "{\"code\":0,\"data\":{\"switch\":1,\"list\":[]}}";

    private final HttpsServer server;

    private PackageServer(int port) throws IOException {
        StandinTls.trustInThisProcess();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api-web-pkg.example"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(StandinTls.context()));
        server.createContext(CONFIG_PATH, this::config);
        server.createContext("/pkg/", this::file);
        server.start();
    }

    /** Starts on the HTTPS port the code's URLs name (443). */
    public static PackageServer start() throws IOException {
        return new PackageServer(443);
    }

    /** The URL under which a file put in files is served. */
    public static String fileUrl(String name) {
        return "https://api-web-pkg.example/pkg/" + name;
    }

    private void config(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        requests.add(new Request(exchange.getRequestURI().getRawQuery(), body));
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, new byte[0]);
            return;
        }
        send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] content = files.get(exchange.getRequestURI().getPath().substring("/pkg/".length()));
        if (content == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, content);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] content) throws IOException {
        exchange.sendResponseHeaders(code, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
