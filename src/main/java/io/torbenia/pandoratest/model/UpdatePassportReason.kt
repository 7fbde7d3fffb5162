/*
 * Two reasons for a passport update: NEW or ERROR.
 */
package io.torbenia.pandoratest.model

enum class UpdatePassportReason {
    NEW,
    ERROR,
}
