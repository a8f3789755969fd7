// Stand-in for the AMap map SDK: map point <-> screen pixel, linear around the camera target at the view's centre, 256 × 2^zoom pixels per 360°.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final LatLng target;
    private final double scale;
    private final int centreX, centreY;

    Projection(CameraPosition camera, int width, int height) {
        target = camera.target;
        scale = pixelsPerDegree(camera.zoom);
        centreX = width / 2;
        centreY = height / 2;
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(centreX + (point.longitude - target.longitude) * scale),
                (int) Math.round(centreY - (point.latitude - target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - centreY) / scale, target.longitude + (point.x - centreX) / scale);
    }
}
