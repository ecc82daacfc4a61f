// Stands in for Sentry's User (obfuscated name).
package io.sentry.protocol;

public class E_2 {
}
