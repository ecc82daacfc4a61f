// Stand-in for Sentry's Session (obfuscated member g = started).
package io.sentry.standin;

import java.util.Date;

public class Session {
    public Date g;
}
