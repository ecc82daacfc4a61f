package app.reflect;

import java.lang.reflect.Method;

/**
 * The id under which the binder RPC layer knows a method: its name and parameter type names,
 * such as "equals(java.lang.Object)", the same on both sides of the binder.
 */
public final class MethodIds {
    private MethodIds() {
    }

    public static String idOf(Method method) {
        StringBuilder id = new StringBuilder(method.getName()).append('(');
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                id.append(',');
            }
            id.append(types[i].getName());
        }
        return id.append(')').toString();
    }
}
