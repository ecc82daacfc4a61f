/*
 * Registers the tracker's lifecycle callbacks twice on one application. It then checks that a
 * started main activity is listed once and is removed when destroyed. The finally block
 * unregisters twice to undo both registrations.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelrofen.mifengaixue.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Test
    public void registeredTwiceTracksEachActivityOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker tracker = ActivityTracker.INSTANCE;
        // The tracker's list is shared across tests, so it is emptied first and the size check
        // then counts only this activity.
        tracker.activityList.clear();
        // SdkUtils.setApplication registers INSTANCE, then the main channel's initSDK registers
        // instance on the same application.
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        // With two registrations, each lifecycle event is delivered twice, yet the list must hold
        // the activity only once.
        app.registerActivityLifecycleCallbacks(ActivityTracker.instance);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(1, tracker.activityList.size());
            assertTrue(tracker.activityList.contains(controller.get()));

            // Taking the activity through pause, stop and destroy must remove it from the list.
            controller.pause().stop().destroy();
            assertTrue(tracker.activityList.isEmpty());
        } finally {
            // Two unregisters match the two registrations, so no callback carries over into later
            // tests on the shared application.
            app.unregisterActivityLifecycleCallbacks(tracker);
            app.unregisterActivityLifecycleCallbacks(tracker);
        }
    }
}
