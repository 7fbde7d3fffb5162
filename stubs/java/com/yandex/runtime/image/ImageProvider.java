// Stand-in written for this project: replaces com.yandex.runtime.image.ImageProvider of Yandex MapKit (a map renderer),
// which is not served here. It draws no map; it only lets the code that uses it run.
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public class ImageProvider {

    private ImageProvider() {
    }

    public static ImageProvider fromBitmap(Bitmap image) {
        return new ImageProvider();
    }
}
