package com.alviren.client.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.LocationTraceManager;
import com.alviren.client.trace.PreferenceStore;
import com.alviren.client.trace.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        LocationTraceManager.getInstance().stopTrace();
    }

    /** The home screen as it shows behind the signature check: MainActivity's own steps after it. */
    public static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.initViews();
        activity.loadData();
        TestApp.settle();
        return activity;
    }

    /** The booking fragment on that tab of the home screen's pager: 0 pickup, 1 drop-off. */
    public static <T extends Fragment> T tab(MainActivity home, int position) {
        return (T) ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.viewpager_page)).getAdapter()).getItem(position);
    }

    private static boolean tracing() throws Exception {
        Field trace = LocationTraceManager.class.getDeclaredField("trace");
        trace.setAccessible(true);
        return trace.get(LocationTraceManager.getInstance()) != null;
    }

    /** A tap, then what it posted (ButterKnife re-enables clicks by a post). */
    private static void click(View view) {
        view.performClick();
        TestApp.settle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchedFromTheLauncherTheForeignSignatureIsRefused() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("签名不一致！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchAndTheDrawerOpensLoginThenItsScreensAndThePositionStartsTheTrace() throws Exception {
        MainActivity activity = home();
        TabLayout tabs = activity.findViewById(R.id.tablayout_page);
        click((View) tabs.getTabAt(1).getCustomView().getParent());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_page)).getCurrentItem());
        assertEquals(Color.parseColor("#29a2c0"), ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_content)).getCurrentTextColor());
        assertEquals(Color.parseColor("#bbbbbb"), ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_content)).getCurrentTextColor());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity.findViewById(R.id.image_side_bar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame drawn once the slide's time has passed
        TestApp.settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(activity.findViewById(R.id.tv_account));
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestApp.login("13911100001");
        RetrofitClient.getApi().updateUserPosition("1").toBlocking().first();
        PreferenceStore.getInstance(app).remove("phone"); // LoginActivity leaves saving the phone to its caller
        shadowOf(activity).receiveResult(login, 2001, new Intent().putExtra("phone", "13911100001"));
        TestApp.settle();
        assertEquals("13911100001", UserSession.getLoginPhone(app));
        assertEquals("13911100001", text(activity, R.id.tv_company_name));
        assertTrue(tracing());

        click(activity.findViewById(R.id.tv_account));
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionAndStopsTheTrace() throws Exception {
        TestApp.login("13911100002");
        MainActivity activity = home();
        LocationTraceManager.getInstance().startTrace(activity);
        click(activity.findViewById(R.id.tv_company_name));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出账号", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", UserSession.getLoginPhone(activity));
        assertEquals("登录/注册", text(activity, R.id.tv_company_name));
        assertFalse(tracing());
    }

    @Test
    public void complaintDialsTheServiceNumber() {
        MainActivity activity = home();
        click(activity.findViewById(R.id.tv_complaint));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }
}
