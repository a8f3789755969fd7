/*
 * Callback that reports a dialog, the pressed button and a string result.
 */
package com.alviren.client.listener;

import android.content.DialogInterface;

public interface DialogResultCallback {

    void onResult(DialogInterface dialog, int which, String result);
}
