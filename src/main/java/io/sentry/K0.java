// Stand-in for Sentry's IWithPropagationContext under its obfuscated name: b receives the scope's
// propagation context, which this app keeps as quicklogin.LoginController (kind 8). It names
// LoginController, so it lives in src/main/java beside it.
package io.sentry;

import quicklogin.LoginController;

public interface K0 {
    void b(LoginController context);
}
