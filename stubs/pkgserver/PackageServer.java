// Stand-in for the offline web-package server (loopback HTTPS, reached as api-web-pkg.example and
// sandbox.example through stubs/hosts). It holds package zips in stubs/pkgserver/packages, named
// <module>_<version>.zip, each holding <module>/... . For each update-config request it reads the
// installed modules the body names ([{"module","version"}]) and lists every held module whose newest
// version is newer than the installed one: a bsdiff patch (jbsdiff's Diff) from the installed
// version's zip when it holds that, else the full zip, served under /pkg/<name>.
package pkgserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import io.sigpipe.jbsdiff.Diff;
import tls.StandinTls;

public final class PackageServer implements AutoCloseable {
    public static final String CONFIG_PATH = "/v1/web_offline_pkg/get_pkg_update_configs";
    private static final File FOLDER = new File("stubs/pkgserver/packages");
    private static final Pattern PACKAGE = Pattern.compile("(.+)_([^_]+)\\.zip");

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
    /** Files served in place of the ones the listing announced, by name (a damaged download). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The patches made for the listings, by name. */
    private final Map<String, byte[]> patches = new ConcurrentHashMap<>();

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

    private void config(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(new Request(query, body));
        System.err.println("[package server] config request " + query + " " + body);
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, new byte[0]);
            return;
        }
        try {
            Map<String, String> installed = new HashMap<>();
            JSONArray modules = new JSONArray(body);
            for (int i = 0; i < modules.length(); i++) {
                installed.put(modules.getJSONObject(i).getString("module"), modules.getJSONObject(i).getString("version"));
            }
            String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/pkg/";
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> newest : newestHeld().entrySet()) {
                String module = newest.getKey();
                String version = newest.getValue();
                String have = installed.get(module);
                if (have != null && compare(have, version) >= 0) {
                    continue;
                }
                byte[] target = Files.readAllBytes(new File(FOLDER, module + "_" + version + ".zip").toPath());
                File old = new File(FOLDER, module + "_" + have + ".zip");
                boolean patch = have != null && old.isFile();
                String name = patch ? module + "_" + have + "-" + version + ".patch" : module + "_" + version + ".zip";
                byte[] sent = target;
                if (patch) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    Diff.diff(Files.readAllBytes(old.toPath()), target, out);
                    sent = out.toByteArray();
                    patches.put(name, sent);
                }
                list.put(new JSONObject().put("switch", 1).put("module", module).put("intercept", "/" + module)
                        .put("pkg_priority", 1).put("pkg_version", version).put("pkg_url", base + name)
                        .put("pkg_md5", md5(sent)).put("pkg_type", patch ? "patch" : "full").put("target_md5", md5(target)));
            }
            JSONObject reply = new JSONObject().put("code", 0).put("data", new JSONObject().put("switch", 1).put("list", list));
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pkg/".length());
        byte[] content = files.containsKey(name) ? files.get(name) : patches.get(name);
        File held = new File(FOLDER, name);
        if (content == null && PACKAGE.matcher(name).matches() && held.isFile()) {
            content = Files.readAllBytes(held.toPath());
        }
        System.err.println("[package server] " + (content == null ? "no file " + name : "served " + name + " (" + content.length + " bytes)"));
        send(exchange, content == null ? 404 : 200, content == null ? new byte[0] : content);
    }

    /** The newest version held of each module. */
    private static Map<String, String> newestHeld() {
        Map<String, String> newest = new HashMap<>();
        String[] names = FOLDER.list();
        for (String name : names == null ? new String[0] : names) {
            Matcher matcher = PACKAGE.matcher(name);
            if (matcher.matches()) {
                newest.merge(matcher.group(1), matcher.group(2), (a, b) -> compare(a, b) >= 0 ? a : b);
            }
        }
        return newest;
    }

    /** Compares dotted versions part by part, numerically where both parts are digits. */
    private static int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            String l = i < left.length ? left[i] : "0";
            String r = i < right.length ? right[i] : "0";
            int order = l.matches("\\d+") && r.matches("\\d+") ? new BigInteger(l).compareTo(new BigInteger(r)) : l.compareTo(r);
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }

    private static String md5(byte[] data) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
    }

    private static void send(HttpExchange exchange, int code, byte[] content) throws IOException {
        exchange.sendResponseHeaders(code, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
