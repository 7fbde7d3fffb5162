/*
 * Maps a screening response read by Gson: an id, a date and a summary object holding general
 * messages plus one ResultSet per category, keyed by the JSON names in the annotations. Each
 * category's ResultSet is filled straight from its "items" and "messages" keys. Its lists
 * therefore keep the JSON order rather than the sorted order that setItems and setMessages
 * produce. Its count, color and change flag stay at their starting values until refreshState runs
 * on it.
 */
package io.torbenia.pandoratest.model.screening;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.model.screening.result.AgeContraindication;
import io.torbenia.pandoratest.model.screening.result.AllergicReaction;
import io.torbenia.pandoratest.model.screening.result.DiseaseContraindication;
import io.torbenia.pandoratest.model.screening.result.DopingAlert;
import io.torbenia.pandoratest.model.screening.result.DuplicateTherapy;
import io.torbenia.pandoratest.model.screening.result.GenderContraindication;
import io.torbenia.pandoratest.model.screening.result.GeneticTest;
import io.torbenia.pandoratest.model.screening.result.Interaction;
import io.torbenia.pandoratest.model.screening.result.LactationContraindication;
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ScreeningResponse {
    @SerializedName("id")
    private int mId;
    @SerializedName("date")
    private Date mDate;

    /**
     * Gson leaves this and every other field null when its key is absent from the JSON, so callers
     * of the getters must allow for null.
     */
    @SerializedName("summary")
    private ScreeningData mScreeningData;

    /*@formatter:off*/
    public int getId() { return mId; }
    public ScreeningData getScreeningData() { return mScreeningData; }
    /*@formatter:on*/

    public class ScreeningData implements Serializable {
        /**
         * Messages for the whole screening, separate from the per-category messages inside each
         * ResultSet.
         */
        @SerializedName("messages")
        private List<Message> mMessages;
        /**
         * Twelve category sets holding the same result types as ScreenableDrugData's sets; these
         * are separate objects created by Gson, not those sets.
         */
        @SerializedName("drugDrugInteractions")
        private ResultSet<Interaction> mDrugDrugInteractions;
        @SerializedName("drugFoodInteractions")
        private ResultSet<Interaction> mDrugFoodInteractions;
        @SerializedName("drugAlcoholInteractions")
        private ResultSet<Interaction> mDrugAlcoholInteractions;
        @SerializedName("ageContraindications")
        private ResultSet<AgeContraindication> mAgeContraindications;
        @SerializedName("allergicReactions")
        private ResultSet<AllergicReaction> mAllergicReactions;
        @SerializedName("genderContraindications")
        private ResultSet<GenderContraindication> mGenderContraindications;
        @SerializedName("lactationContraindications")
        private ResultSet<LactationContraindication> mLactationContraindications;
        @SerializedName("pregnancyContraindications")
        private ResultSet<PregnancyContraindication> mPregnancyContraindications;
        @SerializedName("diseaseContraindications")
        private ResultSet<DiseaseContraindication> mDiseaseContraindications;
        @SerializedName("duplicateTherapies")
        private ResultSet<DuplicateTherapy> mDuplicateTherapies;
        @SerializedName("dopingAlerts")
        private ResultSet<DopingAlert> mDopingAlerts;
        @SerializedName("geneticTests")
        private ResultSet<GeneticTest> mGeneticTests;

        /*@formatter:off*/
        public List<Message> getMessages() { return mMessages; }
        /**
         * Getters return the deserialized sets themselves, possibly null; a set's lists are sorted
         * only if setItems or setMessages is later called on it.
         */
        public ResultSet<Interaction> getDrugDrugInteractions() { return mDrugDrugInteractions; }
        public ResultSet<Interaction> getDrugFoodInteractions() { return mDrugFoodInteractions; }
        public ResultSet<Interaction> getDrugAlcoholInteractions() { return mDrugAlcoholInteractions; }
        public ResultSet<AgeContraindication> getAgeContraindications() { return mAgeContraindications; }
        public ResultSet<AllergicReaction> getAllergicReactions() { return mAllergicReactions; }
        public ResultSet<GenderContraindication> getGenderContraindications() { return mGenderContraindications; }
        public ResultSet<LactationContraindication> getLactationContraindications() { return mLactationContraindications; }
        public ResultSet<PregnancyContraindication> getPregnancyContraindications() { return mPregnancyContraindications; }
        public ResultSet<DiseaseContraindication> getDiseaseContraindications() { return mDiseaseContraindications; }
        public ResultSet<DuplicateTherapy> getDuplicateTherapies() { return mDuplicateTherapies; }
        public ResultSet<DopingAlert> getDopingAlerts() { return mDopingAlerts; }
        public ResultSet<GeneticTest> getGeneticTests() { return mGeneticTests; }
        /*@formatter:on*/
    }
}
