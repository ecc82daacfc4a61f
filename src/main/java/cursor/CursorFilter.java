/*
 * Runs the adapter's query for the typed text on the Filter worker thread, then hands the
 * resulting cursor back to the adapter on the UI thread in publishResults. The state field must
 * hold a CursorSuggestAdapter, because each method uses it as that adapter.
 */
package cursor;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import widget.CursorSuggestAdapter;

public final class CursorFilter extends Filter {
    public CursorState state;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        CursorState state = this.state;
        Cursor cursor = (Cursor) resultValue;
        return ((CursorSuggestAdapter) state).convertToString(cursor);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        CursorSuggestAdapter adapter = (CursorSuggestAdapter) this.state;
        String query = "";
        // A null constraint is queried as the empty string.
        if (charSequence != null) {
            query = charSequence.toString();
        }
        Cursor resultCursor = null;
        // 仅在 View 可见时执行查询
        View view = adapter.anchorView;
        // When the anchor view or its window is hidden, no query runs and the result is empty with
        // a count of 0.
        if (view.getVisibility() == View.VISIBLE && view.getWindowVisibility() == View.VISIBLE) {
            try {
                Cursor queryCursor = adapter.runQuery(adapter.queryArgs, query);
                if (queryCursor != null) {
                    // Calling getCount here makes the cursor load its rows on the worker thread
                    // instead of on the UI thread.
                    queryCursor.getCount(); // force window fill
                    resultCursor = queryCursor;
                }
            } catch (RuntimeException e) {
                // 查询失败时返回空结果
                resultCursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (resultCursor != null) {
            filterResults.count = resultCursor.getCount();
            filterResults.values = resultCursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        Cursor cursor = this.state.cursor;
        Object values = filterResults.values;
        // An empty result, or the cursor already shown, leaves the adapter unchanged, so hidden
        // views and failed queries keep the previous suggestions.
        if (values == null || values == cursor) {
            return;
        }
        Cursor newCursor = (Cursor) values;
        ((CursorSuggestAdapter) this.state).changeCursor(newCursor);
    }
}
