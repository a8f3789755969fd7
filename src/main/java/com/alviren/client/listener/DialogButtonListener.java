/*
 * Pair of callbacks for an AlertDialog being shown and dismissed.
 */
package com.alviren.client.listener;

import android.app.AlertDialog;

public interface DialogButtonListener {

    void onShow(AlertDialog dialog);

    void onDismiss(AlertDialog dialog);
}
