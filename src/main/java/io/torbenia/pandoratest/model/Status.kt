package io.torbenia.pandoratest.model

/** Статусы пациента */
enum class Status {

    /** статус идентификации успешный */
    OK,

    /** пациент не идентифицирован */
    NOT_IDENTIFIED,

    /** Временный доступ завершен. */
    TEMP_ACCESS_EXPIRED
}
