/*
 * Checks that SessionInfo.addSessionInfo stamps a JSON object with a session id, a running count
 * and a mode.
 */
package app.devtool.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionInfoTest {
    @Test
    public void stampsTheSessionIdAndARunningCount() throws Exception {
        JSONObject first = new JSONObject();
        JSONObject second = new JSONObject();
        SessionInfo.addSessionInfo(first);
        SessionInfo.addSessionInfo(second);

        String id = first.getString("sessionID");
        // Both objects get one shared 24-character id, and the is count rises by one per call.
        assertTrue(id, id.matches("[0-9A-Za-f]{24}"));
        assertEquals(id, second.getString("sessionID"));
        assertEquals(first.getInt("is") + 1, second.getInt("is"));
        assertEquals("normal", first.getString("mode"));
    }
}
