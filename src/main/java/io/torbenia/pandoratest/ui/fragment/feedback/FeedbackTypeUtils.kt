/*
 * Maps each FeedbackType to its string resource; the when is exhaustive, so a new constant fails
 * to compile until a title is added here.
 */
package io.torbenia.pandoratest.ui.fragment.feedback

import android.content.Context
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.FeedbackType

fun FeedbackType.getTitle(context: Context): String = context.getString(
		when (this) {
			FeedbackType.COMPLAINT -> R.string.feedback_type_complaint
			FeedbackType.QUESTION -> R.string.feedback_type_question
			FeedbackType.REVIEW -> R.string.feedback_type_review
		}
)
