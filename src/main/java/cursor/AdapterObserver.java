/*
 * Forwards data-set events to one of two targets chosen by kind. For 0 it sets the valid flag on a
 * CursorSuggestAdapter and passes the event on; for any other value it shows a DialogWrapper again
 * or dismisses it.
 */
package cursor;

import android.database.DataSetObserver;

import widget.DialogWrapper;
import widget.CursorSuggestAdapter;

public final class AdapterObserver extends DataSetObserver {
    public final Object target;
    /**
     * Decides how target is cast, so a target of the wrong type makes both callbacks throw
     * ClassCastException.
     */
    public final int kind;

    public AdapterObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0 :
                CursorSuggestAdapter adapter = (CursorSuggestAdapter) this.target;
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                break;
            default:
                DialogWrapper dialogWrapper = (DialogWrapper) this.target;
                // A dialog is shown again only if it is already on screen; a hidden dialog stays
                // hidden when the data changes.
                if (dialogWrapper.alertDialog.isShowing()) {
                    dialogWrapper.show();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 0 :
                CursorSuggestAdapter adapter = (CursorSuggestAdapter) this.target;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                break;
            default:
                DialogWrapper dialog = (DialogWrapper) this.target;
                dialog.dismiss();
                break;
        }
    }
}
