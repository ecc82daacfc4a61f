/*
 * Requeries a CursorSuggestAdapter's cursor when its content changes, if the adapter has
 * autoRequery set, and records whether the requery succeeded as the adapter's validity.
 */
package cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import widget.CursorSuggestAdapter;

public final class CursorContentObserver extends ContentObserver {
    public final CursorSuggestAdapter owner;

    public CursorContentObserver(CursorSuggestAdapter owner) {
        // Handler() binds to the Looper of the constructing thread, so this object must be built
        // on a Looper thread, and onChange runs there.
        super(new Handler());
        this.owner = owner;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        CursorSuggestAdapter adapter = this.owner;
        if (adapter.autoRequery) {
            Cursor cursor = adapter.cursor;
            if (cursor != null) {
                // A closed cursor is left alone, and dataValid is not touched.
                if (cursor.isClosed()) {
                    return;
                }
                adapter.dataValid = adapter.cursor.requery();
            }
        }
    }
}
