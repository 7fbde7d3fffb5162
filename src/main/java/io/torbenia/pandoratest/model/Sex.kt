package io.torbenia.pandoratest.model

/** Пол пациента */
enum class Sex(val title: String){
    /** мужской */
    MALE("Мужской"),

    /** женский */
    FEMALE("Женский")
}
