package com.alviren.client;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alviren.client.bean.EnquiryInfo;
import com.alviren.client.bean.LoginCheckInfo;
import com.alviren.client.net.ApiService;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.DesCrypto;
import com.alviren.client.trace.PreferenceStore;
import com.alviren.client.trace.UserSession;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.internal.DebouncingOnClickListener;

import launcher.Device;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the app installed as the launcher installs it, talking to the stub backend on this machine. */
public final class TestApp {

    public static BackendServer server;
    private static long serverClockOffset;

    /**
     * Installs the package, points a fresh RetrofitClient at the stub backend (started once), and runs the io
     * scheduler's work in place so that a test only has to let the main looper run (see settle).
     */
    public static Application start() throws Exception {
        return start(0);
    }

    /** As start(), with the backend's clock that many milliseconds ahead (later order statuses). */
    public static Application start(long clockOffsetMillis) throws Exception {
        if (server == null || serverClockOffset != clockOffsetMillis) {
            if (server != null) {
                server.stop();
            }
            server = BackendServer.start(0, clockOffsetMillis);
            serverClockOffset = clockOffsetMillis;
        }
        pointAt(server.port());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Butterknife takes no click until a runnable it posts has run; one dropped at a test's end would leave it off.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        return Device.install();
    }

    /** Makes the app's next RetrofitClient talk to that port on this machine. */
    public static void pointAt(int port) throws Exception {
        System.setProperty("alviren.baseUrl", "http://127.0.0.1:" + port + "/");
        Field api = RetrofitClient.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(null, null);
    }

    /** Logs the phone in (registering it the first time) through the app's own client, as LoginActivity does. */
    public static void login(String phone) {
        ApiService api = RetrofitClient.getApi();
        LoginCheckInfo check = UserSession.parseResponseObject(new LoginCheckInfo(),
                api.checkPhone(DesCrypto.encrypt(phone), 1, "1").toBlocking().first());
        String code = server.pendingCode(phone);
        if (check.getData().getRegisted() == 1) {
            api.login(DesCrypto.encrypt(phone), DesCrypto.encrypt(code), "1").toBlocking().first();
        } else {
            api.regist(phone, code).toBlocking().first();
        }
        PreferenceStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .putString("phone", DesCrypto.encrypt(phone));
    }

    /**
     * Books a PEK → 国贸 ride (44 min) of that car class, picked up that many minutes from the backend's now, through
     * the app's own client as the booking screens do.
     */
    public static void book(long minutes, String carClass) {
        ApiService api = RetrofitClient.getApi();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                .format(new Date(System.currentTimeMillis() + serverClockOffset + minutes * 60000));
        EnquiryInfo offer = api.queryProduct("CA1501", time, "1", "1", "北京首都国际机场", "116.603039", "40.080111",
                "国贸大厦", "116.461", "39.909", "010").toBlocking().first();
        api.saveOrder("CA1501", "专车", carClass, offer.getData().getOffer_id(), "2", "1", "0").toBlocking().first();
    }

    /** A screen's list (mRecycleListView) laid out on a phone-sized area, so that its rows exist. */
    public static RecyclerView rows(Activity list) {
        RecyclerView view = list.findViewById(R.id.mRecycleListView);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** Runs what the app posted to the main thread (answers of the backend, toasts, dialogs). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
