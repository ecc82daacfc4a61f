// Stand-in for a once-only flag (a reply is sent once).
package flags;

public class OnceFlag {
    public boolean done;
}
