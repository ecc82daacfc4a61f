// Stand-in for the obfuscated name of Kotlin's lambda base class: hands on to kotlin.jvm.internal.Lambda.
package D3;

public abstract class j extends kotlin.jvm.internal.Lambda<Object> {
    public j(int arity) {
        super(arity);
    }
}
