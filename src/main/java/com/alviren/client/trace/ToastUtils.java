package com.alviren.client.trace;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    /**
     * Toasts a failing map search code.
     */
    public static void showErrorCode(Context context, int errorCode) {
        show(context, "查询出错：" + errorCode);
    }
}
