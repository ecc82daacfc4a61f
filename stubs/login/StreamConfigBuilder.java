// Stand-in for CameraX's StreamSpec.Builder (named in login.ScripRequestHelper's package).
package login;

import android.util.Size;

import cameracore.StreamConfig;

public class StreamConfigBuilder {
    public Size resolution;

    public StreamConfig build() {
        return new StreamConfig(resolution);
    }
}
