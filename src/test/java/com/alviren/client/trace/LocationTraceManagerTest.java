package com.alviren.client.trace;

import android.app.Application;
import android.app.Notification;

import com.alviren.client.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocationTraceManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        TestApp.login("15970040008");
        LocationTraceManager.getInstance().stopTrace();
    }

    @Test
    public void traceStartsInTheForegroundGathersAndStopsOnRequest() throws Exception {
        LocationTraceManager manager = LocationTraceManager.getInstance();
        manager.startTrace(app);
        TestApp.settle();
        Object client = field(manager, "traceClient");
        Object trace = field(client, "trace");
        assertEquals("15970040008", field(trace, "entityName"));
        assertEquals("locationTrace", ((Notification) field(trace, "notification")).getChannelId());
        assertTrue((Boolean) field(client, "gathering"));

        manager.stopTrace();
        TestApp.settle();
        assertNull(field(client, "trace"));
        assertFalse((Boolean) field(client, "gathering"));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
