/*
 * Codes telling whether a correction procedure is permitted; each constant carries a fixed
 * descriptive text, stored in mDescription by the constructor.
 */
package io.torbenia.pandoratest.model;

public enum CorrectionAllowedCode {

    CONTACTS_MISSED("Процедура недопустима т.к. не указан телефон, не указан или не подтвержден e-mail"),
    AUTH_DOCUMENT_MISSED("Процедура недопустима т.к. данные паспорта не поступили из ЕСИА или СУДИР"),
    POLICY_RENEW_NEED("Процедура недопустипа т.к. требуется получить новый полис"),
    OK("Процедура допустима");

    private final String mDescription;

    CorrectionAllowedCode(String description) {
        mDescription = description;
    }
}
