// Stand-in written for this project: replaces com.yandex.mapkit.MapKitFactory of Yandex MapKit (a map renderer),
// which is not served here. It draws no map; it only lets the code that uses it run.
package com.yandex.mapkit;

import android.content.Context;

public class MapKitFactory {

    private static final MapKit instance = new MapKit();

    public static void setApiKey(String apiKey) {
    }

    public static void initialize(Context context) {
    }

    public static MapKit getInstance() {
        return instance;
    }
}
