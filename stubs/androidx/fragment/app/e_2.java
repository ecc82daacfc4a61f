// Stand-in for an androidx.fragment animation effect under its obfuscated name (c.a.c(effect) ends it).
package androidx.fragment.app;

public class e_2 {
    public static class Operation {
        public final Owner a = new Owner();
    }

    public static class Owner {
        public void c(e_2 effect) {
        }
    }

    public final Operation c = new Operation();
}
