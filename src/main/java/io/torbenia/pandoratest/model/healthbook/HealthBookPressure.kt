/*
 * Names the two sides of a blood pressure reading.
 */
package io.torbenia.pandoratest.model.healthbook

enum class HealthBookPressure {
    SYSTOLIC,
    DIASTOLIC
}
