// Stand-in for the AMap map SDK: the map's view, a plain view with a map-coloured background (no tiles).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xfff2efe9);
    }

    public AMap getMap() {
        return map;
    }

    /** The map counts as loaded once the view is attached and laid out. */
    public void onCreate(Bundle savedInstanceState) {
        post(map::onLoaded);
    }

    public void onResume() {
        map.activateLocation();
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
