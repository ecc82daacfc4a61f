package loader;

import parser.ParserDelegate;

/**
 * Installs the offline web packages bundled in assets (DispatchTask2 kind 11).
 */
public final class ModuleInstaller {
    public final ParserDelegate parserDelegate;

    public ModuleInstaller(ParserDelegate parserDelegate) {
        this.parserDelegate = parserDelegate;
    }
}
