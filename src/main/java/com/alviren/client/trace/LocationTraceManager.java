/*
 * Holds one process-wide Baidu trace session for the passenger app. startTrace builds the Trace,
 * the LBSTraceClient and a listener the first time, or after a stop, and then starts tracing and
 * gathering. stopTrace stops the trace and drops all three, so the next start builds new ones.
 * These three fields are the shared state, and startTrace reuses them when none is null. The trace
 * carries a notification with a fixed title, built with a channel id from Android O on.
 */
package com.alviren.client.trace;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.alviren.client.R;

public class LocationTraceManager {
    private static LocationTraceManager instance = null;
    private Trace trace;
    private LBSTraceClient traceClient;
    private OnTraceListener traceListener;

    /**
     * Creates the instance lazily. The second null check under the class lock stops two threads
     * that both saw null from each making an instance.
     */
    public static LocationTraceManager getInstance() {
        if (instance == null) {
            synchronized (LocationTraceManager.class) {
                if (instance == null) {
                    instance = new LocationTraceManager();
                }
            }
        }

        return instance;
    }

    public void startTrace(final Context context) {
        Context applicationContext = context.getApplicationContext();
        // A missing piece rebuilds all three together. The stored "phone" preference, passed
        // through DesCrypto.decrypt with an empty default, becomes the Trace's entity name.
        if (trace == null || traceClient == null || traceListener == null) {
            String  phone= DesCrypto.decrypt(PreferenceStore.getInstance(applicationContext).getString("phone", ""));
            trace = new Trace(207091L, phone, false);
            traceClient = new LBSTraceClient(applicationContext);

            // 设置通知栏
            trace.setNotification(buildNotification(applicationContext));

            // Sets the client's gather and pack intervals to 5 and 30.
            traceClient.setInterval(5, 30);

            traceListener = new OnTraceListener() {
                @Override
                public void onBindServiceCallback(int i, String s) {

                }

                @Override
                public void onStartTraceCallback(int i, String s) {
                    // A start status of 0 triggers gathering from the callback, while startTrace
                    // below also calls startGather directly.
                    if (i == 0) {
                        traceClient.startGather(traceListener);
                    }
                }

                @Override
                public void onStopTraceCallback(int i, String s) {

                }

                @Override
                public void onStartGatherCallback(int i, String s) {

                }

                @Override
                public void onStopGatherCallback(int i, String s) {

                }

                @Override
                public void onPushCallback(byte b, PushMessage pushMessage) {

                }

                @Override
                public void onInitBOSCallback(int i, String s) {

                }
            };
        }

        traceClient.startTrace(trace, traceListener);
        traceClient.startGather(traceListener);
    }

    public void stopTrace() {
        // Does nothing unless a session was built. Afterwards, startTrace has to rebuild
        // everything before tracing again.
        if (trace != null && traceClient != null && traceListener != null) {
            traceClient.stopTrace(trace, traceListener);
            trace = null;
            traceClient = null;
            traceListener = null;
        }
    }

    private Notification buildNotification(Context context) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notification = buildOreoNotification(context);

        } else {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.icon);
            builder.setContentTitle("示例出行乘客用户端");
            notification = builder.build();
        }

        return notification;
    }

    /**
     * From Android O a notification needs a channel id, so "locationTrace" is passed here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildOreoNotification(Context context) {

        return new Notification.Builder(context, "locationTrace")
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle("示例出行乘客用户端")
                .build();

    }
}
