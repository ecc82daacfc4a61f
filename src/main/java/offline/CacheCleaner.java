package offline;

import parser.ParserDelegate;

/**
 * Drops the offline web-package files no longer needed (DispatchTask kind 19).
 */
public final class CacheCleaner {
    public final ParserDelegate environment;

    public CacheCleaner(ParserDelegate environment) {
        this.environment = environment;
    }
}
