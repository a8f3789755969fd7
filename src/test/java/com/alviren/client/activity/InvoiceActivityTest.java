package com.alviren.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.alviren.client.TestApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    // The backend's clock runs 9 days ahead, so rides booked from now on can be done (status 80).
    private static final long OFFSET = 9 * 86400000L;
    private static int users;
    private String phone;

    /** A fresh user with two done rides (经济, 舒适) and one booked for later. */
    @Before
    public void setUp() throws Exception {
        TestApp.start(OFFSET);
        phone = "1391400000" + users++;
        TestApp.login(phone);
        TestApp.book(-180, "经济");
        TestApp.book(-240, "舒适");
        TestApp.book(3 * 1440, "经济");
    }


    private JsonObject order(int i) {
        return TestApp.server.user(phone).getAsJsonArray("orders").get(i).getAsJsonObject();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void fill(Activity form, String head, String number, String email) {
        ((EditText) form.findViewById(R.id.et_head)).setText(head);
        ((EditText) form.findViewById(R.id.et_number)).setText(number);
        ((EditText) form.findViewById(R.id.et_email)).setText(email);
        form.findViewById(R.id.btn_next).performClick();
        TestApp.settle();
    }

    @Test
    public void doneRidesAreChosenAndInvoicedAndShownInHistory() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestApp.settle();
        account.findViewById(R.id.tv_invoice).performClick();
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        TestApp.settle();
        assertEquals(2, rows(invoice).getChildCount());
        String first = order(0).get("money").getAsString(), second = order(1).get("money").getAsString();
        assertEquals(first + "元", text(rows(invoice).getChildAt(0), R.id.tv_money));
        invoice.findViewById(R.id.cb_all_choice).performClick();
        assertEquals("2个行程", invoice.tvAmount.getText().toString());
        assertEquals(new BigDecimal(first).add(new BigDecimal(second)) + "元", invoice.tvMoney.getText().toString());
        rows(invoice).getChildAt(0).findViewById(R.id.cb_check).performClick();
        assertEquals("1个行程", invoice.tvAmount.getText().toString());
        assertEquals(second + "元", invoice.tvMoney.getText().toString());

        invoice.findViewById(R.id.tv_next).performClick();
        TestApp.settle();
        Intent next = shadowOf(invoice).getNextStartedActivityForResult().intent;
        assertEquals(second, next.getStringExtra("money"));
        assertEquals(order(1).get("id").getAsString(), next.getStringExtra("orderIDs"));
        InvoiceOnActivity form = Robolectric.buildActivity(InvoiceOnActivity.class, next).setup().get();
        assertEquals(second + "元", form.tvMoney.getText().toString());
        form.findViewById(R.id.rb_company).performClick();
        fill(form, "示例科技有限公司", "91110000MA0000000X", "finance@example.com");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals(1001, shadowOf(form).getResultCode());
        JsonArray invoices = TestApp.server.user(phone).getAsJsonArray("invoices");
        JsonObject held = invoices.get(0).getAsJsonObject();
        assertEquals(second, held.get("money").getAsString());
        assertEquals(order(1).get("id").getAsString(), held.get("order_ids").getAsString());
        assertEquals("2", held.get("title_type").getAsString());
        assertEquals("示例科技有限公司", held.get("title").getAsString());
        assertEquals("91110000MA0000000X", held.get("title_num").getAsString());
        assertEquals("finance@example.com", held.get("email").getAsString());

        shadowOf(invoice).receiveResult(next, 1001, new Intent());
        TestApp.settle();
        assertEquals(1, rows(invoice).getChildCount());
        invoice.findViewById(R.id.tv_invoice_history).performClick();
        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class,
                shadowOf(invoice).getNextStartedActivity()).setup().get();
        TestApp.settle();
        assertEquals(1, rows(history).getChildCount());
        assertEquals(second, text(rows(history).getChildAt(0), R.id.tv_money));
        assertEquals("电子发票", text(rows(history).getChildAt(0), R.id.tv_type));
    }

    @Test
    public void invoiceFormRequiresTitleNumberAndEmail() {
        InvoiceOnActivity form = Robolectric.buildActivity(InvoiceOnActivity.class, new Intent()
                .putExtra("money", order(0).get("money").getAsString())
                .putExtra("orderIDs", order(0).get("id").getAsString())).setup().get();
        fill(form, "张三", "", "a@example.com");
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, TestApp.server.user(phone).getAsJsonArray("invoices").size());
    }
}
