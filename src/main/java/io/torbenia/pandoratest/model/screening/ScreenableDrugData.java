/*
 * Groups twelve result sets, one per screening category: drug, food and alcohol interactions, age,
 * allergy, gender, lactation, pregnancy and diagnosis contraindications, duplicate therapy, doping
 * and genetic tests. The sets are built once in the constructor and never replaced. The add
 * methods route a single item or message into its category's set, where it is appended and the
 * list re-sorted. Count, color and change flag of each set only change when refreshStates or
 * clearInteractions runs, so a caller adds its results, calls refreshStates, then reads the sets
 * through the getters or getAllResults.
 */
package io.torbenia.pandoratest.model.screening;

import io.torbenia.pandoratest.model.screening.result.AgeContraindication;
import io.torbenia.pandoratest.model.screening.result.AllergicReaction;
import io.torbenia.pandoratest.model.screening.result.BaseResult;
import io.torbenia.pandoratest.model.screening.result.DiseaseContraindication;
import io.torbenia.pandoratest.model.screening.result.DopingAlert;
import io.torbenia.pandoratest.model.screening.result.DuplicateTherapy;
import io.torbenia.pandoratest.model.screening.result.GenderContraindication;
import io.torbenia.pandoratest.model.screening.result.GeneticTest;
import io.torbenia.pandoratest.model.screening.result.Interaction;
import io.torbenia.pandoratest.model.screening.result.LactationContraindication;
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication;

import java.util.Arrays;
import java.util.List;

public class ScreenableDrugData {
    /**
     * Final and transient: the references are fixed for the object's life and skipped by
     * serialization, so every getter hands out the same live set that the add methods write to.
     */
    private final transient ResultSet<Interaction> drugResults;
    private final transient ResultSet<Interaction> foodResults;
    private final transient ResultSet<Interaction> alcoholResults;
    private final transient ResultSet<AgeContraindication> ageResults;
    private final transient ResultSet<AllergicReaction> allergicResults;
    private final transient ResultSet<GenderContraindication> genderResults;
    private final transient ResultSet<LactationContraindication> lactationResults;
    private final transient ResultSet<PregnancyContraindication> pregnancyResults;
    private final transient ResultSet<DiseaseContraindication> diagnosisResults;
    private final transient ResultSet<DuplicateTherapy> duplicateResults;
    private final transient ResultSet<DopingAlert> dopingResults;
    private final transient ResultSet<GeneticTest> geneticResults;

    /**
     * Each set starts with null lists, count zero and the basic color; its lists are created on
     * the first add or set call.
     */
    public ScreenableDrugData() {
        drugResults = new ResultSet<>();
        foodResults = new ResultSet<>();
        alcoholResults = new ResultSet<>();
        ageResults = new ResultSet<>();
        allergicResults = new ResultSet<>();
        genderResults = new ResultSet<>();
        lactationResults = new ResultSet<>();
        pregnancyResults = new ResultSet<>();
        diagnosisResults = new ResultSet<>();
        duplicateResults = new ResultSet<>();
        dopingResults = new ResultSet<>();
        geneticResults = new ResultSet<>();
    }

    /**
     * Every item add method forwards to its set's package-private addInteraction, which ignores
     * null and re-sorts by severity. Nothing is refreshed, so the set's count and color still show
     * the last refreshStates call.
     */
    public void addDrugInteraction(Interaction item) { drugResults.addInteraction(item); }

    public void addFoodInteraction(Interaction item) { foodResults.addInteraction(item); }

    public void addAlcoholInteraction(Interaction item) { alcoholResults.addInteraction(item); }

    public void addAgeContraindication(AgeContraindication item) { ageResults.addInteraction(item); }

    public void addAllergicReaction(AllergicReaction item) { allergicResults.addInteraction(item); }

    public void addGenderContraindication(GenderContraindication item) { genderResults.addInteraction(item); }

    public void addLactationContraindication(LactationContraindication item) { lactationResults.addInteraction(item); }

    public void addPregnancyContraindication(PregnancyContraindication item) { pregnancyResults.addInteraction(item); }

    /**
     * Disease contraindications go to the set named for diagnoses and are read back with
     * getDiagnosisResults.
     */
    public void addDiagnosisContraindication(DiseaseContraindication item) { diagnosisResults.addInteraction(item); }

    public void addDuplicateTherapy(DuplicateTherapy item) { duplicateResults.addInteraction(item); }

    public void addDopingAlert(DopingAlert item) { dopingResults.addInteraction(item); }

    public void addGeneticTest(GeneticTest item) { geneticResults.addInteraction(item); }

    /**
     * Message adds work the same way but sort by kind; messages never affect a set's count, color
     * or change flag.
     */
    public void addDrugMessage(Message message) { drugResults.addMessage(message); }

    public void addFoodMessage(Message message) { foodResults.addMessage(message); }

    public void addAlcoholMessage(Message message) { alcoholResults.addMessage(message); }

    public void addAgeMessage(Message message) { ageResults.addMessage(message); }

    public void addAllergicMessage(Message message) { allergicResults.addMessage(message); }

    public void addGenderMessage(Message message) { genderResults.addMessage(message); }

    public void addLactationMessage(Message message) { lactationResults.addMessage(message); }

    public void addPregnancyMessage(Message message) { pregnancyResults.addMessage(message); }

    public void addDiagnosisMessage(Message message) { diagnosisResults.addMessage(message); }

    public void addDuplicateMessage(Message message) { duplicateResults.addMessage(message); }

    public void addDopingMessage(Message message) { dopingResults.addMessage(message); }

    public void addGeneticMessage(Message message) { geneticResults.addMessage(message); }

    /**
     * Getters return the live sets, not copies, so callers can also call setItems, clear or
     * onHandleChanges on them directly.
     */
    public ResultSet<Interaction> getDrugResults() { return drugResults; }
    public ResultSet<Interaction> getFoodResults() { return foodResults; }
    public ResultSet<Interaction> getAlcoholResults() { return alcoholResults; }
    public ResultSet<AgeContraindication> getAgeResults() { return ageResults; }
    public ResultSet<AllergicReaction> getAllergicResults() { return allergicResults; }
    public ResultSet<GenderContraindication> getGenderResults() { return genderResults; }
    public ResultSet<LactationContraindication> getLactationResults() { return lactationResults; }
    public ResultSet<PregnancyContraindication> getPregnancyResults() { return pregnancyResults; }
    public ResultSet<DiseaseContraindication> getDiagnosisResults() { return diagnosisResults; }
    public ResultSet<DuplicateTherapy> getDuplicateResults() { return duplicateResults; }
    public ResultSet<DopingAlert> getDopingResults() { return dopingResults; }
    public ResultSet<GeneticTest> getGeneticResults() { return geneticResults; }

    /**
     * Each set's clear also runs its refreshState, so afterwards every set has count zero and the
     * basic color. Its change flag is set if its last refreshed count or color differed.
     */
    public void clearInteractions() {
        drugResults.clear();
        foodResults.clear();
        alcoholResults.clear();
        ageResults.clear();
        allergicResults.clear();
        genderResults.clear();
        lactationResults.clear();
        pregnancyResults.clear();
        diagnosisResults.clear();
        duplicateResults.clear();
        dopingResults.clear();
        geneticResults.clear();
    }

    /**
     * Run once after a batch of adds. Running it again with no adds in between clears every flag,
     * because each set then compares its values with themselves. Running it right after
     * clearInteractions likewise records the cleared state as the previous one.
     */
    public void refreshStates() {
        drugResults.refreshState();
        foodResults.refreshState();
        alcoholResults.refreshState();
        ageResults.refreshState();
        allergicResults.refreshState();
        genderResults.refreshState();
        lactationResults.refreshState();
        pregnancyResults.refreshState();
        diagnosisResults.refreshState();
        duplicateResults.refreshState();
        dopingResults.refreshState();
        geneticResults.refreshState();
    }

    /**
     * Returns a new fixed-size list in the same category order as the fields; adding or removing
     * entries throws, but the sets inside are the live instances. The cast on the first element
     * fixes the element type so the list matches the return type.
     */
    public List<ResultSet<? extends BaseResult>> getAllResults() {
        return Arrays.asList(
                (ResultSet<? extends BaseResult>)drugResults,
                foodResults,
                alcoholResults,
                ageResults,
                allergicResults,
                genderResults,
                lactationResults,
                pregnancyResults,
                diagnosisResults,
                duplicateResults,
                dopingResults,
                geneticResults
        );
    }
}
