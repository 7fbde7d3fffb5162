/*
 * Holds the questionnaire state and the answers chosen so far, and drives a QuestionaryView. The
 * state is bound whenever it is set or a view attaches. Answers build up in options, keyed by
 * question id. Saving posts them to DispanserisationManager and then fetches the updated state for
 * the view.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.questionary

import io.torbenia.pandoratest.domain.manager.DispanserisationManager
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.dispanserisation.Question
import io.torbenia.pandoratest.ui.base.BasePresenter

class QuestionaryPresenter(
    private val dispanserisationManager: DispanserisationManager
) : BasePresenter<QuestionaryView>() {

    private var state: DispanserisationState? = null
    private val options = mutableMapOf<Int, Boolean>()

    override fun onAttached(view: QuestionaryView) {
        bindState()
    }

    fun setState(state: DispanserisationState?) {
        this.state = state
        bindState()
    }

    private fun bindState() {
        state?.also {
            getView()?.bindMessage(it.questionaryMessage.orEmpty())
            bindQuestions(it.questions)
        }
    }

    /**
     * A missing list is shown as empty. Questions are sorted by position in ascending order, so
     * positions 3, 1, 2 display as 1, 2, 3.
     */
    private fun bindQuestions(questions: List<Question>?) {
        getView()?.bindOptions(options)
        getView()?.bindQuestions(
            (questions ?: mutableListOf())
                .sortedBy { it.position }
        )
    }

    fun onClickSave() {
        // With no answers recorded, a click does nothing.
        if (options.isNotEmpty()) {
            executeWithProgress(
                dispanserisationManager.saveQuestionary(options)
                    .flatMap {
                        dispanserisationManager.getDispanserisationState()
                    }
            )
                .subscribe({
                    getView()?.notifySaveQuestionarySuccessful(it)
                }, {
                    processException(it)
                })
                .also { addDisposable(it) }
        }
    }

    fun onSelectOption(questionId : Int, option : Boolean) {
        // A repeated answer for the same question replaces the earlier one.
        options[questionId] = option
    }
}
