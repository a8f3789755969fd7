// Stand-in for the AMap map SDK: a marker on the map, at a map point or pinned to a screen point.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private LatLng position;
    private Point pixel;
    private TranslateAnimation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        position = options.position;
    }

    public String getTitle() {
        return options.title;
    }

    /** For a marker pinned to the screen, the map point under it now. */
    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    private void moveTo(LatLng point) {
        if (pixel != null) {
            pixel = map.getProjection().toScreenLocation(point);
        } else {
            position = point;
        }
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public void setZIndex(float zIndex) {
    }

    public void setAnimation(TranslateAnimation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        animation.start(getPosition(), this::moveTo);
    }
}
