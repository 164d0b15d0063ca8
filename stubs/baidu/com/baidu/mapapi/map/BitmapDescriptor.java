// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: a marker picture (a drawable id).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
