/*
 * Stand-in for the dialog library, which isn't served here: a text in one of Android's own
 * dialogs, shown and dismissed.
 */
package per.goweii.anylayer;

import android.app.AlertDialog;
import android.content.Context;

public class AnyLayer {
    private final AlertDialog dialog;

    public AnyLayer(Context context, CharSequence text) {
        dialog = new AlertDialog.Builder(context).setMessage(text).setCancelable(false).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
