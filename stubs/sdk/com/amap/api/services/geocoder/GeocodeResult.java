// Stand-in for the AMap search SDK: a forward-geocoding result (the app answers none, so it holds nothing).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
