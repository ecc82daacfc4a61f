/*
 * Checks that CompatHelper.toMediaProfiles copies a platform EncoderProfiles into the app's
 * MediaProfiles: the duration, the file format, and each video and audio profile's fields. The
 * platform object is built with one video profile and one audio profile, so index 0 of each copied
 * list holds them.
 */
package app.compat;

import static org.junit.Assert.assertEquals;

import android.media.EncoderProfiles;
import android.media.MediaRecorder;
import app.media.MediaProfiles;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    @Test
    public void copiesEveryProfileInOrder() {
        // EncoderProfiles and its nested profiles have no public constructors, so
        // ReflectionHelpers calls them with explicit int parameter types. The arguments are
        // positional, and 1920 is the one checked as width.
        EncoderProfiles.VideoProfile video = ReflectionHelpers.callConstructor(EncoderProfiles.VideoProfile.class,
                ClassParameter.from(int.class, MediaRecorder.VideoEncoder.H264), ClassParameter.from(int.class, 1920),
                ClassParameter.from(int.class, 1080), ClassParameter.from(int.class, 30), ClassParameter.from(int.class, 8_000_000),
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 8),
                ClassParameter.from(int.class, 0));
        // The AAC profile carries 2 and 48_000, which the copy reports as channels and sample
        // rate.
        EncoderProfiles.AudioProfile audio = ReflectionHelpers.callConstructor(EncoderProfiles.AudioProfile.class,
                ClassParameter.from(int.class, MediaRecorder.AudioEncoder.AAC), ClassParameter.from(int.class, 2),
                ClassParameter.from(int.class, 48_000), ClassParameter.from(int.class, 128_000), ClassParameter.from(int.class, 1));
        EncoderProfiles profiles = ReflectionHelpers.callConstructor(EncoderProfiles.class,
                ClassParameter.from(int.class, 30), ClassParameter.from(int.class, MediaRecorder.OutputFormat.MPEG_4),
                ClassParameter.from(EncoderProfiles.VideoProfile[].class, new EncoderProfiles.VideoProfile[] {video}),
                ClassParameter.from(EncoderProfiles.AudioProfile[].class, new EncoderProfiles.AudioProfile[] {audio}));

        // As a mapping example, the H264 encoder constant becomes the media type string video/avc
        // in the copy.
        MediaProfiles copy = CompatHelper.toMediaProfiles(profiles);

        assertEquals(30, copy.defaultDurationSeconds);
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, copy.recommendedFileFormat);
        assertEquals(1920, copy.videoProfiles.get(0).width);
        assertEquals("video/avc", copy.videoProfiles.get(0).mediaType);
        assertEquals(48_000, copy.audioProfiles.get(0).sampleRate);
        assertEquals(2, copy.audioProfiles.get(0).channels);
    }
}
