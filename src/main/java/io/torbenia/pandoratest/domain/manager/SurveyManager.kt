/*
 * Declares adding new attachments to a survey, which yields the survey, deleting one attachment by
 * id, and fetching one attachment as a File using a name and directory.
 */
package io.torbenia.pandoratest.domain.manager

import io.torbenia.pandoratest.model.survey.NewAttachment
import io.torbenia.pandoratest.model.survey.Survey
import io.reactivex.Single
import java.io.File

interface SurveyManager {

    fun addFiles(surveyId: Long, newAttachments: List<NewAttachment>): Single<Survey>

    fun deleteFile(attachmentId: Long): Single<Boolean>

    fun getFile(attachmentId: Long, filename: String, dir: File): Single<File>
}
