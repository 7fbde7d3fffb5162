/*
 * Blood group choices, with UNDEFINED standing for no selection made.
 */
package io.torbenia.pandoratest.ui.fragment.account.edit_information_doctor

enum class BloodType {
    UNDEFINED,
    GROUP_I,
    GROUP_II,
    GROUP_III,
    GROUP_IV,
}
