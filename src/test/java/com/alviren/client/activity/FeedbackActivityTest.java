package com.alviren.client.activity;

import android.widget.EditText;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    private static FeedbackActivity open(String phone) {
        TestApp.login(phone);
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void feedbackIsSentThenTheScreenCloses() {
        FeedbackActivity activity = open("15970040007");
        ((EditText) activity.findViewById(R.id.et_content)).setText("司机很准时");
        activity.findViewById(R.id.btn_submit).performClick();
        TestApp.settle();
        JsonArray suggestions = TestApp.server.user("15970040007").getAsJsonArray("suggestions");
        assertEquals("司机很准时", suggestions.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankFeedbackIsRefused() {
        FeedbackActivity activity = open("15970040009");
        ((EditText) activity.findViewById(R.id.et_content)).setText("  ");
        activity.findViewById(R.id.btn_submit).performClick();
        TestApp.settle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, TestApp.server.user("15970040009").getAsJsonArray("suggestions").size());
    }
}
