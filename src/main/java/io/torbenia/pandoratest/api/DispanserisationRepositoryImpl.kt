/*
 * Forwards medical examination calls to DispanserisationService through send. It reads the current
 * state and child stages, saves questionnaire answers, and downloads the questionnaire PDF into a
 * folder using writeFile.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.model.dispanserisation.QuestionaryItem
import io.torbenia.pandoratest.api.model.dispanserisation.SaveQuestionary
import io.torbenia.pandoratest.api.service.DispanserisationService
import io.torbenia.pandoratest.domain.repository.DispanserisationRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.reactivex.Single
import java.io.File
import okhttp3.ResponseBody

internal class DispanserisationRepositoryImpl : BaseApi<DispanserisationService>(DispanserisationService::class.java), DispanserisationRepository {
    override fun getState(sessionId: String?): Single<DispanserisationState>
            = send(mService.getState(sessionId))

    /**
     * Each map entry becomes a QuestionaryItem of key and value, in the map's iteration order. An
     * empty map sends an empty list.
     */
    override fun saveQuestionary(sessionId: String?, options: Map<Int, Boolean>): Single<ResponseBody> {
        return send(mService.saveQuestionary(
            sessionId, SaveQuestionary(options.map { QuestionaryItem(it.key, it.value) }.toList())
        ))
    }

    /**
     * writeFile returns null when the body is missing or saving fails. The !! then throws, so the
     * Single ends in an error rather than emitting a file.
     */
    override fun getQuestionaryPdf(sessionId: String?, questionaryId: Int, folder: File, defaultFilename: String):
        Single<File> = send(mService.getQuestionaryPdf(sessionId, questionaryId))
            .map { writeFile(it, folder, defaultFilename)!! }

    /**
     * The response is passed through unchanged as a ListResponse.
     */
    override fun getChildDispanserisationStages(sessionId: String?): Single<ListResponse<DispanserisationStage>>
            = send(mService.getChildDispanserisationStages(sessionId))
}
