package rules;

import java.util.LinkedHashMap;
import java.util.Map;

import beans.RuleModuleBean;

/**
 * The interception rules of the offline web packages: the global switch and the module of each
 * intercept rule, as read from the stored rule file.
 */
public final class RuleConfig {
    public int switchValue;
    public final Map<String, RuleModuleBean> modules = new LinkedHashMap<>();
}
