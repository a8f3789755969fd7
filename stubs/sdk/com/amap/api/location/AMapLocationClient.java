// Stand-in for the AMap location SDK: answers with Android's last known location, addressed from the search stand-in's places.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.Place;
import com.amap.api.services.core.LatLonPoint;

public class AMapLocationClient {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            listener.onLocationChanged(locate());
            if (!option.onceLocation) handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        handler.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The newest of the GPS and network providers' last known locations; without one, error code 1. */
    private AMapLocation locate() {
        Location fix = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
            }
        } catch (SecurityException e) {
            return failure("缺少定位权限");
        }
        if (fix == null) return failure("定位失败，没有可用的位置");
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress) {
            location.setAddress(Place.byDistance(new LatLonPoint(fix.getLatitude(), fix.getLongitude())).get(0).formatAddress());
        }
        return location;
    }

    private static AMapLocation failure(String info) {
        AMapLocation location = new AMapLocation(new Location("lbs"));
        location.setErrorCode(1);
        location.setErrorInfo(info);
        return location;
    }
}
