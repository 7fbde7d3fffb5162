/*
 * Gson model of a reply saying whether new notifications exist; hasNew returns false when the flag
 * is unset.
 */
package io.torbenia.pandoratest.model.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewNotificationsCheck implements Serializable {

    @SerializedName("exists")
    boolean exists;

    public boolean hasNew() {
        return exists;
    }
}
