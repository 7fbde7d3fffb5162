/*
 * Enum of two policy kinds, each carrying a Russian display name that getName returns.
 */
package io.torbenia.pandoratest.model.profile;

public enum PolicyType {

    OLD("Старого образца"), PAPER("Бумажный");

    String mName;

    PolicyType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
