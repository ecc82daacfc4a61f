package app.monitor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {
    @Test
    public void batteryBroadcastReportsPercentAndDegrees() {
        Context context = RuntimeEnvironment.getApplication();
        MonitorState state = new MonitorState();
        BatteryReceiver receiver = new BatteryReceiver();
        receiver.listener = (level, temperature) -> {
            state.batteryLevel = level;
            state.batteryTemperature = temperature;
            return kotlin.Unit.INSTANCE;
        };
        context.registerReceiver(receiver, receiver.intentFilter);
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50).putExtra("temperature", 367));
        ShadowLooper.idleMainLooper();
        assertEquals(90, state.batteryLevel);
        assertEquals(37, state.batteryTemperature);
    }

    @Test
    public void otherActionsLeaveTheStateAlone() {
        BatteryReceiver receiver = new BatteryReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_POWER_CONNECTED).putExtra("level", 10));
        assertEquals(0, receiver.batteryLevel);
    }
}
