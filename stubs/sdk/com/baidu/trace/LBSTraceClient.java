// Stand-in for the Baidu track SDK: while a trace runs, shows its notification and gathers the device's fixes from
// Android's LocationManager every gather interval; there is no track server here, so nothing is uploaded. Each call is
// answered with success on the main looper.
package com.baidu.trace;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    private static final int SUCCESS = 0, NOTIFICATION_ID = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NotificationManager notificationManager;
    private final LocationManager locationManager;
    private final List<Location> track = new ArrayList<>();
    private final LocationListener gather = track::add;
    private int gatherInterval = 5;

    public LBSTraceClient(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Seconds between two fixes, and between two uploads (none here). */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        notificationManager.notify(NOTIFICATION_ID, trace.notification);
        handler.post(() -> listener.onStartTraceCallback(SUCCESS, "成功"));
    }

    public void startGather(final OnTraceListener listener) {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gatherInterval * 1000L, 0, gather,
                Looper.getMainLooper());
        handler.post(() -> listener.onStartGatherCallback(SUCCESS, "成功"));
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        locationManager.removeUpdates(gather);
        notificationManager.cancel(NOTIFICATION_ID);
        handler.post(() -> listener.onStopTraceCallback(SUCCESS, "成功"));
    }
}
