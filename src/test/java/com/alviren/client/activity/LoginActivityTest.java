package com.alviren.client.activity;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.view.PasswordFourView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() {
        RxJavaHooks.setOnComputationScheduler(null);
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.settle();
    }

    /** Fills the phone form and taps 下一步. */
    private static void next(LoginActivity activity, String phone, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((AppCompatCheckBox) activity.findViewById(R.id.cb_take)).setChecked(agree);
        click(activity, R.id.tv_next);
    }

    /** Touches the code field (it brings up the number keyboard), then types on that keyboard; '<' is 删除. */
    private static void type(LoginActivity activity, String keys) throws Exception {
        View field = activity.findViewById(R.id.et_password_view);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener onKeys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (char key : keys.toCharArray()) {
            int code = key == '<' ? Keyboard.KEYCODE_DELETE : key;
            onKeys.onPress(code);
            onKeys.onKey(code, new int[]{code});
            onKeys.onRelease(code);
            TestApp.settle();
        }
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

    @Test
    public void aRegisteredUserLogsInWithTheCodeTypedOnTheNumberKeyboardAfterAResend() throws Exception {
        TestApp.login("13911100003");
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_register_agreement);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("注册协议", agreement.getStringExtra("title"));

        next(activity, "13911100003", true);
        clock.triggerActions();
        TestApp.settle();
        assertEquals("60秒", text(activity, R.id.tv_resend));
        assertFalse(activity.findViewById(R.id.tv_resend).isEnabled());
        for (int second = 0; second < 60; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            TestApp.settle();
        }
        assertEquals("重新发送", text(activity, R.id.tv_resend));
        click(activity, R.id.tv_resend);
        clock.triggerActions();
        TestApp.settle();
        assertEquals("60秒", text(activity, R.id.tv_resend));

        type(activity, TestApp.server.pendingCode("13911100003"));
        assertTrue(activity.isFinishing());
        assertEquals(2001, shadowOf(activity).getResultCode());
        assertEquals("13911100003", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void agreementPhoneBadCodeAndFiveAttemptRules() throws Exception {
        TestApp.login("13911100004");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next(activity, "13911100004", false);
        assertEquals("请同意注册协议", ShadowToast.getTextOfLatestToast());
        next(activity, "1391110000", true);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_code_layout).getVisibility());

        next(activity, "13911100004", true);
        String code = TestApp.server.pendingCode("13911100004");
        String wrong = code.equals("000000") ? "111111" : "000000";
        for (int attempt = 1; attempt <= 5; attempt++) {
            ShadowToast.reset();
            type(activity, wrong + "<<<<<<");
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        }
        type(activity, code);
        assertEquals("登录错误次数超过五次，不能登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(code, TestApp.server.pendingCode("13911100004"));
    }
}
