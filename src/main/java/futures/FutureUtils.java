package futures;

import async.AsyncResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import concurrent.DefaultExecutor;

/**
 * Helpers over {@link AsyncResult}.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** Tells the callback how the future ended, on the executor. */
    public static <V> void addCallback(AsyncResult<V> future, FutureCallback<? super V> callback, java.util.concurrent.Executor executor) {
        future.addListener(() -> {
            V value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Throwable t) {
                callback.onFailure(t);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /** One future for all of the given ones. */
    public static CombinedFuture combine(List<? extends AsyncResult> futures) {
        CombinedFuture combined = new CombinedFuture();
        if (futures.isEmpty()) {
            combined.set(Collections.emptyList());
            return combined;
        }
        AtomicInteger left = new AtomicInteger(futures.size());
        for (AsyncResult<?> future : (List<AsyncResult<?>>) (List) futures) {
            future.addListener(() -> {
                try {
                    future.get();
                } catch (ExecutionException e) {
                    combined.setException(e.getCause());
                    return;
                } catch (Throwable t) {
                    combined.setException(t);
                    return;
                }
                if (left.decrementAndGet() == 0) {
                    List<Object> values = new ArrayList<>();
                    for (AsyncResult<?> part : (List<AsyncResult<?>>) (List) futures) {
                        try {
                            values.add(part.get());
                        } catch (Exception e) {
                            combined.setException(e);
                            return;
                        }
                    }
                    combined.set(values);
                }
            }, DefaultExecutor.INSTANCE);
        }
        return combined;
    }

    /** The given future as an {@link AsyncResult}. */
    @SuppressWarnings("unchecked")
    public static <V> AsyncResult<V> wrap(Future<V> future) {
        if (future instanceof AsyncResult) {
            return (AsyncResult<V>) future;
        }
        AsyncResult<V> result = new AsyncResult<>();
        if (future == null) {
            result.set(null);
            return result;
        }
        try {
            result.set(future.get());
        } catch (ExecutionException e) {
            result.setException(e.getCause());
        } catch (Throwable t) {
            result.setException(t);
        }
        return result;
    }
}
