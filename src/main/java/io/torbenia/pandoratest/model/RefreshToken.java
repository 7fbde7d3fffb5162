/*
 * Gson model of a device's token record. Only the refresh token string has a getter, and unlike
 * its sibling models the class is not Serializable.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

public class RefreshToken {
    @SerializedName("ukl")
    Long mUkl;

    @SerializedName("deviceId")
    String mDeviceId;

    @SerializedName("refreshToken")
    String mRefreshToken;

    @SerializedName("id")
    Long mId;

    @SerializedName("type")
    DeviceType mType;

    @SerializedName("pushToken")
    String mPushToken;

    public String getRefreshToken() {
        return mRefreshToken;
    }
}
