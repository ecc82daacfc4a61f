/*
 * Tests DelegatingHandler.reportLog against a local CarrierGateway. It checks the signed report
 * that gets posted and how failed uploads are counted in shared preferences.
 */
package app.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.CryptoUtils;

import gateway.CarrierGateway;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quicklogin.LoginController;
import request.LoginRequest;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
    private CarrierGateway gateway;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        gateway = CarrierGateway.start(0);
        // LoginController.instance is cleared here and again in tearDown, so no test sees an
        // instance left by another.
        LoginController.instance = null;
    }

    @After
    public void tearDown() {
        gateway.close();
        LoginController.instance = null;
    }

    private LoginRequest info() {
        LoginRequest info = new LoginRequest();
        info.putString("appid", "300011");
        info.putString("traceId", "trace-1");
        return info;
    }

    private int failTimes() {
        SharedPreferences prefs = context.getSharedPreferences("ssoconfigs", 0);
        // The counter is stored under an encoded key, and -1 means nothing has been written yet.
        return prefs.getInt(CryptoUtils.encode("logFailTimes"), -1);
    }

    @Test
    public void reportIsSignedAndPostedToTheLogHost() throws Exception {
        gateway.configure(context);

        new DelegatingHandler(7).reportLog(info(), new JSONObject().put("interfaceType", "loginAuth"));

        // Waits up to 10 seconds for the report; null means none arrived.
        JSONObject report = gateway.logReports.poll(10, TimeUnit.SECONDS);
        assertNotNull(report);
        JSONObject header = report.getJSONObject("header");
        assertEquals("300011", header.getString("appId"));
        // The signature joins appId "300011", the text "1", the header's requestId and its
        // timestamp, then encodes the result and lowers its case.
        assertEquals(CryptoUtils.encode(header.getString("appId") + "1" + header.getString("requestId")
                + header.getString("timestamp")).toLowerCase(), header.getString("sign"));
        assertEquals("loginAuth", report.getJSONObject("body").getString("interfaceType"));
        assertEquals(0, failTimes());
    }

    @Test
    public void failedUploadsAreCountedUntilTheLimitThenPause() throws Exception {
        // The host config is read before the gateway is closed, so the stored config still names
        // the gateway while every upload fails; maxFailTimes is set to 2.
        JSONObject config = gateway.hostConfig();
        gateway.close();
        context.getSharedPreferences("sso_config_xf", Context.MODE_PRIVATE).edit()
                .putString("config", config.put("maxFailTimes", 2).toString()).commit();

        new DelegatingHandler(7).reportLog(info(), new JSONObject());
        assertEquals(1, failTimes());
        new DelegatingHandler(7).reportLog(info(), new JSONObject());
        // The second failure reaches the limit of 2, so the counter resets to 0 and a close time
        // is stored.
        assertEquals(0, failTimes());
        long closeTime = context.getSharedPreferences("ssoconfigs", 0).getLong(CryptoUtils.encode("logCloseTime"), 0L);
        assertTrue(closeTime > 0L);
    }
}
