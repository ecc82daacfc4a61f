// Stands in for Sentry's ScopeCallback (obfuscated name): c(scope) runs with the scope.
package io.sentry;

public interface M0_2 {
    void c(L0_2 scope);
}
