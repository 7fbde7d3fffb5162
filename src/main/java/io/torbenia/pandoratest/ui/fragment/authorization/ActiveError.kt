/*
 * Error state chosen when the loaded URL contains the active_err=1 login path.
 */
package io.torbenia.pandoratest.ui.fragment.authorization

object ActiveError : EsiaAuthorizationState(
        path = "/#/login?active_err=1",
        message = "Учетная запись не подтверждена"
)
