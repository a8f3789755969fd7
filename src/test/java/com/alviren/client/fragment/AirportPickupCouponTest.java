package com.alviren.client.fragment;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.activity.CouponActivity;
import com.alviren.client.activity.MainActivity;
import com.alviren.client.activity.MainActivityTest;
import com.alviren.client.bean.CouponInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AirportPickupCouponTest {

    private MainActivity host;
    private AirportPickupFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    // Logged in, flight CA1502 today, address 25.0 road km from PEK: prices 72 / 98 / 150.
    private void bookingWithPrices(String phone) {
        TestApp.login(phone);
        host = MainActivityTest.home();
        fragment = MainActivityTest.tab(host, 0);
        ((EditText) fragment.getView().findViewById(R.id.et_fight_number)).setText("CA1502");
        fragment.getView().findViewById(R.id.et_departure_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.settle();
        fragment.getView().findViewById(R.id.et_terminal).performClick();
        Intent address = new Intent().putExtra("addressTitle", "东城").putExtra("address", "北京东城")
                .putExtra("city", "北京").putExtra("longitude", "116.603039").putExtra("latitude", "39.9072");
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, 1001, address);
        TestApp.settle();
        assertEquals("72", text(R.id.tv_economics_price1));
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void pickedCouponShowsTheDiscountedPrices() {
        bookingWithPrices("13720006001");
        fragment.getView().findViewById(R.id.et_rule).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1002, pick.intent.getIntExtra("value", 0));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick.intent).setup().get();
        TestApp.settle();
        android.support.v7.widget.RecyclerView list = coupons.findViewById(R.id.mRecycleListView);
        list.getChildAt(0).findViewById(R.id.ll_item_root).performClick();
        assertEquals(1002, shadowOf(coupons).getResultCode());
        shadowOf(host).receiveResult(pick.intent, 1002, shadowOf(coupons).getResultIntent());
        assertEquals("新用户立减20元", text(R.id.et_rule));
        assertEquals(52, Double.parseDouble(text(R.id.tv_economics_price2)), 0);
        assertEquals(78, Double.parseDouble(text(R.id.tv_comfort_price2)), 0);
        assertEquals(130, Double.parseDouble(text(R.id.tv_luxury_peice2)), 0);
    }

    // The price the fragment shows for each class must be the one the backend charges (save_order):
    // mode 1 percent with its reduction held within max/min, 2 money off, 3 first km free; never below 0; CarType limits.
    @Test
    public void couponPriceMathsPerModeLimitAndCarType() {
        bookingWithPrices("13720006002");
        String[] coupons = {
                "'coupon_mode':'1','discount_percent':'0.8','discount_max':'50','discount_min':'5','rule':'{\\'CarType\\':\\'2,3\\'}'",
                "'coupon_mode':'1','discount_percent':'0.5','discount_max':'30','discount_min':'0','rule':''",
                "'coupon_mode':'1','discount_percent':'0.9','discount_max':'','discount_min':'80','rule':'[]'",
                "'coupon_mode':'2','discount_money':'100','rule':'{\\'CarType\\':\\'1,3\\'}'",
                "'coupon_mode':'3','discount_distance':'5','rule':'{\\'CarType\\':\\'1\\'}'",
                "'coupon_mode':'3','discount_distance':'30','rule':''"};
        double[][] prices = {{72, 78.4, 120}, {42, 68, 120}, {0, 18, 70}, {0, 98, 50}, {57.6, 98, 150}, {0, 0, 0}};
        for (int i = 0; i < coupons.length; i++) {
            CouponInfo.DataBean coupon = new Gson().fromJson("{'id':'9','name':'c" + i + "'," + coupons[i] + "}", CouponInfo.DataBean.class);
            fragment.onActivityResult(1002, 1002, new Intent().putExtra("info", coupon));
            assertEquals(coupons[i], prices[i][0], Double.parseDouble(text(R.id.tv_economics_price2)), 0);
            assertEquals(coupons[i], prices[i][1], Double.parseDouble(text(R.id.tv_comfort_price2)), 0);
            assertEquals(coupons[i], prices[i][2], Double.parseDouble(text(R.id.tv_luxury_peice2)), 0);
        }
    }
}
