/*
 * Turns a push message's Bundle into a PushData whose type is the enum constant named exactly by
 * the string under the "type" key.
 */
package io.torbenia.pandoratest.service;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

public class PushData implements Serializable {

    public static final String TYPE = "type";

    public enum Type {
        MISSED_DRUG_INTAKES,
        NEAREST_DRUG_INTAKES,
        NOTIFICATION_REMINDER,
        USER_CALENDAR_EVENT_REMINDER,
        NEAREST_EMIAS_APPOINTMENTS,
        TEST_TYPE
    }

    private Type mType;

    /**
     * A null bundle, a missing key or a value that matches no constant name (case-sensitive)
     * leaves the type null, so getType can return null.
     */
    public static PushData newInstance(Bundle data) {
        PushData pushData = new PushData();
        if (data != null && data.containsKey(TYPE)) {
            final String rawType = data.getString(TYPE);
            for (Type type : Type.values()) {
                if (TextUtils.equals(type.name(), rawType)) {
                    pushData.mType = type;
                    break;
                }
            }
        }
        return pushData;
    }

    public Type getType() {
        return mType;
    }
}
