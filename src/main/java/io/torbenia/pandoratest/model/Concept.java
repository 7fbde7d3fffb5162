/*
 * Abstract base for profile-bound items whose display name and identity come from a ConceptValue
 * that subclasses supply. sortByName orders lists by lower-cased display name. equals compares
 * only the value codes, so two concepts with different ids but the same code are equal.
 */
package io.torbenia.pandoratest.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Concept implements Serializable {

    /**
     * Lower-cases both display names before comparing, so "b" and "B" tie and the order ignores
     * case.
     */
    private final static transient Comparator<Concept> COMPARATOR_BY_NAME = new Comparator<Concept>() {
        @Override
        public int compare(Concept lhs, Concept rhs) {
            ConceptValue lhsValue = lhs.getValue();
            ConceptValue rhsValue = rhs.getValue();
            return lhsValue.getDisplayName().toLowerCase().compareTo(rhsValue.getDisplayName().toLowerCase());
        }
    };

    @SerializedName("profileId")
    Long profileId;
    @SerializedName("id")
    Long id;

    public Long getId() {
        return id;
    }
    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public abstract ConceptValue getValue();

    public abstract Concept setValue(ConceptValue value);

    /**
     * A null list is ignored; otherwise the list is sorted in place.
     */
    public static <T extends Concept> void sortByName(List<T> concepts) {
        if (concepts != null) {
            Collections.sort(concepts, COMPARATOR_BY_NAME);
        }
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof Concept))
            return false;
        Concept other = (Concept) obj;
        // TextUtils.equals treats two null codes as equal.
        return TextUtils.equals(getValue().getCode(), other.getValue().getCode());
    }

    public void setId(Long id) {
        this.id = id;
    }
}
