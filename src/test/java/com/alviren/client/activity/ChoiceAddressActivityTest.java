package com.alviren.client.activity;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceAddressActivityTest {

    private static List<String> titles(ListAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            list.add(item instanceof PoiItem ? ((PoiItem) item).getTitle() : (String) item);
        }
        return list;
    }

    @Test
    public void currentPlaceNearbyTipsAndPick() throws Exception {
        TestApp.start();
        ChoiceAddressActivity activity = Robolectric.buildActivity(ChoiceAddressActivity.class).setup().get();
        TestApp.settle();
        LatLng centre = ((MapView) activity.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(40.0785, centre.latitude, 1e-6);
        assertEquals(116.6005, centre.longitude, 1e-6);
        ListView list = activity.findViewById(R.id.listview);
        // The address at the fix, then the housing within 1 km, nearest first.
        assertEquals("北京市顺义区首都机场路", ((PoiItem) list.getAdapter().getItem(0)).getSnippet());
        assertEquals(List.of("天竺家园", "空港花园小区", "机场南路公寓"), titles(list.getAdapter()).subList(1, 4));

        AutoCompleteTextView keyword = activity.findViewById(R.id.keyWord);
        keyword.setText("天竺");
        TestApp.settle();
        assertEquals(List.of("天竺家园", "空港宾馆", "天竺美食城"), titles(keyword.getAdapter()));

        list.performItemClick(null, 1, 1);
        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("天竺家园", result.getStringExtra("addressTitle"));
        assertEquals("北京市顺义区天竺镇府前街12号天竺家园", result.getStringExtra("address"));
        assertEquals("北京", result.getStringExtra("city"));
        assertEquals("116.5978", result.getStringExtra("longitude"));
        assertEquals("40.0749", result.getStringExtra("latitude"));
    }
}
