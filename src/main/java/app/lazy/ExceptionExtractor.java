package app.lazy;

import kotlin.Result;

/** Kotlin's Result.exceptionOrNull for a result in its unboxed form: a failure's throwable, else null. */
public final class ExceptionExtractor {
    private ExceptionExtractor() {
    }

    public static Throwable extract(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
