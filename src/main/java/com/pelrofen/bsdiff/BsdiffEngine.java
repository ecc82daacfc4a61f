/*
 * Loads the native bspatch library once at class initialization and exposes a singleton. A load
 * failure is printed and recorded in nativeLoaded instead of being thrown.
 */
package com.pelrofen.bsdiff;

public final class BsdiffEngine {
  public static final BsdiffEngine instance;

  static {
    instance = new BsdiffEngine();
    boolean loaded;
    try {
      System.loadLibrary("patch_bsdiff");
      loaded = true;
    } catch (Throwable cause) {
      cause.printStackTrace();
      loaded = false;
    }
    nativeLoaded = loaded;
  }

  public static final boolean nativeLoaded;

  public final native int bspatch(String oldPath, String newPath, String patchPath);
}
