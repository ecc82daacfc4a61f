/*
 * Drives the offline start against a local package server. The start call yields futures that
 * runUpdate waits on; afterwards the tests read the request the server got and which home version
 * is installed in the work folder. The first test expects the bundled 1.0.0 to be reported and
 * 1.1.0 installed. The second puts a one-byte patch on the server and expects 1.0.0 to stay.
 */
package app.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.offline.OfflineConfig;
import app.util.SdkUtils;
import com.pelrofen.mifengaixue.CamExamAIApp;
import files.FileHelper;
import parser.OfflineStart;
import pkgserver.PackageServer;

/**
 * The offline start: the bundled package (assets web/, home 1.0.0) is installed, kind 3 asks the
 * package server (stubs/pkgserver/packages holds home 1.0.0 and 1.1.0), UpdateStep 0/1/2 install.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineUpdateTest {
    /** Other tests of this run leave packages in the shared external files folder. */
    @Before
    public void startWithNoPackageInstalled() {
        // Deleting the work folder's parent clears the whole shared root, so each test starts with
        // no module installed.
        FileHelper.delete(new File(SdkUtils.getWorkDir(RuntimeEnvironment.getApplication())).getParentFile());
    }

    /**
     * Waits up to 30 s for the list of futures and then up to 30 s on each one, so every step has
     * finished or thrown before the assertions run.
     */
    private static void runUpdate(OfflineConfig config) throws Exception {
        CamExamAIApp app = (CamExamAIApp) RuntimeEnvironment.getApplication();
        for (Future<?> future : OfflineStart.start(app, config).get(30, TimeUnit.SECONDS)) {
            future.get(30, TimeUnit.SECONDS);
        }
    }

    @Test
    public void theBundledPackageIsInstalledThenPatchedToTheServersNewest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (PackageServer server = PackageServer.start()) {
            runUpdate(new OfflineConfig("2.3.0", false));

            PackageServer.Request request = server.requests.poll(5, TimeUnit.SECONDS);
            assertTrue(request.query, request.query.contains("app_version=2.3.0"));
            // The body lists the installed modules, and its first entry must carry the bundled
            // 1.0.0, which shows the bundle was installed before the server was asked.
            assertEquals("1.0.0", new JSONArray(request.body).getJSONObject(0).getString("version"));
            File work = new File(SdkUtils.getWorkDir(app));
            // The downloaded archive is kept byte for byte under home/1.1.0, next to its unpacked
            // contents.
            assertArrayEquals(Files.readAllBytes(new File("stubs/pkgserver/packages/home_1.1.0.zip").toPath()),
                    Files.readAllBytes(new File(work, "home/1.1.0/home.zip").toPath()));
            assertTrue(new File(work, "home/1.1.0/home/index.html").isFile());
            // getFirstModuleFileName reports the newest version folder, so 1.1.0 here means the
            // update replaced the bundled version as the installed one.
            assertEquals("1.1.0", SdkUtils.getFirstModuleFileName(app, "home"));
        }
    }

    @Test
    public void aPatchWhoseMd5DoesNotMatchIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (PackageServer server = PackageServer.start()) {
            // Replaces the 1.0.0-to-1.1.0 patch with a single byte, so the patch fails its MD5
            // check and the installed version must remain 1.0.0.
            server.files.put("home_1.0.0-1.1.0.patch", new byte[] {1});
            runUpdate(new OfflineConfig("2.3.0", true));

            assertTrue(server.requests.poll(5, TimeUnit.SECONDS) != null);
            assertEquals("1.0.0", SdkUtils.getFirstModuleFileName(app, "home"));
        }
    }
}
