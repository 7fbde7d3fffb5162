package io.torbenia.pandoratest.model.drug

/**
 * Drug deprecation reason.
 */
enum class DeprecationReason {
    /**
     * Gson matches these names to JSON strings; unknown values become null.
     */
    DELETE,
    REPLACE,
    SPLIT,
    MERGE
}
