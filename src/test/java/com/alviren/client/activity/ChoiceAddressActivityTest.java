package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceAddressActivityTest {

    @Test
    public void mapAtTheFixATipMovesTheListAndATappedRowComesBack() throws Exception {
        Location fix = ((LocationManager) TestApp.start().getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        ChoiceAddressActivity activity = Robolectric.buildActivity(ChoiceAddressActivity.class).setup().get();
        TestApp.settle();
        AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        assertEquals(fix.getLatitude(), map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(fix.getLongitude(), map.getCameraPosition().target.longitude, 1e-6);
        ListView list = activity.findViewById(R.id.listview);
        assertTrue(list.getAdapter().getCount() > 1);

        AutoCompleteTextView keyword = activity.findViewById(R.id.keyWord);
        keyword.setText("天竺");
        TestApp.settle();
        String tip = (String) keyword.getAdapter().getItem(0);
        keyword.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestApp.settle();
        assertEquals(tip, ((PoiItem) list.getAdapter().getItem(0)).getTitle());
        assertNotEquals(fix.getLatitude(), map.getCameraPosition().target.latitude, 1e-6);

        PoiItem row = (PoiItem) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(row.getTitle(), result.getStringExtra("addressTitle"));
        assertEquals(row.getCityName() + row.getAdName() + row.getSnippet() + row.getTitle(), result.getStringExtra("address"));
        assertEquals(row.getCityName().replace("市", ""), result.getStringExtra("city"));
        assertEquals("" + row.getLatLonPoint().getLongitude(), result.getStringExtra("longitude"));
        assertEquals("" + row.getLatLonPoint().getLatitude(), result.getStringExtra("latitude"));
    }

    @Test
    public void aTipInAPrefectureWithoutACityHeadsTheListWithNoCity() throws Exception {
        TestApp.start();
        ChoiceAddressActivity activity = Robolectric.buildActivity(ChoiceAddressActivity.class).setup().get();
        TestApp.settle();
        AutoCompleteTextView keyword = activity.findViewById(R.id.keyWord);
        keyword.setText("那拉提"); // 新疆维吾尔自治区伊犁哈萨克自治州新源县
        TestApp.settle();
        keyword.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestApp.settle();
        PoiItem row = (PoiItem) ((ListView) activity.findViewById(R.id.listview)).getAdapter().getItem(0);
        assertEquals("那拉提花园小区", row.getTitle());
        assertEquals("", row.getCityName());
    }
}
