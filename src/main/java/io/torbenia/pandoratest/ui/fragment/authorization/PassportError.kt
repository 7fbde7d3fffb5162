/*
 * A fixed authorization state that pairs the passport-error path with its user message.
 */
package io.torbenia.pandoratest.ui.fragment.authorization

object PassportError : EsiaAuthorizationState(
    path = "/#/login?passport_err=1",
    message = "Не удалось идентифицировать пользователя. Требуется ввод номера полиса"
)
