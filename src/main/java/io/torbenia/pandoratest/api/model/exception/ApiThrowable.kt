/*
 * Throwable that carries only an optional message, null by default.
 */
package io.torbenia.pandoratest.api.model.exception

class ApiThrowable(message: String? = null) : Throwable(message)
