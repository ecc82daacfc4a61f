package app.offline.model;

/**
 * A module the offline registry knows: its switch, name and the intercept rule of its pages.
 */
public class ModuleEntry {
    public final int switchState;
    public final String module;
    public final String intercept;

    public ModuleEntry(int switchState, String module, String intercept) {
        this.switchState = switchState;
        this.module = module;
        this.intercept = intercept;
    }

    public final String getModuleName() {
        return module;
    }

    public final String getName() {
        return module;
    }
}
