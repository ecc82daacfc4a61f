/*
 * Supplies initial values for lazily created objects: invoke switches on kind to build a codec, a
 * holder, a digest string or a shared singleton. Kinds 5 and 7 run the same digest logic, kind 6
 * builds a package and version string, and any kind above 11 or below 0 returns NoOpSink.INSTANCE.
 */
package app.services;

import app.common.function.ZeroArgFunction;

import app.channel.WeChatApiHolder;
import app.monitor.MonitorState;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;

import app.store.DefaultStore;
import app.store.NoOpSink;
import app.store.SharedFlowBus;

import app.util.SdkUtils;

import app.bridge2.DigestUtils;

public final class LazyValueFactory implements ZeroArgFunction {
    public final int kind;

    public LazyValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 2, 4 and 8 each build a MonitorMessageCodec with a different argument.
                return new MonitorMessageCodec(0);
            case 1:
                return new MonitorState();
            case 2:
                return new MonitorMessageCodec(1);
            case 3:
                return new WeChatApiHolder();
            case 4:
                return new MonitorMessageCodec(2);
            case 5:
                String udi = SdkUtils.getUdid();
                // A null UDID fails here with an exception before hashing; a null digest becomes
                // an empty string, so the result is never null.
                Intrinsics.checkNotNull(udi);
                String digest = DigestUtils.digest(udi);
                return digest == null ? "" : digest;
            case 6:
                // packageName goes into the result unchanged; the second lookup is only used to
                // fetch the version.
                String packageName = SdkUtils.getApplicationInstance().getPackageName();
                String packageName2 = SdkUtils.getApplicationInstance().getPackageName();
                String versionName = "";
                if (packageName2 != null) {
                    int i = 0;
                    while (true) {
                        if (i >= packageName2.length()) {
                            break;
                        }
                        if (!Character.isWhitespace(packageName2.charAt(i))) {
                            try {
                                PackageInfo packageInfo = SdkUtils.getApplicationInstance().getPackageManager().getPackageInfo(packageName2, 0);
                                if (packageInfo != null) {
                                    versionName = packageInfo.versionName;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                return packageName + "@" + versionName;
            case 7:
                String ud = SdkUtils.getUdid();
                Intrinsics.checkNotNull(ud);
                String digest2 = DigestUtils.digest(ud);
                return digest2 == null ? "" : digest2;
            case 8:
                return new MonitorMessageCodec(3);
            case 9:
                return SharedPreferencesAsyncApi.Companion.h();
            case 10:
                return DefaultStore.INSTANCE;
            case 11:
                return new SharedFlowBus();
            default:
                return NoOpSink.INSTANCE;
        }
    }
}
