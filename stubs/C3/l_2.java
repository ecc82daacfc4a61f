// Stand-in for the obfuscated name of Kotlin's Function1: hands on to kotlin.jvm.functions.Function1.
package C3;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
