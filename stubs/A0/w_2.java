// Stand-in for AndroidX profileinstaller's DiagnosticsCallback (obfuscated name):
// f(code, data) = onResultReceived (also app.task2.e_2 of LoginSdkUtils).
package A0;

import java.io.Serializable;

public interface w_2 {
    void f(int code, Serializable data);
}
