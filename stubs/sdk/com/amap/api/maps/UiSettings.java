// Stand-in for the AMap map SDK: which map controls are shown.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true, myLocationButtonEnabled, scaleControlsEnabled, compassEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
