// Stands in for the shared_preferences_android plug-in's pigeon API: its companion's h() gives the
// API's message codec (a standard codec here).
package io.flutter.plugins.sharedpreferences;

import io.flutter.plugin.common.StandardMessageCodec;

public interface SharedPreferencesAsyncApi {
    CompanionObject Companion = new CompanionObject();

    final class CompanionObject {
        public Object h() {
            return StandardMessageCodec.INSTANCE;
        }
    }
}
