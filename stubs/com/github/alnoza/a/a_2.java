// Stand-in for the dialog library: a builder of alert dialogs, built on the platform AlertDialog.
package com.github.alnoza.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class a_2 {
    // Dialog style.
    public enum e { ALERT, NOTIFICATION }

    // Button style: a POSITIVE button confirms, a DEFAULT one declines.
    public enum d_2 { POSITIVE, DEFAULT }

    // Button text alignment.
    public enum b_2 { JUSTIFIED }

    public static final class a_3 {
        private final AlertDialog.Builder builder;

        public a_3(Context context) {
            this.builder = new AlertDialog.Builder(context);
        }

        public a_3 a(e style) {
            builder.setIcon(style == e.ALERT ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info);
            return this;
        }

        public a_3 b(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public a_3 a(int messageRes) {
            builder.setMessage(messageRes);
            return this;
        }

        public a_3 a(String text, int textColor, int backgroundColor, d_2 style, b_2 alignment,
                     DialogInterface.OnClickListener listener) {
            if (style == d_2.POSITIVE) {
                builder.setPositiveButton(text, listener);
            } else {
                builder.setNegativeButton(text, listener);
            }
            return this;
        }

        public AlertDialog b() {
            return builder.show();
        }
    }
}
