// Stand-in for the Flutter embedding's PlatformViewsController (c = its posted synthetic lambda).
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public static void c(PlatformViewsController controller) {
    }
}
