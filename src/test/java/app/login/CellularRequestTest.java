/*
 * Checks that a login request marked for cellular use first registers a network callback and, when
 * the platform reports no cellular network, is still sent on the default route to a local
 * CarrierGateway. onUnavailable is fired by hand, so nothing is sent and no code is reported until
 * that call.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.network.NetworkCallback;
import app.network.NetworkMonitor;

import gateway.CarrierGateway;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scrip.ScripAppInfo;

@RunWith(RobolectricTestRunner.class)
public class CellularRequestTest {
    @Test
    public void withoutACellularNetworkTheRequestGoesOutOnTheDefaultRoute() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (CarrierGateway gateway = CarrierGateway.start(0)) {
            // The URL is built from the gateway's own host config so that the request reaches the
            // local server.
            String url = "https://" + gateway.hostConfig().getString("logHost") + "/log/logReport";
            ScripAppInfo body = new ScripAppInfo();
            body.appId = "300011";
            LoginRequest request = new LoginRequest(url, body, "POST", "trace-1");
            request.useCellular = true;
            List<String> codes = new ArrayList<>();
            NetworkMonitor monitor = NetworkMonitor.getInstance(context);

            LoginSdkUtils.requestCellularNetwork(request, (code, desc, data) -> codes.add(code), new request.LoginRequest());

            // The monitor keeps the callback it registered; the test reads it back so that it can
            // fire it.
            NetworkCallback callback = (NetworkCallback) monitor.networkCallback;
            assertNotNull(callback);
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(callback));
            // Nothing has been reported yet, because the request is waiting on the callback.
            assertTrue(codes.isEmpty());

            callback.onUnavailable();

            // After onUnavailable the log report still reaches the gateway, and the listener gets
            // the single code 103000.
            assertNotNull(gateway.logReports.poll(10, TimeUnit.SECONDS));
            assertEquals(List.of("103000"), codes);
        }
    }
}
