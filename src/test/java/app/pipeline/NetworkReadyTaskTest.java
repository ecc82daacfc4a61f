package app.pipeline;

import static org.junit.Assert.assertSame;

import android.net.Network;
import app.datastore.DelegatingHandler;
import app.login.LoginRequest;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class NetworkReadyTaskTest {
    @Test
    public void theReadyNetworkGoesOntoTheRequest() {
        LoginRequest request = new LoginRequest("https://gateway.quicklogin.example/x", new I.i_2() {
            @Override
            public String a() {
                return "300011";
            }

            @Override
            public Object c() {
                return new JSONObject();
            }
        }, "POST", "trace-1");
        Network cellular = ShadowNetwork.newInstance(7);
        // no sender held: only the hand-over is seen
        new NetworkReadyTask(new DelegatingHandler(3), new request.LoginRequest(), request, null).onNetwork(cellular);
        assertSame(cellular, request.network);
    }
}
