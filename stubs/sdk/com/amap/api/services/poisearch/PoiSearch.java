// Stand-in for the AMap search SDK: POI search over places.tsv by keyword (name or address) and type, within the bound's radius, paged.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.Place;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(search(), AMapException.CODE_AMAP_SUCCESS));
    }

    private PoiResult search() {
        List<Place> found = new ArrayList<>();
        for (Place p : bound != null && bound.distanceSort ? Place.byDistance(bound.center) : Place.all()) {
            if (p.matches(query.keyword, query.city, query.cityLimit) && p.type.contains(query.type)
                    && (bound == null || Place.distance(bound.center, p.point) <= bound.radius)) {
                found.add(p);
            }
        }
        // Pages count from 1, as in the SDK; a page number below 1 asks for the first page.
        int from = Math.min(found.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>();
        for (Place p : found.subList(from, Math.min(found.size(), from + query.pageSize))) {
            page.add(p.toPoiItem());
        }
        return new PoiResult(query, page);
    }

    public static class Query {
        final String keyword, type, city;
        boolean cityLimit;
        int pageSize = 20, pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }
}
