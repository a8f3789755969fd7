package com.alviren.client.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.net.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafetyActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        TestApp.login("15970040001");
    }

    @Test
    public void showsProtectionStatesFromTheServerAndOpensItsPages() {
        ActivityController<SafetyActivity> controller = Robolectric.buildActivity(SafetyActivity.class).setup();
        SafetyActivity activity = controller.get();
        TestApp.settle();
        assertEquals("未设置", text(activity, R.id.tv_emergency_contact_state));
        assertEquals("中级保护", text(activity, R.id.tv_user_location_state));

        RetrofitClient.getApi().updateEmergencyContact("13900001111", "张三", "1").toBlocking().first();
        RetrofitClient.getApi().updateUserPosition("1").toBlocking().first();
        controller.pause().resume();
        TestApp.settle();
        assertEquals("已设置", text(activity, R.id.tv_emergency_contact_state));
        assertEquals("高级保护", text(activity, R.id.tv_user_location_state));

        Object[][] pages = {{R.id.ll_emergency_contact, EmergencyContactActivity.class},
                {R.id.ll_location_protect, UserLocationActivity.class}, {R.id.ll_police, PoliceActivity.class},
                {R.id.ll_legal_provision, WebViewActivity.class}};
        for (Object[] page : pages) {
            activity.findViewById((Integer) page[0]).performClick();
            TestApp.settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) page[1]).getName(), next.getComponent().getClassName());
        }
    }

    private static String text(SafetyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
