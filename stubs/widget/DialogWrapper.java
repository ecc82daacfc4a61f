// Stand-in for appcompat's list dialog wrapper: its alert dialog, shown or dismissed.
package widget;

import android.app.AlertDialog;

public class DialogWrapper {
    public AlertDialog alertDialog;

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}
