// Stand-in for the native library libpatch_bsdiff.so behind BsdiffEngine: applies a BSDIFF40
// patch in Java through io.sigpipe:jbsdiff. ShadowBsdiffEngine hands the native bspatch on to it.
package com.pelrofen.bsdiff;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public final class PatchBsdiff {
    private PatchBsdiff() {
    }

    /** Writes old + patch to newPath; 0 on success, -1 on any failure (as bspatch's exit code). */
    public static int bspatch(String oldPath, String newPath, String patchPath) {
        try {
            byte[] old = Files.readAllBytes(new File(oldPath).toPath());
            byte[] patch = Files.readAllBytes(new File(patchPath).toPath());
            try (OutputStream out = new FileOutputStream(newPath)) {
                io.sigpipe.jbsdiff.Patch.patch(old, patch, out);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
