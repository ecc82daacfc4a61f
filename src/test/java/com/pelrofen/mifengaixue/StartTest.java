/*
 * Starts the main activity under Robolectric and checks that CamExamAIApp.getInstance returns the
 * running application and that the activity holds a Flutter engine.
 */
package com.pelrofen.mifengaixue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsWithItsActivityAndEngine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(RuntimeEnvironment.getApplication(), CamExamAIApp.getInstance());
        assertNotNull(activity.getFlutterEngine());
    }
}
