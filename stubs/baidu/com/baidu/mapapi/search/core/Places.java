// Part of the stand-in for the Baidu map SDK: the places its searches and the location client's
// address look at, read from the data file named by the setting ydj.baidu.places (default
// stubs/baidu/places.csv; name,address,city,district,latitude,longitude in bd09ll,categories).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Places {
    /** One row of the data file. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final LatLng location;
        public final String categories;

        Place(String[] f) {
            name = f[0];
            address = f[1];
            city = f[2];
            district = f[3];
            location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
            categories = f[6];
        }

        public boolean matches(String keyword) {
            return keyword != null && !keyword.isEmpty()
                    && (name.contains(keyword) || address.contains(keyword) || categories.contains(keyword));
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.city = city;
            info.location = location;
            return info;
        }
    }

    private static List<Place> all;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            all = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(Paths.get(System.getProperty("ydj.baidu.places",
                        System.getenv().getOrDefault("YDJ_BAIDU_PLACES", "stubs/baidu/places.csv"))), StandardCharsets.UTF_8)) {
                    String[] fields = line.split(",");
                    if (!line.startsWith("#") && fields.length == 7) all.add(new Place(fields));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Baidu places file not readable", e);
            }
        }
        return all;
    }

    /** The places within radius metres of centre, nearest first. */
    public static List<Place> near(LatLng centre, int radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (DistanceUtil.getDistance(centre, place.location) <= radius) found.add(place);
        }
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(centre, p.location)));
        return found;
    }
}
