// Stand-in for an obfuscated AndroidX activity (a ComponentActivity owning a back dispatcher).
package androidx.fragment.app;

public class N_2 extends android.app.Activity {
    public app.activity.BackDispatcher backDispatcher;
}
