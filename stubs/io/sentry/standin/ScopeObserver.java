// Stand-in for Sentry's IScopeObserver (obfuscated members): l = setTrace, m = setContexts.
package io.sentry.standin;

public interface ScopeObserver {
    void l(io.sentry.SpanContext spanContext, io.sentry.L0_2 scope);

    void m(Contexts contexts);
}
