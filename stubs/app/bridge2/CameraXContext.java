// Stand-in for the CameraX instance (camera executor and init state).
package app.bridge2;

import java.util.concurrent.Executor;

public class CameraXContext {
    public Executor executor;
    /** The initialize future (ProcessCameraProvider-initializeCameraX). */
    public com.google.common.util.concurrent.ListenableFuture<Object> j;
}
