// Stand-in for androidx activity's ActivityResultRegistry as its dispatch lambdas use it.
package activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityRegistry {
    public final HashMap<Integer, String> requestCodeToKey = new HashMap<>();
    public final HashMap<String, CallbackHolder> keyToCallback = new HashMap<>();
    public final HashMap<String, Object> pendingResults = new HashMap<>();
    public final HashMap<String, Object> parsedPendingResults = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();

    public static class CallbackHolder {
        public Object callback;
    }

    /**
     * Unlike AndroidX, delivers nothing: no callback call, no pending result stored.
     */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        return requestCodeToKey.containsKey(requestCode);
    }
}
