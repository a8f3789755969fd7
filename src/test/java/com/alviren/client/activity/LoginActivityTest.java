package com.alviren.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.view.PasswordFourView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @Test
    public void phoneAndSmsCodeLogInANewUser() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        activity.findViewById(R.id.cb_take).performClick();
        activity.findViewById(R.id.tv_next).performClick();
        TestApp.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_code_layout).getVisibility());
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tv_phone_number)).getText().toString());
        ((PasswordFourView) activity.findViewById(R.id.et_password_view)).setText(TestApp.server.pendingCode("13800000001"));
        TestApp.settle();
        assertTrue(activity.isFinishing());
        assertEquals(2001, shadowOf(activity).getResultCode());
        assertEquals("13800000001", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }
}
