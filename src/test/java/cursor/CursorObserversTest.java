/*
 * Checks that the adapter observer sets the adapter's dataValid on a change and clears it on
 * invalidation. It also checks that the content observer, with autoRequery on, marks the data
 * valid for an open cursor but leaves it false once the cursor is closed.
 */
package cursor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import widget.CursorSuggestAdapter;

@RunWith(RobolectricTestRunner.class)
public class CursorObserversTest {
    @Test
    public void adapterFollowsItsDataAndSkipsAClosedCursor() {
        CursorSuggestAdapter adapter = new CursorSuggestAdapter();
        AdapterObserver observer = new AdapterObserver(0, adapter);
        observer.onChanged();
        assertTrue(adapter.dataValid);
        observer.onInvalidated();
        assertFalse(adapter.dataValid);

        adapter.autoRequery = true;
        adapter.cursor = new MatrixCursor(new String[] {"_id"});
        CursorContentObserver contentObserver = new CursorContentObserver(adapter);
        contentObserver.onChange(true);
        assertTrue(adapter.dataValid);
        // dataValid is reset by hand so that the next change shows whether the closed cursor is
        // skipped.
        adapter.dataValid = false;
        adapter.cursor.close();
        contentObserver.onChange(true);
        assertFalse(adapter.dataValid);
    }
}
