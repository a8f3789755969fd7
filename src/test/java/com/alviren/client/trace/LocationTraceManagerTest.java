package com.alviren.client.trace;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alviren.client.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationTraceManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        TestApp.login("15970040008");
        LocationTraceManager.getInstance().stopTrace();
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void traceStartsInTheForegroundGathersAndStopsOnRequest() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        LocationTraceManager manager = LocationTraceManager.getInstance();
        manager.startTrace(app);
        TestApp.settle();
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("locationTrace", shown.getChannelId());
        assertEquals(5000, device.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        device.simulateLocation(fix(40.0785, 116.6005));
        TestApp.settle();
        List<?> track = (List<?>) field(field(manager, "traceClient"), "track");
        assertEquals(1, track.size());

        manager.stopTrace();
        TestApp.settle();
        assertEquals(0, notifications.getAllNotifications().size());
        device.simulateLocation(fix(40.08, 116.61));
        TestApp.settle();
        assertEquals(1, track.size());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
