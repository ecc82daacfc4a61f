package beans;

import app.offline.model.ModuleEntry;
import app.offline.model.PackageConfig;

/**
 * One module of the built-in package config: the registry entry plus the version of the package
 * shipped in assets.
 */
public final class ModuleConfigBean extends ModuleEntry {
    public final String pkgVersion;

    public ModuleConfigBean(String pkgVersion, int switchState, String module, String intercept) {
        super(switchState, module, intercept);
        this.pkgVersion = pkgVersion;
    }

    /** The name the package zip is kept under in the work folder, as for downloaded packages. */
    public String zipName() {
        return PackageConfig.benchmarkFileName(module);
    }
}
