package futures;

import async.AsyncResult;

import java.util.List;

/**
 * Done when all of its parts are done: the list of their values, or the first failure.
 */
public final class CombinedFuture extends AsyncResult<List<Object>> {
}
