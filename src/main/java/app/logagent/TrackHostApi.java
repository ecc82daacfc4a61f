/*
 * Wires the eight track operations to Flutter message channels. setUp creates one
 * BasicMessageChannel per operation on the given messenger, each named by a fixed prefix plus the
 * operation name and each using the codec from getCodec. With a plugin, each channel gets a
 * LogAgentHandler built from that plugin and an index from 0 to 7 in channel order. With null,
 * each channel's handler is removed. Calling setUp again on the same messenger replaces the
 * handlers channel by channel.
 */
package app.logagent;

import app.lazy.LazyValue;
import app.services.LazyValueFactory;
import app.text.Strings;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class TrackHostApi {
   /**
    * A single holder from which every channel gets its codec through getCodec.
    */
   public static final LazyValue codec = new LazyValue(new LazyValueFactory(4));
   public static final TrackHostApi instance = new TrackHostApi();

   /**
    * Casts whatever the holder yields to MessageCodec; any other type throws ClassCastException
    * here.
    */
   public static MessageCodec getCodec() {
      return (MessageCodec)codec.getValue();
   }

   public static void setUp(TrackHostApi hostApi, BinaryMessenger binaryMessenger, FlutterTrackPlugin api) {
      // Dereferences hostApi, so a null hostApi throws NullPointerException before any channel is
      // touched.
      hostApi.getClass();
      // The channel suffix is always empty, so the names carry none.
      String channelName = "";
      if ("".length() > 0) {
         channelName = ".".concat("");
      }
      BasicMessageChannel channel;

      // Messages are routed by channel name, so each name must exactly match the one the Flutter
      // side sends on, or its calls get no handler.
      channel = new BasicMessageChannel(binaryMessenger, Strings.concat("dev.flutter.pigeon.track.TrackHostApi.initTrack", channelName), getCodec());
      if (api != null) {
         channel.setMessageHandler(new LogAgentHandler(api, 0));
      } else {
         // A null handler unregisters the channel, which is how detach stops further calls from
         // reaching the plugin.
         channel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
      }

      channel = new BasicMessageChannel(binaryMessenger, Strings.concat("dev.flutter.pigeon.track.TrackHostApi.refreshConnection", channelName), getCodec());
      if (api != null) {
         channel.setMessageHandler(new LogAgentHandler(api, 1));
      } else {
         channel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
      }

      channel = new BasicMessageChannel(binaryMessenger, Strings.concat("dev.flutter.pigeon.track.TrackHostApi.updateUserId", channelName), getCodec());
      if (api != null) {
         channel.setMessageHandler(new LogAgentHandler(api, 2));
      } else {
         channel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
      }

      // Indices continue in step with channel order; changing this order without changing the
      // indices would pair a channel with a different handler index.
      channel = new BasicMessageChannel(binaryMessenger, Strings.concat("dev.flutter.pigeon.track.TrackHostApi.updateVipType", channelName), getCodec());
      if (api != null) {
         channel.setMessageHandler(new LogAgentHandler(api, 3));
      } else {
         channel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
      }

      channel = new BasicMessageChannel(binaryMessenger, Strings.concat("dev.flutter.pigeon.track.TrackHostApi.updateToken", channelName), getCodec());
      if (api != null) {
         channel.setMessageHandler(new LogAgentHandler(api, 4));
      } else {
         channel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
      }

      channel = new BasicMessageChannel(binaryMessenger, Strings.concat("dev.flutter.pigeon.track.TrackHostApi.action", channelName), getCodec());
      if (api != null) {
         channel.setMessageHandler(new LogAgentHandler(api, 5));
      } else {
         channel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
      }

      channel = new BasicMessageChannel(binaryMessenger, Strings.concat("dev.flutter.pigeon.track.TrackHostApi.pageView", channelName), getCodec());
      if (api != null) {
         channel.setMessageHandler(new LogAgentHandler(api, 6));
      } else {
         channel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
      }

      // The trace channel gets the last index, 7.
      channel = new BasicMessageChannel(binaryMessenger, Strings.concat("dev.flutter.pigeon.track.TrackHostApi.trace", channelName), getCodec());
      if (api != null) {
         channel.setMessageHandler(new LogAgentHandler(api, 7));
      } else {
         channel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
      }

   }
}
