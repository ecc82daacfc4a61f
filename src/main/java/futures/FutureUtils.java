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
    /** The future of fn applied to the input's value (fn runs on the executor); failures pass through. */
    public static <I, O> AsyncResult<O> transformAsync(AsyncResult<I> input,
            java.util.function.Function<? super I, ? extends AsyncResult<O>> fn, java.util.concurrent.Executor executor) {
        AsyncResult<O> output = new AsyncResult<>();
        addCallback(input, new FutureCallback<I>() {
            @Override
            public void onSuccess(I value) {
                propagateTo(fn.apply(value), output);
            }

            @Override
            public void onFailure(Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }

    private static <O> void propagateTo(AsyncResult<O> from, AsyncResult<O> to) {
        addCallback(from, new FutureCallback<O>() {
            @Override
            public void onSuccess(O value) {
                to.set(value);
            }

            @Override
            public void onFailure(Throwable t) {
                to.setException(t);
            }
        }, DefaultExecutor.INSTANCE);
    }

    /** Hands the future's outcome to the completer once it is done (a cancellation fails it). */
    public static <V> void propagate(boolean propagateCancel, AsyncResult<V> future, completion.Completer<V> completer, java.util.concurrent.Executor executor) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Throwable t) {
                completer.setException(t);
            }
        }, executor);
    }
}
