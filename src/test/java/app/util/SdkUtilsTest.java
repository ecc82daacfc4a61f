/*
 * Tests SdkUtils' static helpers: locating and storing the application, deriving and keeping a
 * device id, the folder layout under the external files folder, choosing the newest installed
 * module version, and checkState. setUp clears the static caches and the preferences before each
 * test. Each result is therefore computed afresh rather than carried over from an earlier test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.provider.Settings;

import com.pelrofen.mifengaixue.MainActivity;

import java.io.File;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics hold earlier results; clearing them forces the application lookup, the
        // udid derivation and the folder root to run again.
        SdkUtils.application = null;
        SdkUtils.externalRootDir = null;
        SdkUtils.cachedUdid = null;
        // commit writes synchronously, so a udid stored by an earlier test is gone before the test
        // body runs.
        helpers.Utils.prefsHolder().prefs.edit().clear().commit();
    }

    @Test
    public void applicationIsFoundStoredAndTracked() throws Exception {
        // Nothing stored yet: found through ActivityThread, then stored and tracked.
        assertSame(app, SdkUtils.getApplicationInstance());
        assertSame(app, SdkUtils.application);
        // Building the main activity after the lookup shows that finding the application also
        // registered the tracker on it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ActivityTracker.INSTANCE.activityList.contains(activity));
    }

    @Test
    public void udidFromAndroidIdIsStable() {
        Settings.Secure.putString(app.getContentResolver(), "android_id", "abc123");
        String id = SdkUtils.getUdid();
        // Worked example: the android id's bytes give a name-based UUID, dropping its dashes
        // leaves 32 hex digits, and the prefix 2 marks an id derived from the android id.
        assertEquals("2" + UUID.nameUUIDFromBytes("abc123".getBytes()).toString().replace("-", ""), id);
        assertEquals(id, helpers.Utils.prefsHolder().prefs.getString("KEY_UDID", null));
        // Clearing only the in-memory cache and then changing the android id shows that the value
        // is read back from preferences, not derived again.
        SdkUtils.cachedUdid = null;
        Settings.Secure.putString(app.getContentResolver(), "android_id", "other");
        assertEquals(id, SdkUtils.getUdid());
    }

    @Test
    public void udidOfTheKnownBadAndroidIdIsRandom() {
        Settings.Secure.putString(app.getContentResolver(), "android_id", "9774d56d682e549c");
        String id = SdkUtils.getUdid();
        // 33 characters are the one-character prefix plus 32 hex digits; the prefix 9 marks a
        // random id used in place of this android id.
        assertEquals(33, id.length());
        assertTrue(id.startsWith("9"));
    }

    @Test
    public void folders() {
        // Every folder sits under sdk-weboffline in the app's external files folder.
        String root = app.getExternalFilesDir(null).getPath() + "/sdk-weboffline";
        assertEquals(root + "/work", SdkUtils.getWorkDir(app));
        assertEquals(root + "/unzip", SdkUtils.getUnzipDir(app));
        assertEquals(root + "/download", SdkUtils.Companion.getDownloadDir(app));
        // createWorkFile creates the home/1.0.0 folders along with the file itself.
        File f = SdkUtils.createWorkFile(app, "home/1.0.0/a.zip");
        assertTrue(f.isFile());
        assertTrue(SdkUtils.createDirectory(app, "home_1.0.0").isDirectory());
    }

    @Test
    public void installedModuleVersionIsTheNewestFolder() {
        assertNull(SdkUtils.getFirstModuleFileName(app, "home"));
        // getWorkSubDir creates the version folder, which is what getFirstModuleFileName looks
        // for.
        SdkUtils.getWorkSubDir(app, "home/1.2.9");
        assertEquals("1.2.9", SdkUtils.getFirstModuleFileName(app, "home"));
        SdkUtils.getWorkSubDir(app, "home/1.10.0");
        SdkUtils.getWorkSubDir(app, "home/1.2.10");
        // Versions compare part by part as numbers, not as text: 1.10.0 beats 1.2.10 and 1.2.9,
        // although 1.2.9 would sort last as a string.
        assertEquals("1.10.0", SdkUtils.getFirstModuleFileName(app, "home"));
    }

    @Test
    public void checkState() {
        SdkUtils.checkState("ok", true);
        try {
            // On false, checkState throws IllegalStateException with the given text as its
            // message.
            SdkUtils.checkState("Pending request should be null", false);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Pending request should be null", e.getMessage());
        }
    }
}
