/*
 * Checks that BatteryReceiver ignores the level extra on an intent with another action: a
 * power-connected intent carrying level 10 leaves batteryLevel at its starting 0.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {
    @Test
    public void otherActionsLeaveTheStateAlone() {
        BatteryReceiver receiver = new BatteryReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_POWER_CONNECTED).putExtra("level", 10));
        assertEquals(0, receiver.batteryLevel);
    }
}
