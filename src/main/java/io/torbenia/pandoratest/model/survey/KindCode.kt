/*
 * Codes for survey kinds; UNKNOWN is the default code of Kind.
 */
package io.torbenia.pandoratest.model.survey

enum class KindCode() {

    VACCINATION, UNKNOWN
}
