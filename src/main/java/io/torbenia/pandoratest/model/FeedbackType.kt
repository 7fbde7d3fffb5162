/*
 * The three feedback categories, in ordinal order QUESTION, REVIEW, COMPLAINT.
 */
package io.torbenia.pandoratest.model

enum class FeedbackType{
    QUESTION, REVIEW, COMPLAINT
}
