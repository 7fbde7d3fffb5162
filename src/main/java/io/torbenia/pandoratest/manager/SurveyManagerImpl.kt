/*
 * Forwards survey attachment operations (add, delete and download) to SurveyRepository with the
 * sessionId from BaseManager2, sending each stream through sendFromUi. getFile also writes the
 * downloaded bytes to a file in the given directory and emits that File instead of the raw bytes.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.domain.manager.SurveyManager
import io.torbenia.pandoratest.domain.repository.SurveyRepository
import io.torbenia.pandoratest.model.survey.NewAttachment
import io.torbenia.pandoratest.util.IntentUtils
import java.io.File

class SurveyManagerImpl(private val surveyRepository: SurveyRepository,
                        storage: DataStorage)
    : SurveyManager,
        BaseManager2(storage) {

    override fun addFiles(surveyId: Long, newAttachments: List<NewAttachment>)
            = surveyRepository
            .addFiles(sessionId, surveyId, newAttachments)
            .sendFromUi()

    override fun deleteFile(attachmentId: Long) = surveyRepository
            .deleteFile(sessionId, attachmentId)
            .sendFromUi()

    override fun getFile(attachmentId: Long, filename: String, dir: File) = surveyRepository
            .getFile(sessionId, attachmentId)
            .sendFromUi()
            .doOnSuccess { IntentUtils.saveToFile(File(dir, filename), it) }
            .map { bytes ->
                val file = File(dir, filename)
                // The bytes are written to dir/filename, and the emitted File points at that same
                // path, so the caller can open it without handling the byte array.
                IntentUtils.saveToFile(file, bytes)
                file
            }
}
