package com.alviren.client.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.bean.OrderInfo;
import com.alviren.client.net.ApiService;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.UserSession;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    private static final long OFFSET = 9 * 86400000L;
    private static int users;
    private String phone;
    private OrderDetailsActivity details;

    /** A fresh user with one PEK → 国贸 economy ride, on the trip now; its details screen opened as the list opens it. */
    @Before
    public void setUp() throws Exception {
        TestApp.start(OFFSET);
        phone = "1391200000" + users++;
        TestApp.login(phone);
        TestApp.book(-10, "经济");
        ApiService api = RetrofitClient.getApi();
        OrderInfo list = UserSession.parseResponseObject(new OrderInfo(), api.getOrderList("", "1").toBlocking().first());
        details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("data", list.getData().get(0))).setup().get();
        TestApp.settle();
    }

    private JsonObject order() {
        return TestApp.server.user(phone).getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<?> onMap(AMap map, String field) throws Exception {
        Field f = AMap.class.getDeclaredField(field);
        f.setAccessible(true);
        return (List<?>) f.get(map);
    }

    @Test
    public void detailsShowDriverPriceAndRouteAndCallDriverOrService() throws Exception {
        JsonObject driver = order().getAsJsonObject("driver");
        assertEquals(driver.get("driver_name").getAsString(), text(details, R.id.tv_name));
        assertEquals(driver.get("car_num").getAsString(), text(details, R.id.tv_car_number));
        assertEquals(driver.get("color").getAsString() + "/" + driver.get("car_type").getAsString(), text(details, R.id.tv_car_type));
        assertEquals(order().get("money").getAsString(), text(details, R.id.tv_money));
        AMap map = details.mMapview.getMap();
        List<?> markers = onMap(map, "markers");
        assertEquals("北京首都国际机场", ((Marker) markers.get(0)).getTitle());
        LatLng end = ((Marker) markers.get(1)).getPosition();
        assertEquals("39.909,116.461", end.latitude + "," + end.longitude);
        assertEquals(4, markers.size());
        assertEquals(1, onMap(map, "polylines").size());

        details.findViewById(R.id.iv_call).performClick();
        TestApp.settle();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + driver.get("driver_phone").getAsString(), dial.getDataString());
        details.findViewById(R.id.tv_two).performClick();
        TestApp.settle();
        assertEquals("tel:0755-00000000", shadowOf(details).getNextStartedActivity().getDataString());
    }

    private static void pick(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        TestApp.settle();
    }

    @Test
    public void tripIsSharedBySmsFromDetailsAndSafetyNotToAbsentWeChat() {
        String plate = order().getAsJsonObject("driver").get("car_num").getAsString();
        details.findViewById(R.id.iv_share).performClick();
        pick(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未安装微信"));
        details.findViewById(R.id.iv_share).performClick();
        pick(1);
        Intent sms = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("车牌号为" + plate));
        assertTrue(sms.getStringExtra("sms_body").contains("share.html?orderId=" + order().get("id").getAsString()));
        assertEquals(1, order().get("shares").getAsInt());

        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        TestApp.settle();
        safety.findViewById(R.id.ll_share).performClick();
        TestApp.settle();
        pick(1);
        sms = shadowOf(safety).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("车牌号为" + plate));
        assertTrue(sms.getStringExtra("sms_body").contains("share.html?orderId=" + order().get("id").getAsString()));
        assertEquals(2, order().get("shares").getAsInt());
    }

    @Test
    public void ratingIsSentAndTheScreenCloses() {
        details.findViewById(R.id.tv_evaluate).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        assertEquals(order().get("money").getAsString() + "元", text(evaluate, R.id.tv_money));
        ((RatingBar) evaluate.findViewById(R.id.rb_rating)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("准时");
        evaluate.findViewById(R.id.btn_submit).performClick();
        TestApp.settle();
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        JsonObject rating = TestApp.server.user(phone).getAsJsonArray("ratings").get(0).getAsJsonObject();
        assertEquals(4, rating.get("rate").getAsInt());
        assertEquals("准时", rating.get("content").getAsString());
        assertEquals(order().get("id").getAsString(), rating.get("order_id").getAsString());
    }
}
