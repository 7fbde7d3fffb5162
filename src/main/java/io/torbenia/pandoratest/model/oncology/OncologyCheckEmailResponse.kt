/*
 * Carries one flag saying whether an email has been confirmed.
 */
package io.torbenia.pandoratest.model.oncology

data class OncologyCheckEmailResponse(
        val confirmed: Boolean
)
