package cursor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.widget.Filter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import widget.CursorSuggestAdapter;

@RunWith(RobolectricTestRunner.class)
public class CursorObserversTest {
    @Test
    public void adapterFollowsItsDataAndTheFilterSwapsInANewCursor() {
        CursorSuggestAdapter adapter = new CursorSuggestAdapter();
        AdapterObserver observer = new AdapterObserver(0, adapter);
        observer.onChanged();
        assertTrue(adapter.dataValid);
        observer.onInvalidated();
        assertFalse(adapter.dataValid);

        MatrixCursor current = new MatrixCursor(new String[] {"_id"});
        MatrixCursor found = new MatrixCursor(new String[] {"_id"});
        adapter.changeCursor(current);
        CursorFilter filter = new CursorFilter();
        filter.state = adapter;
        Filter.FilterResults same = new Filter.FilterResults();
        same.values = current;
        filter.publishResults("a", same);
        assertSame(current, adapter.cursor);
        Filter.FilterResults other = new Filter.FilterResults();
        other.values = found;
        filter.publishResults("ab", other);
        assertSame(found, adapter.cursor);
        assertTrue(current.isClosed());
    }
}
