// Stand-in for Sentry replay's property-change notification lambda (obfuscated name): holds the
// old and new value and the property name; nothing listens to it here.
package androidx.fragment.app;

public class n_2 implements PendingAction {
    public final Object oldValue;
    public final Object newValue;
    public final String propertyName;
    public final int kind;

    public n_2(Object oldValue, Object newValue, String propertyName, int kind) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.propertyName = propertyName;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
