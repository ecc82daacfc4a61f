// Stand-in for an obfuscated tagged task of ScripRequestHelper kind 5 (no method uses it).
package tasks;

public class TaggedTask {
    public final int kind;

    public TaggedTask(int kind) {
        this.kind = kind;
    }
}
