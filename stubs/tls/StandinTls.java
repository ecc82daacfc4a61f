// The one TLS identity of the loopback stand-in servers (a self-signed certificate for the
// *.example host names in stubs/hosts): servers take context() as their SSL context, and
// trustInThisProcess() makes the run's HTTPS clients trust it. To add a host name, regenerate
// with keytool -genkeypair -ext SAN=dns:... (PKCS12, password "standin") and replace STORE.
package tls;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds, once, a TLS context whose key and trust material both come from one embedded PKCS12
 * store, and can install its socket factory as the process default for HttpsURLConnection.
 */
public final class StandinTls {
    /** SAN: api-web-pkg.example, sandbox.example, localhost, pkg.example, gateway.quicklogin.example,
     * api(-sandbox).analytics.example, msg(-sandbox).analytics.example. */
    private static final String STORE =
            "MIIK1gIBAzCCCoAGCSqGSIb3DQEHAaCCCnEEggptMIIKaTCCBbAGCSqGSIb3DQEHAaCCBaEEggWdMIIFmTCCBZUGCyqGSIb3" +
            "DQEMCgECoIIFQDCCBTwwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFJnzmXvfX9rx7x16Hu9PeY6Iks1mAgInEAIB" +
            "IDAMBggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQjvpCjVXl/NmpGx4cwiZ53wSCBNA3jGr0cMlW/TypKxhspjGrEylJqSfR" +
            "yVrkQcl+D6HgqSN7FZ+UgyY0HLDjruARoZfp/a+sLRIJUBVdP2JZ+ZtrXpb1zzHZHW8iea68bkYRclbvy0HUlmX5w9YpN3fd" +
            "hfkn9+Ytf/8qZsb96Tos4EtQ7a1h2Nr5bbKHgEoLxQrqovO+ZRFkhZnvU7xXs9rK+Sd6Fb9dkG4LtBKXUn2BkZH8NdHoe/f1" +
            "fyb2Q7D2DopJz1lo9C3tD/B8P5Q6C7X26sE87mMC297x2CL/6UumzS5r0Y7fqRC7CjjpA8eCBaREZQFcsEuLDDEIXOH9j6nc" +
            "4WdL4wmOYE/Oi8h+HLXt2h2MsjjNEc1IPxwKrU0VGVbsmYr7KEYD8O+FV3BPCyz24SEO363GCLJxxHZIS6hmSrRGOPNXWWfL" +
            "6ZsRD2edgWPxOCfYRpeIIB8vvhGddAwEHwUKzfq3kI/PDn+DJG9cr9e7v+v4z21UlzbQzJ/2R2Nh7Cf2TFWMRIkBF+SGUsxx" +
            "g3Zgl6TRzDEkgZkdE+1VNyRlainC4MRtQXBUr+Sw/B1DG34ILgcbfbF+EJmpbk+JmovPChOgbfwLnkx0Pdl0XgGqo1qiUZMf" +
            "Tq3FTMWQgtolEYP8AocNtUCfxn2ckeo6216JlYPGfHon5EH4c0FYY9j2owKxi9x6f/UpgOhSSzFVYJBRV00LUCuIIZ44y9Lx" +
            "e2yVLnz9SDnxhmQMrNAb/p8wvr2FFJD2m9yxysBSPd5p/iPjcr5Z4O1/oDtH/dmhtuZFh9zk+asJCOx81khGZwx0m6CAoLR5" +
            "mQm+f2QQzR5VySUF4X2HniXLC0MsnFTzUCZT5KayABXpBKihp8isKqoLFcfgGLFVJqM6fAK737a0uMJ0zZNNrP4f5EiyPnFz" +
            "C2K9GiXWROgagO32wbHjlvvrcsKZbbbA3WU1jCGE2KIoGeGOPBMWu7OY3mAlVZn3gg5EJspc+zr4tduXZ53nG1ktpRKJLlqq" +
            "EOQqGHnsDWCsUtVuhGBvgHHZSdd9NWV8ruFQdTnB5HxmsctY6t6o18oY58pp1Doaqa3AC8aTVg55krb1GRBXP2MOvvwTbhjY" +
            "zyudqHS1/F6RpASO4YCn5O/LTjF7deH9JJ/p7in5S9EuglOgnKRBt/DIt0OtzH9KDgGDA62o9bmv3PlTAzone7EZ0ihr8cF9" +
            "2UqEYmALgo23/sCN8a/5ykGFaynxXab6yor4c5MRomPdS9mlCmEnlNNwLOK22Nx4j/scPw8CzGAbkKx0nKB1275Co+NSlXLz" +
            "aRULZdnn9J8pXFjN1d3nkJxlkRJc6jf8XATNSB7qhhkjz8un1MtULhaMBIjqgaXUr74tE6ML/5C2W8lj6bxJ7YUnYaUa97KI" +
            "e6st+zWTkGOu8P33ybce3WjoUK/A9r9M1x7mvsscOuVM098G5Yn3e6aKUplFIpa3r/MRdwcUPy8UdjQ0NdF8v75vssz0SENy" +
            "CzMBfK5D5lyByfKgpftFxyY/SR+XyRjD+b+tgbchpp/hy65OORPKIZ56u5DbJ3WNtKrz9rEc2fZB09ymwGNLbS56KwcvYWSf" +
            "p39TTMT/zUU6G6tquZUI5e8Ofz2F047WNSLIQtXdmvuvrSGhZrPpOzdc3w1ecxeYhkb7SFxYPOzmSjFCMB0GCSqGSIb3DQEJ" +
            "FDEQHg4AcwB0AGEAbgBkAGkAbjAhBgkqhkiG9w0BCRUxFAQSVGltZSAxNzk3NTMyMzQwNjYyMIIEsQYJKoZIhvcNAQcGoIIE" +
            "ojCCBJ4CAQAwggSXBgkqhkiG9w0BBwEwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFKLkTEWoSqIvZuhCoUds0Qno" +
            "QYqdAgInEAIBIDAMBggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQDRf6qLlW69VySbNbp6QoA4CCBCDeimyti+88TGAUope8" +
            "mw41P4Wwdq3BsOUjgsghznhSPaxIn/P9DTl8mNKUrk5DB1mqaRxeDBma3eQhvJgG/SfWCuIOApfx/sAEJyHAY2VkQhtvbQzJ" +
            "sdT7G6om9PFjxoFunHxTUcINk9ov0/a9a1fPIH4QCvJ1KJVCOCmTjbPGFRU1/BkSCa1KQM1uxvf9RRTfSz3WAN/KKZ0VNnNS" +
            "x5+A7OjCDKUZEpxZnf599MHjqXDrowM9RI+D9GMMbrFEyxaJ9jLeyzUB+AylPNymx+I6haTxDeQIIKiAC1cfmj+8XjLCkoNX" +
            "zctewdqkAC2Q/ZEsmb/O49zEDU9xknP3h8PH3RYSOb+Nhc3y0kfiHSRuLwuCAJdgo4+QqrkN06zLKIJ67l4WEGTo/mWDBvYk" +
            "u8wClTB+all3DYYbdbrU79YNsOIJN9kZgdlw+IV/QmuFzy7u+z4nlSU+8XyTw8IVnnDI6eQVHaXDSAGGv7GMxno1Bb/74cZx" +
            "3yhE8gocNb64gaEc/efw93cXxTbyEd5TeSHwPHm8838y6ej/94wTy2QaWMh84SMrCCjwbtVxtu+79fqAOOquPFRD9x2k25kR" +
            "771TgDcQDIi1c09XZl1erx7b+WOFkupAj6lSWkUpX+GsCUxRkXQTUFdwrmfmJwNXX2EjEsTGW/0e07rVbn1nGh9vHnlQXVUq" +
            "8mYS9bVfuU4ioWqZR/vkitIRh546ZOBMfbI8L7VWX32LuCPV4EAA+9WE8ffAEsmlKzvw0DVCM1TBqH4acnEFLRMwzTuX2SVB" +
            "9sOjYtKv5uhl9XzNaxS58OxC4XXiYKIObXFcn7Fk1aL7IVMD/TXUIsvv2MpXyrMoggLGimw5WpEId9Sy6JV6PSusPCJviZyG" +
            "4kgZqU660jxbiVwQzQv/Y/AIQI9iZcKa6RN+RWM5N+lizXctwyXsysGfTifHSsoAKHJhsWr7xh4iTASTAesP6ybaQ6Pwdtli" +
            "tyOUSNK90m6gc85TmgNwcIvnM2b/82+RjYls6RzIPpPbiGAgry8tb3VU2Peul7hMEJjxabUl+GnX4uOjU5zulU6WlPfeY/Om" +
            "y43Ha0B5J4zwUNCM3fH+gyKwk0zYmbBWcvVf0iuoyP6L/fajwI1CbFqDFiMJrkkhJkKTgOdCzXcyyMRjTQDw+Jx2E8bof9D/" +
            "4cf8+Wwr4bTX/eApLoSRYfTNmKKun2Nr5UK3xjIsUnp0yvmk5JhcDOYiDnHmyvhfT0qb/z3vgg/vvYCiBPmssjvZtWLDw4az" +
            "VbKlghsmeSgtPhsBlnjTsF8rQU5YweeisS0ekUYDcVBL1NquaKsUDXUekB/DJ7iLtaezczxfOAnwivS9THkTcxhmYbvSYpkM" +
            "V5i7JxykMFjfNP7jm2f79woS2TVgocLP10rb85R4cqlM40EwTTAxMA0GCWCGSAFlAwQCAQUABCAQVbVseWp1foCTfiXEonxR" +
            "muTRV5ZLTIaUJ0flbXPlbgQUAXwhOdjBVOoBpuX99/4UnpREx7kCAicQ";
    private static final char[] PASSWORD = "standin".toCharArray();
    private static SSLContext context;

    private StandinTls() {
    }

    /**
     * Synchronized so concurrent first calls build a single context; if loading fails the field
     * stays null, the cause is wrapped in IllegalStateException, and the next call tries again.
     */
    public static synchronized SSLContext context() {
        if (context == null) {
            try {
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(new ByteArrayInputStream(Base64.getDecoder().decode(STORE)), PASSWORD);
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, PASSWORD);
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(store);
                SSLContext created = SSLContext.getInstance("TLS");
                // A null SecureRandom makes the provider use its default source.
                created.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
                context = created;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }

    /** HTTPS connections opened after this call trust the stand-ins' certificate. */
    public static void trustInThisProcess() {
        // Affects only HttpsURLConnection, not other HTTP clients.
        HttpsURLConnection.setDefaultSSLSocketFactory(context().getSocketFactory());
    }
}
