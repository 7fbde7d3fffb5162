/*
 * Names each screening check, from interactions and allergies to contraindications, doping and
 * genetic testing, with None declared first.
 */
package io.torbenia.pandoratest.model.screening.enums

// Enumeration of screening types
enum class ScreeningType {
    None,
    DrugDrugInteractions,
    DrugFoodInteractions,
    DrugAlcoholInteractions,
    AllergicReactions,
    DuplicateTherapy,
    AgeContraindications,
    GenderContraindications,
    LactationContraindications,
    PregnancyContraindications,
    DiseaseContraindications,
    DopingAlerts,
    GeneticTesting;
}
