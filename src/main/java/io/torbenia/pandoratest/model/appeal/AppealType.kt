/*
 * Pairs an appeal type's code with its title as one non-null, Serializable value.
 */
package io.torbenia.pandoratest.model.appeal

import java.io.Serializable

data class AppealType(
    val code: String,
    val title: String,
): Serializable
