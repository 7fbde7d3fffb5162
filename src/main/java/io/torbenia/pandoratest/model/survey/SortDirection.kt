/*
 * The two sort orders, ascending and descending.
 */
package io.torbenia.pandoratest.model.survey

enum class SortDirection {

    ASC, DESC;
}
