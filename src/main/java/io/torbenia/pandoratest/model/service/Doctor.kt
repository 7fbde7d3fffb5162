/*
 * Holds a doctor's nullable name parts and builds one display name from them; searches through
 * `in` match fullName only.
 */
package io.torbenia.pandoratest.model.service

import io.torbenia.pandoratest.util.containsIgnoreCase

import java.io.Serializable

data class Doctor(val lastName: String?,
                  val firstName: String?,
                  val middleName: String?,
                  val fullName: String?,
                  val shortName: String?) : Serializable {

    /**
     * Ignores the name parts and shortName.
     */
    operator fun contains(query: String?): Boolean {
        return containsIgnoreCase(fullName, query)
    }

    /**
     * Order: fullName, else last, first and middle joined, else shortName when all three parts are
     * empty, else "".
     */
    fun buildFullName(): String {
        if (!fullName.isNullOrEmpty()) {
            return fullName
        } else if (lastName.isNullOrEmpty() && firstName.isNullOrEmpty() && middleName.isNullOrEmpty()) {
            if (!shortName.isNullOrEmpty()) {
                return shortName
            }
        } else {
            val fullNameNew = StringBuilder()

            if (!lastName.isNullOrEmpty()) {
                fullNameNew.append(lastName)
            }

            if (!firstName.isNullOrEmpty()) {
                // Spaces go only between present parts: lastName null, firstName "Ann", middleName
                // "Lee" gives "Ann Lee".
                if (fullNameNew.isNotEmpty()) {
                    fullNameNew.append(" ")
                }
                fullNameNew.append(firstName)
            }

            if (!middleName.isNullOrEmpty()) {
                if (fullNameNew.isNotEmpty()) {
                    fullNameNew.append(" ")
                }
                fullNameNew.append(middleName)
            }

            return fullNameNew.toString()
        }

        return ""
    }

}
