/*
 * Converts the platform's EncoderProfiles into the app's MediaProfiles and wraps the
 * back-navigation dispatcher calls of an Activity. The conversion reads each audio and video
 * profile, copies its fields into AudioProfileInfo or VideoProfileInfo, and hands both lists with
 * the default duration and recommended file format to MediaProfiles.create. The three
 * back-navigation helpers are independent of the conversion and of one another, apart from the
 * usual rule that a callback is registered before it is unregistered. The register and unregister
 * helpers take Object parameters and cast them, so passing anything other than an
 * OnBackInvokedDispatcher and an OnBackInvokedCallback fails with ClassCastException after the
 * null checks.
 */
package app.compat;

import app.media.AudioProfileInfo;
import app.media.MediaProfiles;
import app.media.VideoProfileInfo;
import checks.NullChecks;

import android.app.Activity;
import android.media.EncoderProfiles;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class CompatHelper {

   /**
    * Builds both lists in the order the platform lists return them, so audioList index i always
    * matches audio profile i of the input.
    */
   public static MediaProfiles toMediaProfiles(EncoderProfiles profiles) {
      int defaultDurationSeconds = profiles.getDefaultDurationSeconds();
      int recommendedFileFormat = profiles.getRecommendedFileFormat();
      List<EncoderProfiles.AudioProfile> audioProfiles = profiles.getAudioProfiles();
      ArrayList audioList = new ArrayList<>();
      for (EncoderProfiles.AudioProfile profile : audioProfiles) {
         int codec = profile.getCodec();
         String mediaType = profile.getMediaType();
         int bitrate = profile.getBitrate();
         int sampleRate = profile.getSampleRate();
         int channels = profile.getChannels();
         int profileId = profile.getProfile();
         audioList.add(new AudioProfileInfo(codec, mediaType, bitrate, sampleRate, channels, profileId));
      }
      List<EncoderProfiles.VideoProfile> videoProfiles = profiles.getVideoProfiles();
      ArrayList videoList = new ArrayList<>();
      for (EncoderProfiles.VideoProfile profile : videoProfiles) {
         int codec = profile.getCodec();
         String mediaType = profile.getMediaType();
         int bitrate = profile.getBitrate();
         int frameRate = profile.getFrameRate();
         int width = profile.getWidth();
         int height = profile.getHeight();
         int profileId = profile.getProfile();
         int bitDepth = profile.getBitDepth();
         int chromaSubsampling = profile.getChromaSubsampling();
         int hdrFormat = profile.getHdrFormat();
         // Arguments go in the same order they were read: codec, media type, bitrate, frame rate,
         // width, height, profile, bit depth, chroma subsampling, HDR format.
         videoList.add(new VideoProfileInfo(codec, mediaType, bitrate, frameRate, width, height, profileId, bitDepth,
                 chromaSubsampling, hdrFormat));
      }
      return MediaProfiles.create(defaultDurationSeconds, recommendedFileFormat, audioList, videoList);
   }

   public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
      NullChecks.checkParameter("activity", activity);
      OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
      // The platform's returned dispatcher goes through the same check as the parameter before any
      // caller receives it.
      NullChecks.checkValue("activity.getOnBackInvokedDispatcher()", dispatcher);
      return dispatcher;
   }

   public static void registerBackCallback(Object dispatcher, Object callback) {
      NullChecks.checkParameter("dispatcher", dispatcher);
      // Registers with priority 0, the default priority of OnBackInvokedDispatcher.
      NullChecks.checkParameter("callback", callback);
      ((OnBackInvokedDispatcher)dispatcher).registerOnBackInvokedCallback(0, (OnBackInvokedCallback)callback);
   }

   public static void unregisterBackCallback(Object dispatcher, Object callback) {
      NullChecks.checkParameter("dispatcher", dispatcher);
      NullChecks.checkParameter("callback", callback);
      ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback)callback);
   }
}
