// Stand-in written for this project: replaces com.yandex.mapkit.map.CameraPosition of Yandex MapKit (a map renderer),
// which is not served here. It draws no map; it only lets the code that uses it run.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public class CameraPosition {

    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
    }
}
