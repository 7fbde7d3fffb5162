/*
 * Statuses a CheckAllowedResponse can carry, matched by constant name.
 */
package io.torbenia.pandoratest.model;

public enum  CheckAllowedStatus {

    OK,
    EMAIL_REQUIRED,
    ENTITLED_EMAIL_REQUIRED,
    PHONE_REQUIRED,
    ENTITLED_PHONE_REQUIRED;

}
