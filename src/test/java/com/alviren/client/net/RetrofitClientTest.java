package com.alviren.client.net;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alviren.client.TestApp;
import com.alviren.client.activity.LoginActivity;
import com.alviren.client.activity.MainActivity;
import com.alviren.client.bean.FlightServerInfo;
import com.alviren.client.trace.DesCrypto;
import com.alviren.client.trace.PreferenceStore;
import com.alviren.client.trace.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @Test
    public void theSessionCookieIsStoredEncryptedAndSentBack() throws Exception {
        Application app = TestApp.start();
        assertEquals(1102, RetrofitClient.getApi().getUserLocation("").toBlocking().first().getCode());
        TestApp.login("13911100005");
        assertTrue(DesCrypto.decrypt(PreferenceStore.getInstance(app).getString("cookie", "")).startsWith("sid="));
        assertEquals(0, RetrofitClient.getApi().getUserLocation("").toBlocking().first().getCode());
    }

    @Test
    public void aRequestThatCannotConnectBeforeAnyCookieFailsWithItsOwnError() throws Exception {
        TestApp.start();
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        TestApp.pointAt(closed.getLocalPort());
        try {
            RetrofitClient.getApi().getAirportInfo("").toBlocking().first();
            throw new AssertionError("answered");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ConnectException);
        }
    }

    @Test
    public void responseCodesSucceedShowTheirMessageOrSendTheUserToLogInAgain() throws Exception {
        Application app = TestApp.start();
        TestApp.login("13911100006");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(RetrofitClient.checkResponseCode(activity, 0, false));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(RetrofitClient.checkResponseCode(activity, 1108, false));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(RetrofitClient.checkResponseCode(activity, 1102, false));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("exitAgainLogin", main.getStringExtra("type"));
        assertEquals("", UserSession.getLoginPhone(app));
        assertEquals("", PreferenceStore.getInstance(app).getString("cookie", ""));
    }

    @Test
    public void anAnswerFetchedOnTheIoSchedulerReachesItsSubscriberOnTheMainThread() throws Exception {
        TestApp.start();
        RxJavaHooks.reset();
        AtomicReference<Thread> delivered = new AtomicReference<>();
        RetrofitClient.getApi().getAirportInfo("").compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<FlightServerInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onNext(FlightServerInfo info) {
                        delivered.set(Thread.currentThread());
                    }
                });
        for (int i = 0; i < 200 && delivered.get() == null; i++) {
            Thread.sleep(50);
            TestApp.settle();
        }
        assertEquals(Looper.getMainLooper().getThread(), delivered.get());
    }
}
