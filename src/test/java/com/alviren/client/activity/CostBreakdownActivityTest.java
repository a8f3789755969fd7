package com.alviren.client.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.net.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CostBreakdownActivityTest {

    private static CostBreakdownActivity open(String offerId) {
        CostBreakdownActivity activity = Robolectric.buildActivity(CostBreakdownActivity.class,
                new Intent().putExtra("offerId", offerId)).setup().get();
        TestApp.settle();
        return activity;
    }

    @Test
    public void breakdownOfAnOfferOpensItsPricingRules() throws Exception {
        TestApp.start();
        String offerId = RetrofitClient.getApi().queryProduct("CA1502", "2030-01-01 14:15", "1", "1", "北京首都国际机场",
                "116.603039", "40.080111", "天竺家园", "116.5978", "40.0749", "北京").toBlocking().first().getData().getOffer_id();
        CostBreakdownActivity activity = open(offerId);
        assertEquals("费用明细", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_valuation_rules).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(offerId, rules.getStringExtra("offerId"));
        ValidationRulesActivity page = Robolectric.buildActivity(ValidationRulesActivity.class, rules).setup().get();
        assertEquals("计价规则", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        open("OF-unknown");
        assertEquals("错误的询价号", ShadowToast.getTextOfLatestToast());
    }
}
