// Stand-in for CameraX's StreamSpec.
package cameracore;

import android.util.Size;

import login.StreamConfigBuilder;

/**
 * Keeps the resolution only, unlike StreamSpec, which also carries dynamic range and frame rate.
 */
public class StreamConfig {
    public final Size resolution;

    public StreamConfig(Size resolution) {
        this.resolution = resolution;
    }

    public StreamConfigBuilder toBuilder() {
        StreamConfigBuilder builder = new StreamConfigBuilder();
        builder.resolution = resolution;
        return builder;
    }
}
