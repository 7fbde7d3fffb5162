/*
 * Forwards dispanserisation requests to DispanserisationRepository with the current sessionId:
 * state, questionary saving, questionary PDF download and child stages. Each call subscribes on
 * the io scheduler and does not switch back to the main thread. Only the PDF download adds local
 * logic: it passes a timestamped file name along with the target folder.
 */
package io.torbenia.pandoratest.manager

import android.text.format.DateFormat
import io.torbenia.pandoratest.domain.manager.DispanserisationManager
import io.torbenia.pandoratest.domain.repository.DispanserisationRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date

class DispanserisationManagerImpl(private val dispanserisationRepository: DispanserisationRepository,
                                  dataStorage: DataStorage) : BaseManager2(dataStorage), DispanserisationManager {

    /**
     * The name is built fresh for each download, so two downloads within the same minute get the
     * same name.
     */
    private fun getQuestionaryFileName(): String {
        // kk is the hour of the day from 0 to 23, so 21:05 gives 21-05. Names resolve only to
        // the minute.
        val currentTime = DateFormat.format(
            "yyyy-MM-dd_kk-mm", Date()
        ).toString()
        // Example: questionary_<yyyy-MM-dd>_21-05.pdf.
        return buildString {
            append("questionary_")
            append(currentTime)
            append(".pdf")
        }
    }

    override fun getDispanserisationState(): Single<DispanserisationState> {
        return dispanserisationRepository.getState(sessionId).subscribeOn(Schedulers.io())
    }

    override fun saveQuestionary(options: Map<Int, Boolean>): Single<Boolean> {
        // The repository result is discarded. Success maps to true and failures stay errors, so
        // this never emits false.
        return dispanserisationRepository.saveQuestionary(sessionId, options).subscribeOn(Schedulers.io()).map { true }
    }

    override fun getQuestionaryPdf(questionaryId: Int, folder: File): Single<File> {
        return dispanserisationRepository.getQuestionaryPdf(
            sessionId,
            questionaryId,
            folder,
            getQuestionaryFileName()
        ).subscribeOn(
            Schedulers.io()
        )
    }

    override fun getChildDispanserisationStages(): Single<ListResponse<DispanserisationStage>> {
        return dispanserisationRepository.getChildDispanserisationStages(sessionId).subscribeOn(Schedulers.io())
    }
}
