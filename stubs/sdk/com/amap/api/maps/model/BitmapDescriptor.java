// Stand-in for the AMap map SDK: a marker icon (no renderer here, so it holds nothing).
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
