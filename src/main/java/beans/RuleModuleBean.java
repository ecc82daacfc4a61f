package beans;

import app.offline.model.ModuleEntry;

/**
 * One entry of the stored rule file: the module's switch, its name and its intercept rule.
 */
public final class RuleModuleBean extends ModuleEntry {
    public RuleModuleBean(int switchState, String module, String intercept) {
        super(switchState, module, intercept);
    }
}
