// Stand-in written for this project: replaces com.yandex.mapkit.MapKit of Yandex MapKit (a map renderer),
// which is not served here. It draws no map; it only lets the code that uses it run.
package com.yandex.mapkit;

public class MapKit {

    MapKit() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
