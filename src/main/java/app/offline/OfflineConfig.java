package app.offline;

/**
 * What the update request tells the package server about the app, and which server it asks.
 */
public final class OfflineConfig {
    public final String appVersion;
    public final Boolean sandbox;

    public OfflineConfig(String appVersion, Boolean sandbox) {
        this.appVersion = appVersion;
        this.sandbox = sandbox;
    }
}
