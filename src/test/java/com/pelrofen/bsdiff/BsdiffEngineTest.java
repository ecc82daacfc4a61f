package com.pelrofen.bsdiff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BsdiffEngineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void bspatchRebuildsTheNewPackageFromTheOldOneAndThePatch() throws Exception {
        byte[] old = text("<html>version 1 of the offline page, with some text that stays</html>");
        byte[] updated = text("<html>version 2 of the offline page, with some text that stays and more</html>");
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        io.sigpipe.jbsdiff.Diff.diff(old, updated, patch);
        File oldFile = tmp.newFile("old.zip");
        File patchFile = tmp.newFile("p.patch");
        File newFile = new File(tmp.getRoot(), "new.zip");
        Files.write(oldFile.toPath(), old);
        Files.write(patchFile.toPath(), patch.toByteArray());

        assertTrue(BsdiffEngine.nativeLoaded);
        int result = BsdiffEngine.instance.bspatch(oldFile.getPath(), newFile.getPath(), patchFile.getPath());

        assertEquals(0, result);
        assertArrayEquals(updated, Files.readAllBytes(newFile.toPath()));
    }

    @Test
    public void bspatchFailsOnAPatchThatIsNotBsdiff() throws Exception {
        File oldFile = tmp.newFile("old.zip");
        File patchFile = tmp.newFile("p.patch");
        Files.write(oldFile.toPath(), text("old"));
        Files.write(patchFile.toPath(), text("not a patch"));

        int result = BsdiffEngine.instance.bspatch(oldFile.getPath(), new File(tmp.getRoot(), "new.zip").getPath(), patchFile.getPath());

        assertEquals(-1, result);
    }
}
