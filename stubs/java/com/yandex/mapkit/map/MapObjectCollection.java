// Stand-in written for this project: replaces com.yandex.mapkit.map.MapObjectCollection of Yandex MapKit (a map renderer),
// which is not served here. It draws no map; it only lets the code that uses it run.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class MapObjectCollection {

    MapObjectCollection() {
    }

    public void addPlacemark(Point point, ImageProvider image) {
    }
}
