package com.alviren.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.bean.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alviren.client.TestApp.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JourneyActivityTest {

    // The backend's clock runs 9 days ahead, so orders booked from now on reach every status.
    private static final long OFFSET = 9 * 86400000L;

    @Before
    public void setUp() throws Exception {
        TestApp.start(OFFSET);
    }


    private static <T extends Activity> T open(Activity from, int control) throws Exception {
        from.findViewById(control).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        TestApp.settle();
        return activity;
    }

    private static List<String> states(Activity list) {
        RecyclerView view = rows(list);
        List<String> states = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            states.add(((TextView) view.getChildAt(i).findViewById(R.id.tv_state)).getText().toString());
        }
        return states;
    }

    @Test
    public void tripsListUnfinishedOrdersAndOpenTheirDetails() throws Exception {
        TestApp.login("13911000001");
        JourneyActivity journey = Robolectric.buildActivity(JourneyActivity.class).setup().get();
        open(journey, R.id.tv_unfinished);
        assertEquals("当前没有未完成订单", ShadowToast.getTextOfLatestToast());

        TestApp.book(3 * 1440, "经济");
        UnfinishedOrderActivity list = open(journey, R.id.tv_unfinished);
        RecyclerView view = rows(list);
        assertEquals(1, view.getChildCount());
        assertEquals("已预约", ((TextView) view.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("北京首都国际机场", ((TextView) view.getChildAt(0).findViewById(R.id.tv_origin)).getText().toString());
        assertEquals("国贸大厦", ((TextView) view.getChildAt(0).findViewById(R.id.tv_terminal)).getText().toString());
        view.getChildAt(0).findViewById(R.id.ll_item_order).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        String id = TestApp.server.user("13911000001").getAsJsonArray("orders").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(id, details.<OrderInfo.DataBean>getParcelableExtra("data").getId());

        open(journey, R.id.tv_history);
        assertEquals("当前没有历史订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unfinishedListsOrdersUpToTheTripAndHistoryTheRest() throws Exception {
        TestApp.login("13911000002");
        for (long minutes : new long[]{3 * 1440, 5 * 60, 60, 10, -10, -3 * 60, -8 * 1440}) {
            TestApp.book(minutes, "经济");
        }
        JourneyActivity journey = Robolectric.buildActivity(JourneyActivity.class).setup().get();
        assertEquals(Arrays.asList("已预约", "已确认", "已派车", "司机已出发", "行程中"), states(open(journey, R.id.tv_unfinished)));
        assertEquals(Arrays.asList("已完成", "已结束"), states(open(journey, R.id.tv_history)));
    }

    @Test
    public void aRowWithoutAPickUpTimeOpensItsOwnOrder() throws Exception {
        TestApp.login("13911000003");
        TestApp.book(3 * 1440, "经济");
        UnfinishedOrderActivity list = open(Robolectric.buildActivity(JourneyActivity.class).setup().get(), R.id.tv_unfinished);
        OrderInfo.DataBean unset = new OrderInfo.DataBean();
        unset.setId("unset");
        unset.setPick_time("");
        Field orders = UnfinishedOrderActivity.class.getDeclaredField("orders");
        orders.setAccessible(true);
        ((List<OrderInfo.DataBean>) orders.get(list)).add(unset); // as the list answered it
        rows(list).getAdapter().notifyDataSetChanged();
        RecyclerView view = rows(list);
        assertEquals("", ((TextView) view.getChildAt(1).findViewById(R.id.tv_date)).getText().toString());
        view.getChildAt(1).findViewById(R.id.ll_item_order).performClick();
        assertEquals("unset", shadowOf(list).getNextStartedActivity().<OrderInfo.DataBean>getParcelableExtra("data").getId());
    }
}
