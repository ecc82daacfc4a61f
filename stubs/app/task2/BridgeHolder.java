// Stand-in for the holder whose handler a posted (code, value) callback reaches.
package app.task2;

import java.io.Serializable;

public class BridgeHolder {
    public Handler handler;

    public interface Handler {
        void handle(int code, Serializable value);
    }
}
