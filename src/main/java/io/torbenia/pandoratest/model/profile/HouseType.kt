/*
 * Ties each house kind to its text value and converts in both directions.
 */
package io.torbenia.pandoratest.model.profile

enum class HouseType(val value: String) {
    house("дом"),
    community("общ"),
    military("вч");

    companion object {
        /**
         * Lists values in declaration order, so a new constant has to be added here by hand.
         */
        fun getFieldValues(): List<String> {
            return listOf(house.value, community.value, military.value)
        }

        /**
         * Matching is exact and case-sensitive, and null or any unknown text returns null.
         */
        fun getHouseType(value: String?): HouseType? {
            return when {
                value == house.value -> {
                    house
                }
                value == community.value -> {
                    community
                }
                value == military.value -> {
                    military
                }
                else ->
                    null
            }
        }
    }
}
