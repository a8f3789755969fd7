// Stand-in for the Baidu track SDK: the track service's callbacks.
package com.baidu.trace.model;

public interface OnTraceListener {
    void onBindServiceCallback(int status, String message);

    void onStartTraceCallback(int status, String message);

    void onStopTraceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStopGatherCallback(int status, String message);

    void onPushCallback(byte type, PushMessage message);

    void onInitBOSCallback(int status, String message);
}
