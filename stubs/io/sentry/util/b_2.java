// Stands in for Sentry's LazyEvaluator.Evaluator (obfuscated name): d() evaluates the value.
package io.sentry.util;

public interface b_2<T> {
    T d();
}
