/*
 * Runs dispatch kind 13 twice with one setup task on a session in state 1, and checks that exactly
 * one surface reaches the update executor.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.bridge2.SurfaceRequestHandle;
import app.session.SurfaceSetupTask;
import app.video.EncoderSession;
import completion.Completer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kind 13: the video encoder session's surface set-up. */
@RunWith(RobolectricTestRunner.class)
public class EncoderSessionTest {
    @Test
    public void aSessionGivenItsSurfaceHandsLaterSurfacesToTheUpdateListener() {
        EncoderSession session = new EncoderSession();
        session.state = 1;
        session.surfaceUpdateListener = new Object();
        List<Runnable> updates = new ArrayList<>();
        // The executor only records each submitted runnable without running it, so the list size
        // counts the surface updates handed on.
        session.surfaceUpdateExecutor = updates::add;
        SurfaceSetupTask task = new SurfaceSetupTask();
        task.session = session;
        task.completer = new Completer<>();
        task.surfaceRequest = new SurfaceRequestHandle();

        // The first run gives the session its surface; only the second, later surface goes to the
        // update executor, which gives the expected size of 1.
        new DispatchTask(13, task, new Surface(new SurfaceTexture(false))).run();
        new DispatchTask(13, task, new Surface(new SurfaceTexture(false))).run();

        assertEquals(1, updates.size());
    }
}
