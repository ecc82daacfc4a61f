// Stand-in for an obfuscated helper class: CameraX's Logger (u = log at a level, n = error,
// m = warning; messages were stripped) and the zip extraction of the offline packages (B).
package android.support.v4.media.session;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class b_2 {
    private b_2() {
    }

    public static void u(int level, String tag) {
        Log.println(level, tag, "");
    }

    public static void n(String tag) {
        Log.println(Log.ERROR, tag, "");
    }

    public static void m(String tag) {
        Log.println(Log.WARN, tag, "");
    }

    /** Extracts every entry of the zip into destDir, keeping the entry paths. */
    public static void B(File zip, File destDir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
