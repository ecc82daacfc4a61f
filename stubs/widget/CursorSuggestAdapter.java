// Stand-in for appcompat's suggestions cursor adapter: the fields and calls the cursor observers
// and filter use.
package widget;

import android.database.Cursor;
import android.database.DataSetObservable;
import android.view.View;
import cursor.CursorState;

public class CursorSuggestAdapter extends CursorState {
    public boolean dataValid;
    public boolean autoRequery;
    public View anchorView;
    public Object queryArgs;
    private final DataSetObservable observable = new DataSetObservable();

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }

    public CharSequence convertToString(Cursor cursor) {
        return cursor == null ? "" : cursor.toString();
    }

    public Cursor runQuery(Object queryArgs, String query) {
        return null;
    }

    /**
     * Unlike appcompat's CursorAdapter, swapping the cursor here notifies no observers; dataValid
     * just tracks non-null.
     */
    public void changeCursor(Cursor newCursor) {
        if (cursor != null && cursor != newCursor) {
            cursor.close();
        }
        cursor = newCursor;
        dataValid = newCursor != null;
    }
}
