/*
 * Gson model of one replacement entry for a deprecated drug, with two static helpers that turn a
 * list of entries into display text. Both helpers accept a null list and skip null elements. Both
 * pass their result through the shared whitespace cleaner.
 */
package io.torbenia.pandoratest.model.drug;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class DeprecationReplacement implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("deprecationId")
    private int mDeprecationId;

    @SerializedName("code")
    private String mCode;

    @SerializedName("name")
    private String mName;

    public String getName() {
        return mName;
    }

    /**
     * Only the first element counts. A null or empty list, or a null first element, gives an empty
     * string.
     */
    public static String getFirstReplacementName(List<DeprecationReplacement> list) {
        if (list != null && list.size() > 0) {
            DeprecationReplacement rep = list.get(0);
            if (rep != null) {
                return StringUtils.clearExtraWhitespaceSymbols(rep.mName);
            }
        }
        return "";
    }

    public static String getReplacementNames(List<DeprecationReplacement> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (DeprecationReplacement rep : list) {
                if (rep != null && rep.mName != null) {
                    // The separator goes before every kept name except the first, so skipped
                    // entries leave no stray commas; e.g. names A, null, B give "A, B".
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(rep.mName);
                }
            }
        }
        return StringUtils.clearExtraWhitespaceSymbols(sb.toString());
    }

}
