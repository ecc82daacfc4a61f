// Stand-in for CameraX AudioSource (obfuscated name): a is its executor.
package W;

import java.util.concurrent.Executor;

public class d_2 {
    public Executor a;
}
