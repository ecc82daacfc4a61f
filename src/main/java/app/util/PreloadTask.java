package app.util;

/**
 * Work started in the background when SdkUtils first gets the application. Kind 0 (the only one
 * used) loads the app-wide preferences, so the first reader on the main thread (the device id)
 * does not wait for the disk.
 */
public final class PreloadTask implements Runnable {
    public final int kind;

    public PreloadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        helpers.Utils.prefsHolder().prefs.getAll();
    }
}
