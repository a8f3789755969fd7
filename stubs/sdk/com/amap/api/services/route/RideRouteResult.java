// Stand-in for the AMap search SDK: a route result type the app's listener names but never receives.
package com.amap.api.services.route;

public class RideRouteResult {
}
