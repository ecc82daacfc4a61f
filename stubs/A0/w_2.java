// Stand-in for AndroidX profileinstaller's DiagnosticsCallback (obfuscated name):
// f(code, data) = onResultReceived (LoginSdkUtils and DelegatingHandler implement it).
package A0;

import java.io.Serializable;

public interface w_2 {
    void f(int code, Serializable data);
}
