// Stand-in for a holder whose references a release drops.
package app.resources;

public class Releasable {
    public Object resource;
    public Object owner;
}
