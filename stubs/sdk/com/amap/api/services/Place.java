// Stand-in for the place data behind AMap's search services: one row of places.tsv beside this class.
package com.amap.api.services;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Place {
    private static List<Place> places;

    public final String name, address, province, city, district, type;
    public final LatLonPoint point;

    private Place(String[] f) {
        name = f[0];
        address = f[1];
        province = f[2];
        city = f[3];
        district = f[4];
        point = new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[5]));
        type = f[7];
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Place.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.startsWith("#") && !line.isEmpty()) list.add(new Place(line.split("\t")));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** All places, nearest to the point first. */
    public static List<Place> byDistance(final LatLonPoint from) {
        List<Place> list = new ArrayList<>(all());
        Collections.sort(list, Comparator.comparingDouble(p -> distance(from, p.point)));
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dLat = la2 - la1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Keyword in name or address; with cityLimit and a city given, only places of that city. */
    public boolean matches(String keyword, String inCity, boolean cityLimit) {
        return (name.contains(keyword) || address.contains(keyword))
                && (!cityLimit || inCity == null || inCity.isEmpty() || city.contains(inCity));
    }

    /** Province, city (when not the province itself) and district, e.g. "广东省广州市白云区". */
    public String region() {
        return province + (city.equals(province) ? "" : city) + district;
    }

    public String formatAddress() {
        return region() + address;
    }

    public PoiItem toPoiItem() {
        PoiItem item = new PoiItem(name, point, name, address);
        item.setCityName(city);
        item.setAdName(district);
        return item;
    }
}
