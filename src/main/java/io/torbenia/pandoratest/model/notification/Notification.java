/*
 * Gson model of a user notification, plus a local header item created by newHeader.
 * sortByCreationDate sorts a list newest first. Equal dates are ordered by the type's enum
 * declaration order, so a header sharing a date with entries comes before them, because HEADER is
 * declared first.
 */
package io.torbenia.pandoratest.model.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Notification implements Serializable {

    private static final transient Comparator<Notification> COMPARATOR_BY_CREATION_DATE = new Comparator<Notification>() {
        @Override
        public int compare(Notification obj1, Notification obj2) {
            final Date date1 = obj1.getCreationDate();
            final Date date2 = obj2.getCreationDate();
            // Both creation dates must be non-null, or equals throws a NullPointerException. Types
            // are compared only when the dates are equal, and must then be non-null too.
            if (date1.equals(date2)) {
                return obj1.getType().compareTo(obj2.getType());
            }
            // Distinct dates never give 0; the later date returns -1 so that it sorts first.
            return date1.after(date2) ? -1 : 1;
        }
    };

    @SerializedName("creationDate")
    private Date mCreationDate;

    @SerializedName("type")
    private NotificationType mType;

    @SerializedName("level")
    private int mLevel;

    @SerializedName("message")
    private String mMessage;

    /**
     * A header sets only its type and date. Its level stays 0 and its message stays null.
     */
    public static Notification newHeader(Date creationDate) {
        final Notification n = new Notification();
        n.mType = NotificationType.HEADER;
        n.mCreationDate = creationDate;
        return n;
    }

    public static void sortByCreationDate(List<Notification> list) {
        if (list != null) {
            Collections.sort(list, COMPARATOR_BY_CREATION_DATE);
        }
    }

    public boolean isHeader() {
        return mType == NotificationType.HEADER;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public NotificationType getType() {
        return mType;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getMessage() {
        return mMessage;
    }

    public enum NotificationType {HEADER, COMMON, ALLERGY, METEO, DISPANSERISATION}

}
