// Stands in for the native library issocket_android (libissocket_android.so), which is not
// available: the 22 native methods of ISSocketAndroid done in Java over a plain TCP socket, with the
// framing of Frame. A Robolectric shadow of ISSocketAndroid (stubs/com/pelrofen/issocket) hands each native call
// on to the static method of the same name here.
package issocket_android;

import com.pelrofen.issocket.ISSocketAndroid;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeSocket {
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final Map<Long, NativeSocket> contexts = new ConcurrentHashMap<>();
    private static final AtomicLong nextContext = new AtomicLong(1);
    private static final AtomicLong trafficUp = new AtomicLong();
    private static final AtomicLong trafficDown = new AtomicLong();
    private static final ScheduledExecutorService ackTimers = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "issocket-ack");
        thread.setDaemon(true);
        return thread;
    });

    private enum State { CONNECTING, CONNECTED, CLOSED }

    private final ISSocketAndroid owner;
    private final String host;
    private final int port;
    private final String hello;
    private volatile State state = State.CONNECTING;
    private volatile boolean callbacks = true;
    private volatile boolean writeEnabled = true;
    private volatile boolean readEnabled = true;
    private volatile boolean closing;
    private volatile long readTimeout;
    private final AtomicBoolean ended = new AtomicBoolean();
    private final List<Frame> pending = new ArrayList<>();
    private final List<Frame> heldIncoming = new ArrayList<>();
    private final Set<Integer> awaitingAck = ConcurrentHashMap.newKeySet();
    private int nextSeq = 1;
    private Socket socket;
    private DataOutputStream out;

    private NativeSocket(ISSocketAndroid owner, String host, int port, String hello) {
        this.owner = owner;
        this.host = host;
        this.port = port;
        this.hello = hello;
    }

    private static NativeSocket of(long context) {
        return contexts.get(context);
    }

    // ---- the native methods ----

    public static long socketConnectionToHost(ISSocketAndroid owner, String host, int port, String token, String id,
                                              String device, int options, int platform, int product, int protocol,
                                              String clientApp, String appVersion, String language, String country) {
        String hello;
        try {
            hello = new JSONObject().put("id", id).put("token", token).put("device", device).put("options", options)
                    .put("platform", platform).put("product", product).put("protocol", protocol)
                    .put("client_app", clientApp).put("app_version", appVersion).put("language", language)
                    .put("country", country).toString();
        } catch (JSONException e) {
            return 0;
        }
        NativeSocket nativeSocket = new NativeSocket(owner, host, port, hello);
        long context = nextContext.getAndIncrement();
        contexts.put(context, nativeSocket);
        Thread thread = new Thread(nativeSocket::run, "issocket-" + context);
        thread.setDaemon(true);
        thread.start();
        return context;
    }

    public static int writeSocket(long context, byte[] bytes, long timeout, boolean needAck, int socialTag) {
        NativeSocket s = of(context);
        if (s == null || s.state == State.CLOSED || s.closing) {
            return 0;
        }
        int seq;
        synchronized (s.pending) {
            seq = s.nextSeq;
            s.nextSeq += 2;
            s.pending.add(new Frame(Frame.DATA, seq, socialTag, needAck ? Frame.NEED_ACK : 0, bytes));
        }
        if (needAck) {
            s.awaitingAck.add(seq);
            ackTimers.schedule(() -> {
                if (s.awaitingAck.remove(seq) && s.callbacks) {
                    s.owner.socketAckError(s.owner, seq, ISSocketAndroid.ISSOCKET_READ_TIMEOUT);
                }
            }, Math.max(timeout, 1), TimeUnit.SECONDS);
        }
        if (s.writeEnabled) {
            s.drain();
        }
        return seq;
    }

    public static void flushSocket(long context) {
        NativeSocket s = of(context);
        if (s != null) {
            s.drain();
        }
    }

    public static void closeSocket(long context) {
        NativeSocket s = of(context);
        if (s == null || s.state == State.CLOSED) {
            return;
        }
        s.closing = true;
        try {
            synchronized (s.pending) {
                if (s.out != null) {
                    new Frame(Frame.BYE, 0, 0, 0, null).writeTo(s.out);
                }
            }
        } catch (IOException ignored) {
        }
        s.closeQuietly();
        if (s.socket == null) {
            // Still resolving or connecting: the connect thread ends it.
            s.finish();
        }
    }

    public static void releaseContext(long context) {
        NativeSocket s = contexts.remove(context);
        if (s != null) {
            s.callbacks = false;
            s.ended.set(true);
            s.closeQuietly();
        }
    }

    public static void clearSocketCallback(long context) {
        NativeSocket s = of(context);
        if (s != null) {
            s.callbacks = false;
        }
    }

    public static void socketEnableRead(long context) {
        NativeSocket s = of(context);
        if (s == null) {
            return;
        }
        List<Frame> held;
        synchronized (s.heldIncoming) {
            s.readEnabled = true;
            held = new ArrayList<>(s.heldIncoming);
            s.heldIncoming.clear();
        }
        for (Frame frame : held) {
            s.deliver(frame);
        }
    }

    public static void socketDisableRead(long context) {
        NativeSocket s = of(context);
        if (s != null) {
            s.readEnabled = false;
        }
    }

    public static void socketEnableWrite(long context) {
        NativeSocket s = of(context);
        if (s != null) {
            s.writeEnabled = true;
        }
    }

    public static void socketDisableWrite(long context) {
        NativeSocket s = of(context);
        if (s != null) {
            s.writeEnabled = false;
        }
    }

    public static boolean isClosed(long context) {
        NativeSocket s = of(context);
        return s == null || s.state == State.CLOSED;
    }

    public static boolean isConnected(long context) {
        NativeSocket s = of(context);
        return s != null && s.state == State.CONNECTED && !s.closing;
    }

    public static boolean isConnecting(long context) {
        NativeSocket s = of(context);
        return s != null && s.state == State.CONNECTING && !s.closing;
    }

    public static boolean isReadyToWriteData(long context) {
        NativeSocket s = of(context);
        return s != null && s.state == State.CONNECTED && !s.closing && s.writeEnabled;
    }

    public static void socketSetTimeout(long context, long readTimeout, long writeTimeout) {
        NativeSocket s = of(context);
        if (s == null) {
            return;
        }
        s.readTimeout = readTimeout;
        Socket socket = s.socket;
        if (socket != null) {
            try {
                socket.setSoTimeout((int) Math.max(0, readTimeout * 1000));
            } catch (IOException ignored) {
            }
        }
    }

    /** The TCP connect time to "host:port" in milliseconds, or -1. */
    public static long pingTimeToApi(String api) {
        try {
            int colon = api.lastIndexOf(':');
            String host = colon > 0 ? api.substring(0, colon) : api;
            int port = colon > 0 ? Integer.parseInt(api.substring(colon + 1)) : 443;
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            }
            return (System.nanoTime() - start) / 1_000_000;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    public static long networkTrafficCountUp() {
        return trafficUp.get();
    }

    public static long networkTrafficCountDown() {
        return trafficDown.get();
    }

    /** The stand-in keeps no settings database or token. */
    public static void initSettings(String dbPath, String token) {
    }

    public static byte[] errorDesc(int code) {
        String text;
        switch (code) {
            case 0: text = "no error"; break;
            case -1: text = "connect failed"; break;
            case -2: text = "key exchange error"; break;
            case -3: text = "token expired"; break;
            case -4: text = "user id or token invalid"; break;
            case -5: text = "DNS resolve failed"; break;
            case -6: text = "write timeout"; break;
            case -7: text = "read timeout"; break;
            case -8: text = "decrypt failed"; break;
            case -9: text = "data malformed"; break;
            case -10: text = "network down"; break;
            case -11: text = "network unreachable"; break;
            case -12: text = "server busy"; break;
            case -13: text = "login at another place"; break;
            case -15: text = "no context"; break;
            case -16: text = "end of stream"; break;
            default: text = "unknown error"; break;
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    // ---- the connection ----

    private void run() {
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            fail(ISSocketAndroid.ISSOCKET_DNS_RESOLVE_FAILED);
            return;
        }
        if (callbacks) {
            owner.socketDidResolvedDNS(owner, address.getHostAddress().getBytes(StandardCharsets.UTF_8));
        }
        DataInputStream in;
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            synchronized (pending) {
                socket = s;
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                if (callbacks) {
                    owner.socketWillSendAuthenticationChallenge(owner);
                }
                Frame helloFrame = new Frame(Frame.HELLO, 0, 0, 0, hello.getBytes(StandardCharsets.UTF_8));
                helloFrame.writeTo(out);
                trafficUp.addAndGet(helloFrame.size());
            }
            if (closing) {
                closeQuietly();
                finish();
                return;
            }
            Frame answer = Frame.readFrom(in);
            trafficDown.addAndGet(answer.size());
            if (answer.type == Frame.REFUSE) {
                fail(answer.tag);
                return;
            }
            if (answer.type != Frame.WELCOME) {
                fail(ISSocketAndroid.ISSOCKET_DATA_MALFORM);
                return;
            }
            if (readTimeout > 0) {
                s.setSoTimeout((int) (readTimeout * 1000));
            }
        } catch (IOException e) {
            if (closing) {
                finish();
            } else {
                fail(ISSocketAndroid.ISSOCKET_CONNECT_FAILED);
            }
            return;
        }
        if (callbacks) {
            owner.socketDidReceiveAuthenticationChallenge(owner);
        }
        state = State.CONNECTED;
        if (callbacks) {
            owner.socketDidConnectedToHost(owner);
        }
        if (writeEnabled) {
            drain();
        }
        if (callbacks) {
            owner.socketIsReadyToWriteData(owner);
        }
        readLoop(in);
    }

    private void readLoop(DataInputStream in) {
        while (true) {
            Frame frame;
            try {
                frame = Frame.readFrom(in);
            } catch (SocketTimeoutException e) {
                if (callbacks) {
                    owner.socketDidReadTimeout(owner);
                }
                continue;
            } catch (IOException e) {
                if (closing) {
                    finish();
                } else {
                    fail(ISSocketAndroid.ISSOCKET_EOF_REACHED);
                }
                return;
            }
            trafficDown.addAndGet(frame.size());
            if (frame.type == Frame.BYE) {
                closeQuietly();
                finish();
                return;
            }
            synchronized (heldIncoming) {
                if (!readEnabled) {
                    heldIncoming.add(frame);
                    continue;
                }
            }
            deliver(frame);
        }
    }

    private void deliver(Frame frame) {
        if (frame.type == Frame.ACK) {
            awaitingAck.remove(frame.seq);
            if (callbacks) {
                owner.socketDidReceiveData(owner, frame.payload, frame.seq, (frame.flags & Frame.LAST) != 0);
            }
        } else if (frame.type == Frame.PUSH) {
            if (callbacks) {
                owner.socketDidReceiveData(owner, frame.payload, frame.seq, true);
            }
        }
    }

    /** Writes the queued messages, once connected. */
    private void drain() {
        List<Frame> sent = new ArrayList<>();
        try {
            synchronized (pending) {
                if (state != State.CONNECTED || out == null) {
                    return;
                }
                for (Frame frame : pending) {
                    frame.writeTo(out);
                    trafficUp.addAndGet(frame.size());
                    sent.add(frame);
                }
                pending.clear();
            }
        } catch (IOException e) {
            fail(ISSocketAndroid.ISSOCKET_WRITE_TIMEOUT);
            return;
        }
        if (callbacks) {
            for (Frame frame : sent) {
                owner.socketDidSendBytes(owner, frame.payload.length, frame.payload.length, frame.seq);
            }
        }
    }

    private void closeQuietly() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Ends by the client's close or the server's goodbye. */
    private void finish() {
        state = State.CLOSED;
        if (ended.compareAndSet(false, true) && callbacks) {
            owner.socketDidFinishLoading(owner);
        }
    }

    private void fail(int errorCode) {
        state = State.CLOSED;
        closeQuietly();
        if (ended.compareAndSet(false, true) && callbacks) {
            owner.socketDidFailedWithError(owner, errorCode);
        }
    }
}
