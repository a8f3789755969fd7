/*
 * Positive/negative button callbacks of the dialogs built by DialogTextViewBuilder.
 */
package com.alviren.client.listener;

import android.app.AlertDialog;

public interface DialogClickListener {

    void onPositiveClick(AlertDialog dialog);

    void onNegativeClick(AlertDialog dialog);
}
