/*
 * Holds a Serializable selection of service Types and Facts as two ordered lists with no
 * duplicates. The set operators change the selection, and apply copies another filter's lists
 * wholesale. The types and facts getters hand out fresh copies, so callers cannot change the
 * internal lists. Equality compares the lists in order, so the same choices added in a different
 * order are not equal.
 */
package io.torbenia.pandoratest.ui.fragment.services

import java.io.Serializable

class Filter : Serializable {
    private val typesList = mutableListOf<Type>()
    private val factsList = mutableListOf<Fact>()

    enum class Type {
        RENDERED,
        EMERGENCY,
        REGION
    }

    enum class Fact {
        UNCONFIRMED,
        RENDERED,
        NOT_RENDERED
    }

    companion object {
        /**
         * Gives false whenever left is null, even if right is null too; a null right also fails,
         * because both helpers return false for a null collection.
         */
        fun equals(left: Filter?, right: Filter?) =
            left != null &&
                    left.factsEquals(right?.factsList) &&
                    left.typesEquals(right?.typesList)
    }

    val types: List<Type>
        get() = mutableListOf<Type>().also { it.addAll(typesList) }

    val facts: List<Fact>
        get() = mutableListOf<Fact>().also { it.addAll(factsList) }

    /**
     * Unchecking removes the type; checking appends it only if it is absent, so repeated checks
     * keep one entry. A null type is ignored.
     */
    operator fun set(type: Type?, checked: Boolean) {
        type?.let {
            if (!checked) {
                typesList.remove(it)
                return
            }
            if (!typesList.contains(it)) {
                typesList.add(it)
            }
        }
    }

    operator fun set(fact: Fact?, checked: Boolean) {
        fact?.let {
            if (!checked) {
                factsList.remove(it)
                return
            }
            if (!factsList.contains(it)) {
                factsList.add(it)
            }
        }
    }

    /**
     * Counts selections across both lists, e.g. two types and one fact give 3.
     */
    val count: Int
        get() = typesList.size + factsList.size

    val hasData: Boolean
        get() = typesList.isNotEmpty() || factsList.isNotEmpty()

    /**
     * Replaces both lists with the other filter's entries; a null filter clears the selection.
     */
    fun apply(filter: Filter?) {
        typesList.clear()
        filter?.typesList?.also { typesList.addAll(it) }
        factsList.clear()
        filter?.factsList?.also { factsList.addAll(it) }
    }

    private fun factsEquals(facts: Collection<Fact>?): Boolean {
        return facts?.let { factsList == it } ?: false
    }

    private fun typesEquals(types: Collection<Type>?): Boolean {
        return types?.let { typesList == it } ?: false
    }

}
