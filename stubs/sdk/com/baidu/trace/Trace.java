// Stand-in for the Baidu track SDK: the entity whose track is recorded, and the notification of its service.
package com.baidu.trace;

import android.app.Notification;

public class Trace {
    private final long serviceId;
    private final String entityName;
    private final boolean needObjectStorage;
    private Notification notification;

    public Trace(long serviceId, String entityName, boolean needObjectStorage) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.needObjectStorage = needObjectStorage;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
