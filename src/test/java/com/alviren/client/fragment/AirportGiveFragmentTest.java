package com.alviren.client.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.activity.ChoiceAddressActivity;
import com.alviren.client.activity.MainActivity;
import com.alviren.client.activity.MainActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Drop-off to Beijing Capital for flight CA1501 (PEK→SHA, 08:30 tomorrow) from Guomao, about 44 min away. */
@RunWith(RobolectricTestRunner.class)
public class AirportGiveFragmentTest {

    private MainActivity host;
    private View form;
    private final String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis() + 86400000L);

    @Before
    public void setUp() throws Exception {
        shadowOf(TestApp.start()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host = MainActivityTest.home();
        form = MainActivityTest.<AirportGiveFragment>tab(host, 1).getView();
    }

    private void click(int id) {
        form.findViewById(id).performClick();
        TestApp.settle(); // also lets Butterknife take the next click
    }

    /** Picks the use time in the date picker (opened at the time already in the field). */
    private void pickTime(String time) {
        ((TextView) form.findViewById(R.id.et_departure_time)).setText(day + " " + time);
        click(R.id.et_departure_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.settle();
    }

    private void fillForm(String phone, String time) {
        TestApp.login(phone);
        ((TextView) form.findViewById(R.id.et_fight_number)).setText("CA1501");
        pickTime(time);
        assertEquals("北京首都国际机场", ((TextView) form.findViewById(R.id.et_origin)).getText().toString());
        click(R.id.et_terminal);
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ChoiceAddressActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(host).receiveResult(request, 1001, new Intent().putExtra("addressTitle", "国贸大厦")
                .putExtra("address", "建国门外大街1号").putExtra("city", "北京")
                .putExtra("longitude", "116.4605").putExtra("latitude", "39.9093"));
        TestApp.settle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_price).getVisibility());
        click(R.id.ll_economics);
    }

    /** Presses reserve; answers the risk warning with that button (0: expects none); waits for the payment's answer. */
    private void reserve(int warningButton) throws InterruptedException {
        click(R.id.btn_reserve);
        Dialog warning = ShadowDialog.getLatestDialog();
        View title = warning.findViewById(R.id.tv_title);
        if (warningButton == 0) {
            assertNull(title);
        } else {
            assertEquals("警告", ((TextView) title).getText().toString());
            ((AlertDialog) warning).getButton(warningButton).performClick();
            TestApp.settle();
        }
        for (int i = 0; i < 250 && warningButton != AlertDialog.BUTTON_NEGATIVE
                && !"失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20); // the payment answers from its own thread
            TestApp.settle();
        }
    }

    private JsonArray orders(String phone) {
        return TestApp.server.user(phone).getAsJsonArray("orders");
    }

    @Test
    public void riskyBookingWarnsThenSavesTheOrderAndUnpaidShowsFailure() throws Exception {
        fillForm("13900000501", "07:00");
        String economy = ((TextView) form.findViewById(R.id.tv_economics_price1)).getText().toString();
        reserve(AlertDialog.BUTTON_POSITIVE);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = orders("13900000501").get(0).getAsJsonObject();
        assertEquals(1, orders("13900000501").size());
        assertEquals("CA1501", order.get("flight_num").getAsString());
        assertEquals("经济", order.get("motorcycle_type").getAsString());
        assertEquals("2", order.get("order_type").getAsString());
        assertEquals("1", order.get("dangerous").getAsString());
        assertEquals(economy, order.get("money").getAsString());
        assertEquals("建国门外大街1号", order.get("on_car_address").getAsString());
    }

    @Test
    public void cancelledWarningSavesNothingAndASafeTimeBooksWithoutWarning() throws Exception {
        fillForm("13900000502", "07:00");
        reserve(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, orders("13900000502").size());
        pickTime("06:00");
        click(R.id.ll_economics);
        reserve(0);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders("13900000502").size());
        assertEquals("0", orders("13900000502").get(0).getAsJsonObject().get("dangerous").getAsString());
    }

    @Test
    public void anUnknownFlightAfterPricingLeavesTheFormIncomplete() throws Exception {
        fillForm("13900000503", "06:00");
        ((TextView) form.findViewById(R.id.et_fight_number)).setText("CA9999"); // looked up once typing pauses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        click(R.id.btn_reserve);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders("13900000503").size());
    }

    @Test
    public void leavingTheFormWhileAFlightNumberWaitsLooksNothingUp() {
        ((TextView) form.findViewById(R.id.et_fight_number)).setText("CA1501");
        AirportGiveFragment fragment = MainActivityTest.tab(host, 1);
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }
}
