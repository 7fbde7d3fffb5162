// Stand-in written for this project: replaces com.yandex.mapkit.geometry.Point of Yandex MapKit (a map renderer),
// which is not served here. It draws no map; it only lets the code that uses it run.
package com.yandex.mapkit.geometry;

public class Point {

    public Point(double latitude, double longitude) {
    }
}
