// Stand-in for CameraX's EncoderProfilesProxy: the default duration, file format and the profiles.
package app.media;

import java.util.List;

public final class MediaProfiles {
    public final int defaultDurationSeconds;
    public final int recommendedFileFormat;
    public final List<AudioProfileInfo> audioProfiles;
    public final List<VideoProfileInfo> videoProfiles;

    private MediaProfiles(int defaultDurationSeconds, int recommendedFileFormat, List<AudioProfileInfo> audioProfiles,
            List<VideoProfileInfo> videoProfiles) {
        this.defaultDurationSeconds = defaultDurationSeconds;
        this.recommendedFileFormat = recommendedFileFormat;
        this.audioProfiles = audioProfiles;
        this.videoProfiles = videoProfiles;
    }

    /**
     * This stores the lists as given, while CameraX's create copies them into unmodifiable lists.
     */
    public static MediaProfiles create(int defaultDurationSeconds, int recommendedFileFormat, List<AudioProfileInfo> audioProfiles,
            List<VideoProfileInfo> videoProfiles) {
        return new MediaProfiles(defaultDurationSeconds, recommendedFileFormat, audioProfiles, videoProfiles);
    }
}
