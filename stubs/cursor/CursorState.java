// Stand-in for appcompat's cursor adapter state: the current cursor.
package cursor;

import android.database.Cursor;

public class CursorState {
    public Cursor cursor;
}
