package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.offline.OfflineConfig;
import app.offline.model.ModuleEntry;
import app.util.SdkUtils;
import com.pelrofen.mifengaixue.CamExamAIApp;
import files.FileHelper;
import parser.OfflineStart;
import parser.ParserDelegate;
import pkgserver.PackageServer;

/** The offline web-package update: kind 3 asks the package server, UpdateStep 0/1/2 install. */
@RunWith(RobolectricTestRunner.class)
public class OfflineUpdateTest {
    /** Other tests of this run leave packages in the shared external files folder. */
    @Before
    public void startWithNoPackageInstalled() {
        FileHelper.delete(new File(SdkUtils.getWorkDir(RuntimeEnvironment.getApplication())).getParentFile());
    }


    private static byte[] zip(String page) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("home/index.html"));
            out.write(page.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String reply(String version, String url, String type, String md5, String targetMd5) throws Exception {
        JSONObject item = new JSONObject().put("switch", 1).put("module", "home").put("intercept", "/home")
                .put("pkg_priority", 1).put("pkg_version", version).put("pkg_url", url).put("pkg_md5", md5)
                .put("pkg_type", type).put("target_md5", targetMd5);
        return new JSONObject().put("code", 0)
                .put("data", new JSONObject().put("switch", 1).put("list", new JSONArray().put(item))).toString();
    }

    private static void runUpdate(OfflineConfig config) throws Exception {
        CamExamAIApp app = (CamExamAIApp) RuntimeEnvironment.getApplication();
        for (Future<?> future : OfflineStart.start(app, config).get(30, TimeUnit.SECONDS)) {
            future.get(30, TimeUnit.SECONDS);
        }
    }

    @Test
    public void aFullPackageThenAPatchAreDownloadedCheckedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OfflineConfig config = new OfflineConfig("2.3.0", false);
        byte[] v1 = zip("<p>one</p>");
        byte[] v2 = zip("<p>two, with more</p>");
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        io.sigpipe.jbsdiff.Diff.diff(v1, v2, patch);
        try (PackageServer server = PackageServer.start()) {
            server.files.put("home_1.1.0.zip", v1);
            server.reply = reply("1.1.0", PackageServer.fileUrl("home_1.1.0.zip"), "full", md5(v1), md5(v1));
            runUpdate(config);

            PackageServer.Request first = server.requests.poll(5, TimeUnit.SECONDS);
            assertTrue(first.query, first.query.contains("app_version=2.3.0"));
            assertEquals("[]", first.body);
            File work = new File(SdkUtils.getWorkDir(app));
            assertEquals("<p>one</p>", new String(Files.readAllBytes(new File(work, "home/1.1.0/home/index.html").toPath()), StandardCharsets.UTF_8));
            assertTrue(new File(work, "home/1.1.0/home.zip").isFile());
            List<ModuleEntry> modules = ParserDelegate.moduleRegistry.modules();
            assertEquals("home", modules.get(0).getName());

            server.files.put("home_1.2.0.patch", patch.toByteArray());
            server.reply = reply("1.2.0", PackageServer.fileUrl("home_1.2.0.patch"), "patch", md5(patch.toByteArray()), md5(v2));
            runUpdate(config);

            PackageServer.Request second = server.requests.poll(5, TimeUnit.SECONDS);
            JSONObject installed = new JSONArray(second.body).getJSONObject(0);
            assertEquals("1.1.0", installed.getString("version"));
            assertEquals("<p>two, with more</p>", new String(Files.readAllBytes(new File(work, "home/1.2.0/home/index.html").toPath()), StandardCharsets.UTF_8));
            assertEquals("1.2.0", SdkUtils.getFirstModuleFileName(app, "home"));
        }
    }

    @Test
    public void aPackageWhoseMd5DoesNotMatchIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] v1 = zip("<p>one</p>");
        try (PackageServer server = PackageServer.start()) {
            server.files.put("home_1.1.0.zip", v1);
            server.reply = reply("1.1.0", PackageServer.fileUrl("home_1.1.0.zip"), "full", md5(new byte[] {1}), md5(v1));
            runUpdate(new OfflineConfig("2.3.0", true));

            assertTrue(server.requests.poll(5, TimeUnit.SECONDS) != null);
            assertEquals(null, SdkUtils.getFirstModuleFileName(app, "home"));
        }
    }
}
