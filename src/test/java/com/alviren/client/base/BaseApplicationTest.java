package com.alviren.client.base;

import com.alviren.client.TestApp;
import com.alviren.client.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void theToastShowsOnlyWhenTheLastStartedActivityStops() throws Exception {
        TestApp.start();
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        first.pause().stop();
        assertNull(ShadowToast.getTextOfLatestToast());
        second.pause().stop();
        assertEquals("程序已进入后台运行", ShadowToast.getTextOfLatestToast());
    }
}
