// Stand-in for the AMap search SDK: reverse geocoding against places.tsv (region and address of the nearest place, places within the radius).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.Place;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Place> near = Place.byDistance(query.point);
            List<PoiItem> pois = new ArrayList<>();
            for (Place p : near) {
                if (Place.distance(query.point, p.point) > query.radius) break;
                pois.add(p.toPoiItem());
            }
            Place nearest = near.get(0);
            // The data has no townships, so that part is empty.
            RegeocodeAddress address = new RegeocodeAddress(nearest.province, nearest.city, nearest.district, "",
                    nearest.formatAddress(), pois);
            listener.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
