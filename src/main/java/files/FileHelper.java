package files;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;

/**
 * File checks and removal for the offline packages (also named FileUtils and FileAccess).
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** Whether something exists at the path; an empty path does not. */
    public static boolean exists(Application application, String path) {
        File file = toFile(path);
        return file != null && file.exists();
    }

    /** Whether the file is an existing, readable plain file. */
    public static boolean isValid(Application application, File file) {
        return file != null && file.isFile() && file.canRead();
    }

    /** The file at the path, or null for an empty path. */
    public static File toFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** Deletes a file or a whole directory tree; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
