// Stand-in written for this project: replaces com.yandex.mapkit.Animation of Yandex MapKit (a map renderer),
// which is not served here. It draws no map; it only lets the code that uses it run.
package com.yandex.mapkit;

public class Animation {

    public enum Type {
        SMOOTH
    }

    public Animation(Type type, float duration) {
    }
}
