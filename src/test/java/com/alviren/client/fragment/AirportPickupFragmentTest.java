package com.alviren.client.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.activity.ChoiceAddressActivity;
import com.alviren.client.activity.MainActivity;
import com.alviren.client.activity.MainActivityTest;
import com.alviren.client.activity.PaySuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AirportPickupFragmentTest {

    /** Alipay answering paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    private MainActivity host;
    private View form;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        host = MainActivityTest.home();
        form = MainActivityTest.<AirportPickupFragment>tab(host, 0).getView();
    }

    /** Flight CA1502 (SHA→PEK, 14:15) tomorrow at 14:30, to an address in Beijing's centre; prices still loading. */
    private void fillForm(String phone) {
        TestApp.login(phone);
        text(R.id.et_fight_number).setText("CA1502");
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis() + 86400000L);
        text(R.id.et_departure_time).setText(day + " 14:30");
        click(R.id.et_departure_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.settle();
        assertEquals("北京首都国际机场", text(R.id.et_origin).getText().toString());
        click(R.id.et_terminal);
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ChoiceAddressActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(host).receiveResult(request, 1001, new Intent().putExtra("addressTitle", "国贸大厦")
                .putExtra("address", "建国门外大街1号").putExtra("city", "北京")
                .putExtra("longitude", "116.4605").putExtra("latitude", "39.9093"));
    }

    private void click(int id) {
        form.findViewById(id).performClick();
        TestApp.settle(); // also lets Butterknife take the next click
    }

    private TextView text(int id) {
        return form.findViewById(id);
    }

    private void reserve(String expectedToast) throws InterruptedException {
        click(R.id.btn_reserve);
        // the payment answers from its own thread
        for (int i = 0; i < 250 && !expectedToast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            TestApp.settle();
        }
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingSavesTheOrderAndUnpaidPaymentShowsFailure() throws Exception {
        fillForm("13900000401");
        TestApp.settle();
        assertEquals("国贸大厦", text(R.id.et_terminal).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_price).getVisibility());
        String comfort = text(R.id.tv_comfort_pricel).getText().toString();
        assertTrue(Integer.parseInt(text(R.id.tv_economics_price1).getText().toString()) < Integer.parseInt(comfort));
        assertTrue(Integer.parseInt(comfort) < Integer.parseInt(text(R.id.tv_luxury_peice1).getText().toString()));
        click(R.id.ll_comfort);
        reserve("失败");
        JsonArray orders = TestApp.server.user("13900000401").getAsJsonArray("orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("CA1502", order.get("flight_num").getAsString());
        assertEquals("舒适", order.get("motorcycle_type").getAsString());
        assertEquals("1", order.get("order_type").getAsString());
        assertEquals(comfort, order.get("money").getAsString());
        assertEquals("建国门外大街1号", order.get("leave_car_address").getAsString());
    }

    @Test
    public void reserveRefusesAnIncompleteForm() throws Exception {
        click(R.id.btn_reserve);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        fillForm("13900000402");
        form.findViewById(R.id.btn_reserve).performClick();
        assertEquals("请查询出价格", ShadowToast.getTextOfLatestToast());
        TestApp.settle();
        click(R.id.btn_reserve);
        assertEquals("请选择服务车型", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_comfort);
        text(R.id.et_fight_number).setText("CA9999"); // no such flight: looked up once typing pauses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        click(R.id.btn_reserve);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestApp.server.user("13900000402").getAsJsonArray("orders").size());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidBookingShowsTheReceiptAndItsBackResetsTheForm() throws Exception {
        fillForm("13900000403");
        TestApp.settle();
        String luxury = text(R.id.tv_luxury_peice1).getText().toString();
        click(R.id.ll_luxury);
        reserve("成功");
        ShadowActivity.IntentForResult receipt = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PaySuccessActivity.class.getName(), receipt.intent.getComponent().getClassName());
        PaySuccessActivity pay = Robolectric.buildActivity(PaySuccessActivity.class, receipt.intent).setup().get();
        String number = TestApp.server.user("13900000403").getAsJsonArray("orders").get(0).getAsJsonObject()
                .get("order_num").getAsString();
        assertEquals(luxury + ".00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("接机/豪华车", ((TextView) pay.findViewById(R.id.tv_merchandise)).getText().toString());
        assertEquals(number, ((TextView) pay.findViewById(R.id.tv_order_number)).getText().toString());
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
        assertEquals(1003, shadowOf(pay).getResultCode());
        shadowOf(host).receiveResult(receipt.intent, 1003, shadowOf(pay).getResultIntent());
        for (int id : new int[]{R.id.et_fight_number, R.id.et_departure_time, R.id.et_origin, R.id.et_terminal}) {
            assertEquals("", text(id).getText().toString());
        }
        assertEquals(View.GONE, form.findViewById(R.id.ll_price).getVisibility());
    }

    @Test
    public void leavingTheFormWhileAFlightNumberWaitsLooksNothingUp() {
        text(R.id.et_fight_number).setText("CA1502");
        AirportPickupFragment fragment = MainActivityTest.tab(host, 0);
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }
}
