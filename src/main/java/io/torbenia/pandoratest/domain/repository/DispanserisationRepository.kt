/*
 * Declares session-scoped calls for dispanserisation: reading the state and the child stages,
 * saving a questionary, and fetching a questionary PDF as a File in a given folder.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.reactivex.Single
import okhttp3.ResponseBody
import java.io.File

interface DispanserisationRepository {
    fun getState(sessionId: String?): Single<DispanserisationState>

    fun getChildDispanserisationStages(sessionId: String?): Single<ListResponse<DispanserisationStage>>

    /**
     * options maps Int keys to Boolean values. The result is a raw OkHttp ResponseBody, which the
     * caller must read and close.
     */
    fun saveQuestionary(
        sessionId: String?,
        options: Map<Int, Boolean>
    ): Single<ResponseBody>

    fun getQuestionaryPdf(
        sessionId: String?,
        questionaryId: Int,
        folder: File,
        defaultFilename: String
    ): Single<File>
}
