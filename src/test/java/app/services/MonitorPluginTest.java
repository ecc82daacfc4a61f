/*
 * Exercises MonitorPlugin through its Flutter message channels on a fresh FlutterEngine for each
 * test: platform info, process name, performance data and starting a native trace.
 * startNativeMonitorTrace takes the list of page names to watch; once it has run, battery
 * broadcasts and the created activity feed the PerformanceItem that getPerformanceData returns.
 * Removing the plugins from the engine unregisters the battery receiver.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MonitorPluginTest {
    /**
     * An empty activity whose simple name, ExamPage, is the page name a trace can watch.
     */
    public static class ExamPage extends Activity {
    }

    private Application app;
    private FlutterEngine engine;
    private MonitorPlugin plugin;

    @Before
    public void attach() {
        // the frame counter re-posts itself every frame: frames run only when a test asks
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        engine = new FlutterEngine(app);
        plugin = new MonitorPlugin();
        engine.getPlugins().add(plugin);
    }

    /**
     * Sends on the MonitorApi channel with the plugin's codec and requires exactly one reply by
     * the time send returns, so the handler must answer on the calling thread.
     */
    private Object call(String method, Object message) {
        List<Object> replies = new ArrayList<>();
        new BasicMessageChannel<>(engine.getDartExecutor(), "dev.flutter.pigeon.monitor.MonitorApi." + method,
                MonitorApi.Companion.getCodec()).send(message, replies::add);
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void theStartRegistersThePlugin() {
        // Building the app's MainActivity must register the plugin on that activity's own engine,
        // apart from the engine made in attach.
        com.pelrofen.mifengaixue.MainActivity activity =
                Robolectric.buildActivity(com.pelrofen.mifengaixue.MainActivity.class).setup().get();
        assertTrue(activity.getFlutterEngine().getPlugins().has(MonitorPlugin.class));
    }

    @Test
    public void platformInfoIsTheDeviceModel() {
        // The reply is a one-element list with the manufacturer and model joined by a space.
        assertEquals(List.of(Build.MANUFACTURER + " " + Build.MODEL), call("getPlatformInfo", null));
    }

    @Test
    public void processNameIsServed() {
        List<?> reply = (List<?>) call("getAndroidProcessName", null);
        assertEquals(1, reply.size());
        assertEquals(plugin.getProcessName(), reply.get(0));
    }

    @Test
    public void traceReportsBatteryAndTheMonitoredPage() {
        assertEquals(Collections.singletonList(null),
                call("startNativeMonitorTrace", Collections.singletonList(List.of("ExamPage"))));
        // Level 45 out of a scale of 50 gives a power of 90, and a temperature of 367 reads back
        // as 37.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50).putExtra("temperature", 367));
        Robolectric.buildActivity(ExamPage.class).setup();
        // Idling the main looper runs the queued broadcast and lifecycle work before the data is
        // read.
        ShadowLooper.idleMainLooper();
        PerformanceItem item = (PerformanceItem) ((List<?>) call("getPerformanceData", null)).get(0);
        assertEquals("ExamPage", item.page);
        assertEquals(90, item.power);
        assertEquals(37, item.temperature);
        assertEquals(0, item.cpu);
        assertTrue(item.timestamp > 0);
    }

    @Test
    public void unmonitoredPageIsNotNamed() {
        Robolectric.buildActivity(ExamPage.class).setup();
        PerformanceItem item = (PerformanceItem) ((List<?>) call("getPerformanceData", null)).get(0);
        // With no trace naming ExamPage, the page is an empty string and fps stays 0.
        assertEquals("", item.page);
        assertEquals(0, item.fps);
    }

    @Test
    public void cpuLoadStaysFiniteBeforeAnyTrace() {
        // Two reads in a row with no trace started must still give a cpu value of 0.
        call("getPerformanceData", null);
        PerformanceItem second = (PerformanceItem) ((List<?>) call("getPerformanceData", null)).get(0);
        assertEquals(0, second.cpu);
    }

    @Test
    public void detachUnregistersTheBatteryReceiver() {
        // A null page list still starts the trace and registers exactly one receiver, the one held
        // by the monitor state.
        call("startNativeMonitorTrace", Collections.singletonList(null));
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver == plugin.getMonitorState().batteryReceiver).count());
        // Removing every plugin detaches MonitorPlugin, which clears the receiver reference and
        // leaves no BatteryReceiver registered.
        engine.getPlugins().removeAll();
        assertNull(plugin.getMonitorState().batteryReceiver);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof app.monitor.BatteryReceiver));
    }
}
