/*
 * Wraps a config object that l() returns and reports ImageFormat.PRIVATE from m(); two static
 * keys, each built from a string id and a class with a null third argument, name the encoder-info
 * finder and video output entries.
 */
package app.camera.video;

import android.graphics.ImageFormat;

import E.D0_2;
import E.G_2;
import E.U_2;
import E.c_2;
import E.h0_2;

import K.j;

public final class VideoCaptureConfig implements D0_2, U_2, j {
    public static final c_2 videoEncoderInfoOption = new c_2("camerax.video.VideoCapture.videoEncoderInfoFinder", r.a_2.class, null);
    public static final c_2 videoOutputOption = new c_2("camerax.video.VideoCapture.videoOutput", T.U_2.class, null);
    public final h0_2 config;

    public VideoCaptureConfig(h0_2 config) {
        this.config = config;
    }

    @Override
    public final G_2 l() {
        return this.config;
    }

    @Override
    public final int m() {
        // PRIVATE lets the device choose an opaque buffer layout, which app code cannot read pixel
        // by pixel.
        return ImageFormat.PRIVATE;
    }
}
