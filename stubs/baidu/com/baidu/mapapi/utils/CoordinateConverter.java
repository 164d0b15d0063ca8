// Stand-in for the Baidu map SDK's com.baidu.mapapi.utils.CoordinateConverter: COMMON (gcj02, the
// coordinates of other Chinese maps and of the location client here) to Baidu's bd09ll.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        COMMON
    }

    private LatLng source;
    private CoordType from;

    public CoordinateConverter coord(LatLng latLng) {
        source = latLng;
        return this;
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    /** null when no point or no source type was given. */
    public LatLng convert() {
        if (source == null || from == null) return null;
        double x = source.longitude;
        double y = source.latitude;
        double k = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * k);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * k);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
