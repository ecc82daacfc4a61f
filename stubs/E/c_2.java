// Stand-in for an obfuscated name of CameraX's Config.Option: an option id, its value type and a token.
package E;

public final class c_2 {
    public final String a;
    public final Class<?> b;
    public final Object c;

    public c_2(String id, Class<?> valueClass, Object token) {
        a = id;
        b = valueClass;
        c = token;
    }
}
