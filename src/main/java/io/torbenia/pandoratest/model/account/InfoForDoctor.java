/*
 * Holds the medical details shown for a doctor: a block of common information plus lists of
 * allergens and chronic diseases, filled by Gson from the keys in the annotations. The list
 * getters never return null, and the has-methods test whether a part has content. The setters and
 * the remove-by-id methods change the lists in place, so the same list instance is kept once it
 * has been created.
 */
package io.torbenia.pandoratest.model.account;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.model.Allergen;
import io.torbenia.pandoratest.model.Disease;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InfoForDoctor implements Serializable {
    @SerializedName("information")
    CommonInformation information;

    @SerializedName("allergens")
    ArrayList<Allergen> allergens;
    @SerializedName("diseases")
    ArrayList<Disease> diseases;

    public CommonInformation getInformation() {
        return information;
    }

    /**
     * возвращает аллергены во избежание npe отдает новый пустой список
     */
    public List<Allergen> getAllergens() {
        // When the field is non-null, the stored list itself is returned, so edits to it change
        // the model; the empty list returned for null is not stored.
        return allergens == null ? new ArrayList<Allergen>() : allergens;
    }

    /**
     * возвращает хронические заболевания во избежание npe отдает новый пустой список
     */
    public List<Disease> getDiseases() {
        return diseases == null ? new ArrayList<Disease>() : diseases;
    }

    public void setInformation(CommonInformation information) {
        this.information = information;
    }

    //TODO проверить потребление памяти

    /**
     * методы внутри модели порождают новые объекты, но зато упрощают код в местах использования модели
     */

    public void removeAllergenById(Long id) {
        if (allergens != null) {
            Iterator<Allergen> iterator = allergens.iterator();
            while (iterator.hasNext()) {
                Allergen allergen = iterator.next();
                // Only the first element with a matching id is removed, and an id with no match
                // leaves the list unchanged; returning right after the remove keeps the iterator
                // from being advanced over the changed list.
                if (allergen.getId().equals(id)) {
                    allergens.remove(allergen);
                    return;
                }
            }
        }
    }

    public void setAllergens(List<Allergen> o) {
        // The input is copied before clearing because o may be the very list held in allergens,
        // for example one obtained from getAllergens; clearing first would empty it and leave the
        // model empty. A null argument leaves an empty, non-null list.
        List<Allergen> tmpList = new ArrayList<>();
        if (o != null) {
            tmpList.addAll(o);
        }
        if (allergens == null) allergens = new ArrayList<>();
        allergens.clear();
        allergens.addAll(tmpList);
    }

    public void setDiseases(List<Disease> o) {
        List<Disease> tmpList = new ArrayList<>();
        if (o != null) {
            tmpList.addAll(o);
        }
        if (diseases == null) diseases = new ArrayList<>();
        diseases.clear();
        diseases.addAll(tmpList);

    }

    public void removeDiseaseById(Long id) {
        if (diseases != null) {
            Iterator<Disease> iterator = diseases.iterator();
            while (iterator.hasNext()) {
                Disease disease = iterator.next();
                if (disease.getId().equals(id)) {
                    diseases.remove(disease);
                    return;
                }
            }
        }
    }

    public boolean hasAllergens() {
        return allergens != null && !allergens.isEmpty();
    }

    public boolean hasDiseases() {
        return diseases != null && !diseases.isEmpty();
    }

    public boolean hasCommentInfo() {
        return information != null && information.getHasData();
    }
}
