package com.alviren.client.trace;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.alviren.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving path on the map: its points as one polyline, start and end markers, and
 * zooms the camera so the whole route fits.
 */
public class DriveRouteOverlay {
    private Context context;
    private AMap aMap;
    private DrivePath drivePath;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private List<LatLng> points = new ArrayList<>();

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                             List<LatLonPoint> through) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = start;
        this.endPoint = end;
    }

    // The paths carry no traffic-light, turn-node or traffic data, so these three have nothing to show or hide.
    public void setTrafficLightVisible(boolean visible) {
    }

    public void setNodeIconVisible(boolean visible) {
    }

    public void setColorfulLine(boolean colorful) {
    }

    public void addToMap() {
        points.clear();
        points.add(toLatLng(startPoint));
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                points.add(toLatLng(p));
            }
        }
        points.add(toLatLng(endPoint));
        aMap.addPolyline(new PolylineOptions().addAll(points).color(0xff00b050).width(18));
        addMarker(startPoint, R.mipmap.map_origin);
        addMarker(endPoint, R.mipmap.map_terminal);
    }

    /** Moves the camera so the route's points fit inside the given paddings (pixels). */
    public void zoomToSpan(int left, int right, int top, int bottom) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder.include(p);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), left, right, top, bottom));
    }

    private void addMarker(LatLonPoint point, int icon) {
        aMap.addMarker(new MarkerOptions().position(toLatLng(point))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), icon))));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
