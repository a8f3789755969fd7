package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PoliceActivityTest {
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() throws Exception {
        TestApp.start(DAY); // the backend is a day ahead: a trip picked up tomorrow is under way
    }

    @Test
    public void showsTheFixDialsPoliceAndSendsSosForTheCurrentTrip() {
        TestApp.login("15970040005");
        TestApp.book(-1, "经济");
        JsonObject order = TestApp.server.user("15970040005").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("66", order.get("order_status").getAsString());

        PoliceActivity activity = Robolectric.buildActivity(PoliceActivity.class).setup().get();
        TestApp.settle();
        assertEquals("北京市顺义区首都机场路", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());

        activity.findViewById(R.id.ll_call_police).performClick();
        TestApp.settle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
        JsonArray sos = TestApp.server.user("15970040005").getAsJsonArray("sos");
        assertEquals(1, sos.size());
        assertEquals(order.get("id"), sos.get(0).getAsJsonObject().get("order_id"));
        assertEquals("116.6005,40.0785", sos.get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void withoutACurrentTripNoSosIsSent() {
        TestApp.login("15970040006");
        PoliceActivity activity = Robolectric.buildActivity(PoliceActivity.class).setup().get();
        activity.findViewById(R.id.ll_call_police).performClick();
        TestApp.settle();
        assertEquals("没有可报警触发求助订单", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestApp.server.user("15970040006").getAsJsonArray("sos").size());
    }

    @Test
    public void anAlarmBeforeTheFirstFixIsSentWithTheFix() {
        TestApp.login("15970040007");
        TestApp.book(-1, "经济");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        PoliceActivity activity = Robolectric.buildActivity(PoliceActivity.class).setup().get();
        activity.findViewById(R.id.ll_call_police).performClick();
        TestApp.settle();
        assertEquals(0, TestApp.server.user("15970040007").getAsJsonArray("sos").size());

        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JsonArray sos = TestApp.server.user("15970040007").getAsJsonArray("sos");
        assertEquals(1, sos.size());
        assertEquals("116.6005,40.0785", sos.get(0).getAsJsonObject().get("address").getAsString());
    }
}
