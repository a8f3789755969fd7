// Stand-in for the Baidu track SDK: keeps whether a trace runs and gathers (nothing is uploaded) and answers each call with success on the main looper.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private static final int SUCCESS = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5, packInterval = 30;
    private Trace trace;
    private boolean gathering;

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        this.trace = trace;
        handler.post(() -> listener.onStartTraceCallback(SUCCESS, "成功"));
    }

    public void startGather(final OnTraceListener listener) {
        gathering = true;
        handler.post(() -> listener.onStartGatherCallback(SUCCESS, "成功"));
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        this.trace = null;
        gathering = false;
        handler.post(() -> listener.onStopTraceCallback(SUCCESS, "成功"));
    }
}
