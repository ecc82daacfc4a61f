package app.offline.model;

/**
 * One package of the update reply: which version of a module to fetch, from where, its MD5, and
 * for a patch ("patch" type) the MD5 of the merged full package.
 */
public final class PackageConfig extends ModuleEntry {
    public final int pkgPriority;
    public final String pkgVersion;
    public final String pkgUrl;
    public final String pkgMd5;
    public final String pkgType;
    public final String targetMd5;

    public PackageConfig(int switchState, String module, String intercept, int pkgPriority, String pkgVersion,
                         String pkgUrl, String pkgMd5, String pkgType, String targetMd5) {
        super(switchState, module, intercept);
        this.pkgPriority = pkgPriority;
        this.pkgVersion = pkgVersion;
        this.pkgUrl = pkgUrl;
        this.pkgMd5 = pkgMd5;
        this.pkgType = pkgType;
        this.targetMd5 = targetMd5;
    }

    public String getType() {
        return pkgType;
    }

    public String getMd5() {
        return pkgMd5;
    }

    public String getUrl() {
        return pkgUrl;
    }

    public String getToVersion() {
        return pkgVersion;
    }

    public String getMergedMd5() {
        return targetMd5;
    }

    /** The download name: module_version.patch for a patch, module_version.zip for the full package. */
    public String getFileName(boolean isPatch) {
        return module + "_" + pkgVersion + (isPatch ? ".patch" : ".zip");
    }

    /**
     * The name of the full package kept in work/module/version as the base of later patches. It
     * holds no version, so the next update finds it under whichever version is installed.
     */
    public String getBenchmarkFileName() {
        return benchmarkFileName(module);
    }

    public static String benchmarkFileName(String module) {
        return module + ".zip";
    }

    @Override
    public String toString() {
        return "PackageConfig(module=" + module + ", pkgVersion=" + pkgVersion + ", pkgType=" + pkgType
                + ", pkgUrl=" + pkgUrl + ")";
    }
}
