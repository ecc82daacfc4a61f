/*
 * Runs the offline-package tasks against real files under the app's external files directory in
 * Robolectric. Each test seeds files with write and runs one DispatchTask or DispatchTask2, built
 * with a chosen number and its collaborators. It then checks the folders or the rule table left
 * behind. The cases are creating the root folder, pruning old package versions, draining an update
 * queue, loading the rule file, and leaving an installed package alone when the bundled one is
 * older.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.offline.model.PackageConfig;
import app.update.task.UpdateStep;
import app.util.SdkUtils;
import offline.CacheCleaner;
import parser.ParserDelegate;
import quicklogin.LoginController;
import rules.RuleConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import loader.ModuleInstaller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineTasksTest {
    private Application app;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The field is static, so it is reset here before every test.
        SdkUtils.externalRootDir = null;
        ParserDelegate.init(app, null);
        root = new File(app.getExternalFilesDir(null), "sdk-weboffline");
    }

    private static void write(File file, String text) throws IOException {
        // Creates any missing parent folders, then overwrites an existing file with the UTF-8
        // bytes of the text.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void rootFolderIsCreatedWithItsNoMediaMarker() {
        // A .nomedia file in the folder keeps Android's media scanner from indexing its contents.
        new DispatchTask(13, app).run();
        assertTrue(root.isDirectory());
        assertTrue(new File(root, ".nomedia").isFile());
    }

    @Test
    public void cacheCleanerDropsTheUnzipFolderAndEveryVersionButTheInstalledOne() throws IOException {
        write(new File(root, "unzip/home/1.2.0/home/index.html"), "x");
        write(new File(root, "work/home/1.0.0/home.zip"), "old");
        write(new File(root, "work/home/1.2.0/home.zip"), "new");
        write(new File(root, "work/home/1.10.0/home.zip"), "newest");
        write(new File(root, "work/mine/2.0.0/mine.zip"), "only");

        // 1.10.0 must survive while 1.2.0 goes. Compared part by part as numbers, 10 exceeds 2,
        // whereas as plain strings "1.2.0" would sort after "1.10.0". mine has a single version,
        // which stays.
        new DispatchTask(19, new CacheCleaner(ParserDelegate.INSTANCE)).run();

        assertFalse(new File(root, "unzip").exists());
        assertFalse(new File(root, "work/home/1.0.0").exists());
        assertFalse(new File(root, "work/home/1.2.0").exists());
        assertTrue(new File(root, "work/home/1.10.0/home.zip").isFile());
        assertTrue(new File(root, "work/mine/2.0.0/mine.zip").isFile());
    }

    @Test
    public void updateQueueRunsItsStepsUntilEmpty() {
        PackageConfig config = new PackageConfig(1, "home", "home", 1, "1.2.0", "https://pkg.example/home.zip",
                "", "full", "");
        LinkedList<UpdateStep> steps = new LinkedList<>();
        // The controller is given the same list the steps are added to, so the test can see that
        // list emptied.
        LoginController controller = new LoginController(config, ParserDelegate.INSTANCE, steps);
        steps.add(new UpdateStep(controller, 1));
        steps.add(new UpdateStep(controller, 1));

        new DispatchTask(20, controller).run();

        assertTrue(steps.isEmpty());
    }

    @Test
    public void ruleFileFillsTheRuleTableKeyedByIntercept() throws IOException {
        File file = new File(root, "config/rule.json");
        // Two entries share intercept /home. The table keeps the later one, home2 with switch 0,
        // so three entries give two keys and a switched-off entry is still stored.
        write(file, "{\"switch\":1,\"list\":[{\"switch\":1,\"module\":\"home\",\"intercept\":\"/home\"},"
                + "{\"switch\":0,\"module\":\"home2\",\"intercept\":\"/home\"},"
                + "{\"switch\":1,\"module\":\"mine\",\"intercept\":\"/mine\"}]}");
        RuleConfig rules = new RuleConfig();

        new DispatchTask2(app, file, rules, 8).run();

        assertEquals(1, rules.switchValue);
        assertEquals(2, rules.modules.size());
        assertEquals("home2", rules.modules.get("/home").module);
        assertEquals(0, rules.modules.get("/home").switchState);

        // An empty list changes the switch and keeps the modules.
        write(file, "{\"switch\":0,\"list\":[]}");
        new DispatchTask2(app, file, rules, 8).run();
        assertEquals(0, rules.switchValue);
        assertEquals(2, rules.modules.size());
    }

    @Test
    public void missingRuleFileLeavesTheRuleTableAlone() {
        RuleConfig rules = new RuleConfig();
        rules.switchValue = 3;
        // There is no file at this path, so the switch keeps 3 and no module is added.
        new DispatchTask2(app, new File(root, "config/none.json"), rules, 8).run();
        assertEquals(3, rules.switchValue);
        assertTrue(rules.modules.isEmpty());
    }

    @Test
    public void bundledPackageOlderThanTheInstalledOneIsLeftAlone() throws Exception {
        write(new File(root, "work/home/1.3.0/home.zip"), "installed");

        // Only 1.3.0 is installed before this run; afterwards no 1.0.0 folder exists and the
        // installed zip is untouched.
        new DispatchTask2(new ModuleInstaller(ParserDelegate.INSTANCE), "web/config.json", "web", 11).run();

        assertFalse(new File(root, "work/home/1.0.0").exists());
        assertTrue(new File(root, "work/home/1.3.0/home.zip").isFile());
    }
}
