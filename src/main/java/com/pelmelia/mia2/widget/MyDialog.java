/*
 * Builds and shows a two-button dialog from R.layout.dialog in one call. setCancelable(false)
 * stops back or an outside tap from closing it, so it ends only through a button, which dismisses
 * the dialog first and then calls the matching listener.
 */
package com.pelmelia.mia2.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmelia.mia2.R;

/**
 * A message with two buttons; either button closes the dialog and calls its listener.
 */
public class MyDialog {

    public interface OnConfirmListener {
        void onConfirmClick();
    }

    public interface OnCancelListener {
        void onCancelClick();
    }

    /**
     * The message goes into R.id.text, and each button's label is passed in next to its listener.
     */
    public static void show(Activity activity, String message, final OnConfirmListener confirmListener,
                              final OnCancelListener cancelListener, String confirmText, String cancelText) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.text)).setText(message);
        Button confirm = dialog.findViewById(R.id.confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog or finish the activity without this one still being shown.
                dialog.dismiss();
                confirmListener.onConfirmClick();
            }
        });
        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelListener.onCancelClick();
            }
        });
        dialog.show();
    }
}
