package app.config

/** Settings the Flutter side passes at start-up (main channel initSDK). */
object AppConfig {
    /** True when the app talks to the sandbox servers. */
    @JvmStatic
    var isSandbox: Boolean = false
}
