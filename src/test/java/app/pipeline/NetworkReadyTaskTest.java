/*
 * Checks that NetworkReadyTask, once told a network is ready, stores that Network on the
 * LoginRequest it was given.
 */
package app.pipeline;

import static org.junit.Assert.assertSame;

import android.net.Network;
import app.datastore.DelegatingHandler;
import app.login.LoginRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import scrip.ScripAppInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkReadyTaskTest {
    @Test
    public void theReadyNetworkGoesOntoTheRequest() {
        ScripAppInfo body = new ScripAppInfo();
        body.appId = "300011";
        LoginRequest request = new LoginRequest("https://gateway.quicklogin.example/x", body, "POST", "trace-1");
        // ShadowNetwork builds a Network with net id 7 and no real connection behind it.
        Network cellular = ShadowNetwork.newInstance(7);
        // no sender held: only the hand-over is seen
        new NetworkReadyTask(new DelegatingHandler(3), new request.LoginRequest(), request, null).onNetwork(cellular);
        // The very instance passed to onNetwork must end up in request.network.
        assertSame(cellular, request.network);
    }
}
