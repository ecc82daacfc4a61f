// Stand-in for the output-config update CameraX's encoder hands to its listener.
package app.bridge2;

import android.media.MediaFormat;

public class FormatTask {
    public final int kind;
    public final MediaFormat format;

    public FormatTask(int kind, MediaFormat format) {
        this.kind = kind;
        this.format = format;
    }
}
