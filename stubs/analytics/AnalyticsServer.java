// Stands in for the analytics message server (msg.analytics.example, msg-sandbox.analytics.example):
// a loopback server speaking the framing of issocket_android.Frame. It accepts every connection that
// names a device, acknowledges each message with {"code":0,"msg":"ok","data":<the message's data>},
// and can push a message of its own to the connected clients. The host names reach it through the
// JVM hosts file stubs/hosts.
package analytics;

import issocket_android.Frame;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsServer implements Closeable {
    private static final int ERROR_UID_TOKEN_INVALID = -4;

    private final ServerSocket serverSocket;
    private final List<DataOutputStream> clients = new CopyOnWriteArrayList<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    /** Every message received (api_type and api_content), in arrival order. */
    public final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    /** The HELLO of each connection. */
    public final BlockingQueue<JSONObject> hellos = new LinkedBlockingQueue<>();
    private int nextPush = 2;

    private AnalyticsServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Listens at the port (0 for any free one) on the loopback address stubs/hosts gives its host names. */
    public static AnalyticsServer start(int port) throws IOException {
        ServerSocket serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new java.net.InetSocketAddress(InetAddress.getByName("msg.analytics.example"), port));
        AnalyticsServer server = new AnalyticsServer(serverSocket);
        Thread thread = new Thread(server::acceptLoop, "analytics-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Sends a server push to every connected client. */
    public synchronized void push(JSONObject message) throws IOException {
        Frame frame = new Frame(Frame.PUSH, nextPush, 0, Frame.LAST, message.toString().getBytes(StandardCharsets.UTF_8));
        nextPush += 2;
        for (DataOutputStream out : clients) {
            synchronized (out) {
                frame.writeTo(out);
            }
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket socket : sockets) {
            socket.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                sockets.add(socket);
                Thread thread = new Thread(() -> serve(socket), "analytics-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        DataOutputStream out = null;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            Frame hello = Frame.readFrom(in);
            JSONObject helloJson = hello.type == Frame.HELLO ? new JSONObject(new String(hello.payload, StandardCharsets.UTF_8)) : null;
            if (helloJson == null || helloJson.optString("device").isEmpty()) {
                new Frame(Frame.REFUSE, 0, ERROR_UID_TOKEN_INVALID, 0, null).writeTo(out);
                return;
            }
            hellos.add(helloJson);
            System.err.println("[analytics server] hello " + helloJson);
            synchronized (out) {
                new Frame(Frame.WELCOME, 0, 0, 0, null).writeTo(out);
            }
            clients.add(out);
            while (true) {
                Frame frame = Frame.readFrom(in);
                if (frame.type == Frame.BYE) {
                    return;
                }
                if (frame.type != Frame.DATA) {
                    continue;
                }
                JSONObject message = new JSONObject(new String(frame.payload, StandardCharsets.UTF_8));
                received.add(message);
                System.err.println("[analytics server] " + message.optString("api_type") + " " + message.opt("api_content"));
                JSONObject reply = new JSONObject().put("code", 0).put("msg", "ok");
                JSONObject content = message.optJSONObject("api_content");
                if (content != null && content.has("data")) {
                    reply.put("data", content.get("data"));
                }
                synchronized (out) {
                    new Frame(Frame.ACK, frame.seq, frame.tag, Frame.LAST, reply.toString().getBytes(StandardCharsets.UTF_8)).writeTo(out);
                }
            }
        } catch (IOException | JSONException e) {
            // the client went away or sent garbage: drop the connection
        } finally {
            if (out != null) {
                clients.remove(out);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            sockets.remove(socket);
        }
    }
}
