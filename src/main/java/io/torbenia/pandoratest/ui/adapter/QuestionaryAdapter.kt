/*
 * Takes the user through a list of yes/no Question items one at a time. Answers are kept in a map
 * keyed by question id, filled by taps or all at once through setOptions, and currentPosition
 * marks the question being asked. Answering the current question moves currentPosition forward and
 * redraws the old and new current rows, and onCompleteListener fires once it passes the last item.
 * Answered rows show as checked, and unanswered rows other than the current one are disabled.
 */
package io.torbenia.pandoratest.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiQuestionaryItemBinding
import io.torbenia.pandoratest.model.dispanserisation.Question

class QuestionaryAdapter : BaseAdapter<Question, QuestionaryAdapter.QuestionaryHolder>() {

    /**
     * Question id to answer, true for the yes view and false for the no view.
     */
    private val options = mutableMapOf<Int, Boolean>()
    /**
     * Index of the question being asked; it only ever grows, in openNext.
     */
    private var currentPosition: Int = 0
    var onSelectOptionListener: ((Int, Boolean) -> Unit)? = null
    var onCompleteListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionaryHolder {
        val binding = LiQuestionaryItemBinding.inflate(this.getLayoutInflater(parent), parent, false)
        return QuestionaryHolder(binding)
    }

    override fun onBindViewHolder(holder: QuestionaryHolder, position: Int) {
        holder.bind(get(position))
    }

    /**
     * Replaces every answer and redraws all rows, but currentPosition stays where it is.
     */
    fun setOptions(options: Map<Int, Boolean>) {
        this.options.clear()
        this.options.putAll(options)
        notifyDataSetChanged()
    }

    inner class QuestionaryHolder(private val binding: LiQuestionaryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var question: Question? = null

        init {
            binding.textViewYes.setOnClickListener { selectOption(true) }
            binding.textViewNo.setOnClickListener { selectOption(false) }
        }

        private val isCurrentPosition: Boolean
            get() = adapterPosition == currentPosition

        private val userPosition: Int
            get() = adapterPosition + 1

        fun bind(question: Question?) {
            this.question = question
            val option = question?.getOption()
            val isOption: Boolean = option != null
            binding.textViewState.apply {
                isChecked = isOption
                isEnabled = isOption || isCurrentPosition
                // An unanswered row shows its 1-based number in the marker, and an answered row
                // shows only the check.
                text = if (isOption) "" else userPosition.toString()
            }
            binding.textViewNumber.apply {
                isEnabled = isOption || isCurrentPosition
                typeface = if (isCurrentPosition)
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                else
                    Typeface.create("sans-serif", Typeface.NORMAL)
                text = binding.root.resources.getString(R.string.question_number_pattern, userPosition)
            }
            binding.layoutCurrent.visibility = if (isCurrentPosition) View.VISIBLE else View.GONE
            binding.textViewQuestion.text = question?.text
        }

        /**
         * The answer is stored before openNext runs so that, for the current question, openNext
         * sees it and advances; the outside listener is told last.
         */
        private fun selectOption(option: Boolean) {
            question?.let {
                val questionId = it.id
                options[questionId] = option
                openNext()
                onSelectOptionListener?.invoke(questionId, option)
            }
        }


    }

    /**
     * Advances only if the current question has an answer, so answering another row leaves the
     * current one in place. Example with 3 items and currentPosition 1: rows 1 and 2 are redrawn
     * and currentPosition becomes 2, which is below itemCount, so nothing completes yet.
     */
    private fun openNext() {
        val question = get(currentPosition)
        question?.let {
            if (it.getOption() != null) {
                notifyItemRangeChanged(currentPosition, 2)
                currentPosition += 1
                if (currentPosition >= itemCount) {
                    onCompleteListener?.invoke()
                }
            }
        }
    }

    private fun Question.getOption(): Boolean? = options[id]
}
