/*
 * Lists the three referral kinds, each with a display name, which Referral.getDetails uses as a
 * fallback, and a booking label read through getRecord.
 */
package io.torbenia.pandoratest.model.appointment;

public enum ReferralType {

    DOCTOR("Прием к врачу", "Записаться на прием"),
    PROCEDURE("Процедура", "Записаться на процедуру"),
    SURVEY("Исследование", "Записаться на исследование");

    private String mName;
    private String mRecord;

    ReferralType(String name, String record) {
        mName = name;
        mRecord = record;
    }

    public String getName() {
        return mName;
    }

    public String getRecord() {
        return mRecord;
    }

}
