/*
 * Calls a presenter makes on its screen: supplying questions, recorded answers and the message
 * text, and reporting the state returned after a save.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.questionary

import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.dispanserisation.Question
import io.torbenia.pandoratest.ui.base.BaseView

interface QuestionaryView : BaseView {

    fun bindOptions(options: Map<Int, Boolean>)

    fun notifySaveQuestionarySuccessful(state: DispanserisationState)

    fun bindQuestions(items: List<Question>)

    fun bindMessage(message: String)
}
