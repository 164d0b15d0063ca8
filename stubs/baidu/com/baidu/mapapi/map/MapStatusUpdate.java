// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change of centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The status after this change: what is unset stays as it was; zoom is kept within 3..21. */
    MapStatus applyTo(MapStatus current) {
        float newZoom = zoom < 0 ? current.zoom : Math.max(3f, Math.min(21f, zoom));
        return new MapStatus(target == null ? current.target : target, newZoom);
    }
}
