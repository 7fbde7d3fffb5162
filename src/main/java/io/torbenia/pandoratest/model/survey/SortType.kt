/*
 * The four fields that sorting can be keyed on.
 */
package io.torbenia.pandoratest.model.survey

enum class SortType {

    TITLE, KIND, EXECUTION_DATE, UPLOAD_DATE;
}
