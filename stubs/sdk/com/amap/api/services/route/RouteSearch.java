// Stand-in for the AMap search SDK: driving routes computed here (see calculateDriveRouteAsyn for the rule).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.Place;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /** Roads are taken to be this much longer than the great circle. */
    private static final double ROAD_FACTOR = 1.3;
    /** Average driving speed, metres per second (40 km/h). */
    private static final double SPEED = 40 / 3.6;
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * One path with a straight step from each point to the next (start, passed-by points, end); its
     * distance is the great-circle length × ROAD_FACTOR, its duration that distance at SPEED.
     */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(query.fromAndTo.from);
            if (query.passedBy != null) points.addAll(query.passedBy);
            points.add(query.fromAndTo.to);
            List<DriveStep> steps = new ArrayList<>();
            double metres = 0;
            for (int i = 1; i < points.size(); i++) {
                steps.add(new DriveStep(Arrays.asList(points.get(i - 1), points.get(i))));
                metres += Place.distance(points.get(i - 1), points.get(i)) * ROAD_FACTOR;
            }
            DrivePath path = new DrivePath(steps, (float) metres, Math.round(metres / SPEED));
            listener.onDriveRouteSearched(new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to,
                    Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }
    }
}
