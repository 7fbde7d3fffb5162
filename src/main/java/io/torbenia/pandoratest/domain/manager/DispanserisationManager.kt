/*
 * Declares reading the dispanserisation state and child stages, fetching a questionary PDF, and
 * saving questionary answers.
 */
package io.torbenia.pandoratest.domain.manager

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.reactivex.Single
import java.io.File

interface DispanserisationManager {

    fun getDispanserisationState(): Single<DispanserisationState>

    fun getChildDispanserisationStages(): Single<ListResponse<DispanserisationStage>>

    fun getQuestionaryPdf(questionaryId: Int, folder: File): Single<File>

    /**
     * As a Map, each Int key carries exactly one Boolean, so duplicate keys cannot reach this
     * call.
     */
    fun saveQuestionary(options: Map<Int, Boolean>): Single<Boolean>
}
