package com.alviren.client.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Test
    public void couponCountOpensCouponsAndInvoices() throws Exception {
        TestApp.start();
        TestApp.login("13720006201");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestApp.settle();
        assertEquals("3张", ((TextView) activity.findViewById(R.id.tv_rule_number)).getText().toString());

        activity.findViewById(R.id.ll_rule).performClick();
        ShadowActivity.IntentForResult coupons = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CouponActivity.class.getName(), coupons.intent.getComponent().getClassName());
        // Opened from the account, the list is for viewing only: a tap picks nothing.
        CouponActivity list = Robolectric.buildActivity(CouponActivity.class, coupons.intent).setup().get();
        TestApp.settle();
        ((RecyclerView) list.findViewById(R.id.mRecycleListView)).getChildAt(0).findViewById(R.id.ll_item_root).performClick();
        assertFalse(list.isFinishing());

        activity.findViewById(R.id.tv_invoice).performClick();
        assertEquals(InvoiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
