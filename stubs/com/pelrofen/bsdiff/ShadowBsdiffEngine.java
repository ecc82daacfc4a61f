// Stands in for the native library patch_bsdiff: under Robolectric (robolectric.properties
// instruments com.pelrofen.bsdiff and names this shadow) the native bspatch of BsdiffEngine is handed
// on to the Java replacement PatchBsdiff in stubs/, its arguments read in the order UpdateStep passes
// them: the old package, the downloaded patch, the merged output.
package com.pelrofen.bsdiff;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BsdiffEngine.class, isInAndroidSdk = false)
public class ShadowBsdiffEngine {
    @Implementation
    protected int bspatch(String oldPath, String patchPath, String newPath) {
        return PatchBsdiff.bspatch(oldPath, newPath, patchPath);
    }
}
