// Stand-in for the AMap map SDK: a camera move, to a point and zoom or to fit a box within paddings.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int left, right, top, bottom;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * For bounds: the largest zoom (3 to 19) at which the box fits the view less the paddings, and the
     * target that puts the box's centre at the centre of the padded area.
     */
    CameraPosition apply(int width, int height) {
        if (bounds == null) return CameraPosition.fromLatLngZoom(target, zoom);
        double spanLng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        double spanLat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double fit = Math.min(Math.max(width - left - right, 1) / spanLng, Math.max(height - top - bottom, 1) / spanLat);
        float z = (float) Math.min(19, Math.max(3, Math.log(fit / Projection.pixelsPerDegree(0)) / Math.log(2)));
        double scale = Projection.pixelsPerDegree(z);
        return CameraPosition.fromLatLngZoom(new LatLng(
                (bounds.southwest.latitude + bounds.northeast.latitude) / 2 + (top - bottom) / 2.0 / scale,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2 - (left - right) / 2.0 / scale), z);
    }
}
