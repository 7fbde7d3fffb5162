/*
 * The two client platforms, IOS and ANDROID.
 */
package io.torbenia.pandoratest.model;

public enum DeviceType {
    IOS,
    ANDROID
}
