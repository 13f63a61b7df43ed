package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog under its obfuscated name, handed on to the
 * platform's android.app.AlertDialog.
 */
public class m {

    private final AlertDialog dialog;

    m(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /** AlertDialog.Builder */
    public static class a {

        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** setMessage */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** setPositiveButton */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** setNegativeButton */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** create */
        public m b() {
            return new m(builder.create());
        }
    }
}
