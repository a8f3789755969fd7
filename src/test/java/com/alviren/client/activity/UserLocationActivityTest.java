package com.alviren.client.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.Switch;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.trace.LocationTraceManager;
import com.alviren.client.trace.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserLocationActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        LocationTraceManager.getInstance().stopTrace();
    }

    @Test
    public void switchSavesTheSettingAndStartsOrStopsTheTrace() throws Exception {
        TestApp.login("15970040003");
        UserLocationActivity activity = Robolectric.buildActivity(UserLocationActivity.class).setup().get();
        TestApp.settle();
        Switch toggle = activity.findViewById(R.id.mSwitch);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        TestApp.settle();
        assertEquals("1", position("15970040003"));
        assertTrue(tracing());

        toggle.performClick();
        TestApp.settle();
        assertEquals("0", position("15970040003"));
        assertFalse(tracing());
    }

    @Test
    public void duringTheSosPeriodTheSwitchIsForcedOn() throws Exception {
        TestApp.login("15970040004");
        UserLocationActivity activity = Robolectric.buildActivity(UserLocationActivity.class).setup().get();
        TestApp.settle();
        Switch toggle = activity.findViewById(R.id.mSwitch);
        toggle.performClick();
        TestApp.settle();
        PoliceActivity police = Robolectric.buildActivity(PoliceActivity.class).setup().get();
        police.findViewById(R.id.ll_call_police).performClick();
        TestApp.settle();

        toggle.performClick();
        TestApp.settle();
        assertTrue(toggle.isChecked());
        assertEquals("报警时间内需开启定位保障安全", ShadowToast.getTextOfLatestToast());
        assertEquals("1", position("15970040004"));
        assertTrue(tracing());

        PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
                .putLong("sosTime", System.currentTimeMillis() - 31 * 60 * 1000L);
        toggle.performClick();
        TestApp.settle();
        assertFalse(toggle.isChecked());
        assertEquals("0", position("15970040004"));
        assertFalse(tracing());
    }

    private static String position(String phone) {
        return TestApp.server.user(phone).get("position").getAsString();
    }

    // A running trace shows its notification.
    private static boolean tracing() {
        Context app = RuntimeEnvironment.getApplication();
        return !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty();
    }
}
