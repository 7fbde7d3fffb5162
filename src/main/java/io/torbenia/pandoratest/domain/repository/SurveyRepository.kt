/*
 * Declares attachment handling for surveys: fetching one attachment's raw bytes, adding new
 * attachments to a survey, which yields the Survey, and deleting an attachment.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.survey.NewAttachment
import io.torbenia.pandoratest.model.survey.Survey
import io.reactivex.Single

interface SurveyRepository {

    fun getFile(sessionId: String?, attachmentId: Long): Single<ByteArray>

    fun addFiles(sessionId: String?, surveyId: Long, newAttachments: List<NewAttachment>): Single<Survey>

    fun deleteFile(sessionId: String?, attachmentId: Long): Single<Boolean>
}
