package io.torbenia.pandoratest.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device identifiers for the API.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device's ANDROID_ID; a random UUID where the device has none (callers store the result).
     */
    @SuppressLint("HardwareIds")
    public static String uniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : UUID.randomUUID().toString();
    }

    public static String getDeviceManufacturer() {
        return LogUtilsKt.getDeviceBrand();
    }

    public static String getDeviceModel() {
        return LogUtilsKt.getDeviceModel();
    }
}
