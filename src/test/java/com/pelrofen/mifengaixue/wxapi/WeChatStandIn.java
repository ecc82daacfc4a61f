package com.pelrofen.mifengaixue.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import java.lang.reflect.Field;

/**
 * Installs the WeChat app stand-in (stubs/com/tencent/mm/...) as the package com.tencent.mm, signed
 * with the certificate the WeChat SDK checks for (read from the SDK), so the SDK's installed and
 * signature checks pass.
 */
public final class WeChatStandIn {
    private WeChatStandIn() {
    }

    public static void install(Application app) throws ReflectiveOperationException {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
