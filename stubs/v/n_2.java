// Stand-in for a camera2 camera implementation (obfuscated name): c is its camera executor.
package v;

import java.util.concurrent.Executor;

public class n_2 {
    public Executor c;
}
