package com.alviren.client.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.bean.OrderInfo;
import com.alviren.client.net.ApiService;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyOrderActivityTest {

    private static int users;
    private String phone;
    private ModifyOrderActivity modify;

    /** A fresh user with one confirmed ride (pick-up in 5 h); 修改订单 opened from its details screen. */
    @Before
    public void setUp() throws Exception {
        TestApp.start();
        phone = "1391300000" + users++;
        TestApp.login(phone);
        TestApp.book(5 * 60, "经济");
        ApiService api = RetrofitClient.getApi();
        OrderInfo list = UserSession.parseResponseObject(new OrderInfo(), api.getOrderList("", "1").toBlocking().first());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("data", list.getData().get(0))).setup().get();
        TestApp.settle();
        assertEquals("修改订单>", ((TextView) details.findViewById(R.id.tv_one)).getText().toString());
        details.findViewById(R.id.tv_one).performClick();
        modify = Robolectric.buildActivity(ModifyOrderActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    private String serverPhone() {
        return TestApp.server.user(phone).getAsJsonArray("orders").get(0).getAsJsonObject().get("phone").getAsString();
    }

    @Test
    public void newPhoneIsSavedAndTheScreenCloses() {
        EditText field = modify.findViewById(R.id.et_phone);
        assertEquals(phone, field.getText().toString());
        field.setText("13700000009");
        modify.findViewById(R.id.btn_confirm).performClick();
        TestApp.settle();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals("13700000009", serverPhone());
    }

    @Test
    public void emptyPhoneIsRefused() {
        EditText field = modify.findViewById(R.id.et_phone);
        field.setText("");
        modify.findViewById(R.id.btn_confirm).performClick();
        TestApp.settle();
        assertEquals("请输入号码", String.valueOf(field.getError()));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals(phone, serverPhone());
    }
}
