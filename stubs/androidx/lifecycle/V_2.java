// Stand-in for AndroidX lifecycle's ViewModelProvider.Factory (obfuscated name):
// b = create(class, extras), a = create(class).
package androidx.lifecycle;

import extras.ModelExtras;

public interface V_2 {
    <T extends S_2> T b(Class<T> modelClass, ModelExtras extras);

    <T extends S_2> T a(Class<T> modelClass);
}
