// Stand-in for the fluttertoast plug-in's MethodCallHandlerImpl (a = its posted synthetic lambda).
package io.github.ponnamkarthik.toast.fluttertoast;

public class MethodCallHandlerImpl {
    public static void a(MethodCallHandlerImpl impl) {
    }
}
