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
     * Toasts the meaning of a map search error code (AMapException codes; 1000 is success).
     */
    public static void showErrorCode(Context context, int errorCode) {
        String msg;
        switch (errorCode) {
            case 1000:
                return;
            case 1001:
            case 1002:
            case 1008:
            case 1013:
                msg = "地图服务key或签名校验失败";
                break;
            case 1003:
                msg = "请求的服务不存在";
                break;
            case 1004:
            case 1005:
            case 1010:
                msg = "访问过于频繁，请稍后再试";
                break;
            case 1012:
                msg = "权限不足，服务请求被拒绝";
                break;
            case 1100:
            case 1101:
            case 1203:
                msg = "服务端错误";
                break;
            case 1102:
            case 1103:
            case 1802:
                msg = "连接超时";
                break;
            case 1200:
            case 1201:
            case 1901:
                msg = "请求参数非法";
                break;
            case 1804:
            case 1806:
                msg = "网络异常，请检查网络";
                break;
            default:
                msg = "查询出错：" + errorCode;
                break;
        }
        show(context, msg);
    }
}
