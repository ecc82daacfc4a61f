// Stands in for an obfuscated Sentry default object that a lazy evaluator builds.
package io.sentry;

public class U0_2 {
}
