package app.bridge2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import files.FileHelper;

/**
 * Moves an unpacked package into place (also named FileTransfer.copy).
 */
public final class FileOps {
    private FileOps() {
    }

    /**
     * Moves a file or a directory onto dest, which may already exist (an empty file, or a
     * directory whose entries are then replaced). False if src is missing or a step fails.
     */
    public static boolean move(File src, File dest) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        try {
            if (src.isDirectory()) {
                if (dest.exists() && !dest.isDirectory() && !dest.delete()) {
                    return false;
                }
                if (!dest.exists() && !dest.mkdirs()) {
                    return false;
                }
                File[] children = src.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (!move(child, new File(dest, child.getName()))) {
                            return false;
                        }
                    }
                }
                return src.delete();
            }
            if (dest.isDirectory()) {
                FileHelper.delete(dest);
            }
            Files.move(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
