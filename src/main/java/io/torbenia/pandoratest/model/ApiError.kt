/*
 * A serializable error holder. After construction only message can be reassigned.
 */
package io.torbenia.pandoratest.model

import java.io.Serializable

class ApiError (
        val clazz: String? = null,
        var message: String? = null,
        val userMessage: String? = null
) : Serializable
