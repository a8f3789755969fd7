// Stand-in for the Baidu track SDK: the entity whose track is recorded, and the notification of its service.
package com.baidu.trace;

import android.app.Notification;

public class Trace {
    Notification notification;

    public Trace(long serviceId, String entityName, boolean needObjectStorage) {
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
