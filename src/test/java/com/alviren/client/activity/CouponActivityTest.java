package com.alviren.client.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.bean.CouponInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    private static final long DAY = 86400000L;

    // The registration coupons as the picker lists them for a user registered with the backend's clock that far off.
    private CouponActivity pickerRegisteredAt(long offset, String phone) throws Exception {
        TestApp.start(offset);
        TestApp.login(phone);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent().putExtra("value", 1002)).setup().get();
        TestApp.settle();
        return activity;
    }

    private View row(CouponActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.mRecycleListView)).getChildAt(position);
    }

    // start_time/end_time and the rule's UsefulLifeStart/End: before the start and after the end refused, inside picked.
    @Test
    public void validityWindow() throws Exception {
        CouponActivity early = pickerRegisteredAt(2 * DAY, "13720006101");
        row(early, 0).findViewById(R.id.ll_item_root).performClick();
        assertEquals("优惠劵不在有效期内", ShadowToast.getTextOfLatestToast());
        assertFalse(early.isFinishing());

        CouponActivity late = pickerRegisteredAt(-31 * DAY, "13720006102");
        assertEquals("已过期", ((TextView) row(late, 0).findViewById(R.id.tv_indate_hint)).getText().toString());
        row(late, 1).findViewById(R.id.ll_item_root).performClick();
        assertEquals("优惠劵不在有效期内", ShadowToast.getTextOfLatestToast());
        assertFalse(late.isFinishing());
        assertEquals("有效期至", ((TextView) row(late, 2).findViewById(R.id.tv_indate_hint)).getText().toString());
        row(late, 2).findViewById(R.id.ll_item_root).performClick();
        assertEquals(1002, shadowOf(late).getResultCode());
        CouponInfo.DataBean info = shadowOf(late).getResultIntent().getParcelableExtra("info");
        assertEquals("5公里里程券", info.getName());
    }

    // A coupon and rule with a start and no end: picked once started.
    @Test
    public void withoutAnEndTimeACouponIsValidFromItsStart() throws Exception {
        CouponActivity activity = pickerRegisteredAt(0, "13720006103");
        String start = String.valueOf(System.currentTimeMillis() / 1000 - 60);
        JsonObject rule = new JsonObject();
        rule.addProperty("UsefulLifeStart", start);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("name", "无期限券");
        coupon.addProperty("start_time", start);
        coupon.addProperty("rule", rule.toString());
        Field coupons = CouponActivity.class.getDeclaredField("coupons");
        coupons.setAccessible(true);
        ((List<CouponInfo.DataBean>) coupons.get(activity)).set(0, new Gson().fromJson(coupon, CouponInfo.DataBean.class));
        row(activity, 0).findViewById(R.id.ll_item_root).performClick();
        assertEquals(1002, shadowOf(activity).getResultCode());
    }
}
