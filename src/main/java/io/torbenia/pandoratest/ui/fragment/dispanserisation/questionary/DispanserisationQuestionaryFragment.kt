/*
 * Shows a questionnaire built from a DispanserisationState passed in through the arguments, and
 * reports the outcome to whoever opened the screen. onAttach gives the state to
 * QuestionaryPresenter. The presenter pushes the message and the questions, sorted by position,
 * into QuestionaryAdapter. Each answer the adapter reports goes back into the presenter's options
 * map. Save stays disabled until the adapter signals completion. A successful save publishes the
 * refreshed state as the fragment result, while confirming cancellation publishes an empty result.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.questionary

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentDispanserisationQuestionaryBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.dispanserisation.Question
import io.torbenia.pandoratest.ui.adapter.QuestionaryAdapter
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.view.VerticalListDecoration
import io.torbenia.pandoratest.util.dpToPx

class DispanserisationQuestionaryFragment : BaseFragment(), QuestionaryView {

    companion object {
        const val TAG = "DispanserisationQuestionaryFragment"
        private const val DISPANSERISATION_STATE = "dispanserisation_state"

        /**
         * Stores the state, which may be null, under DISPANSERISATION_STATE along with the request
         * key, so both are kept in the fragment's arguments across recreation.
         */
        fun newInstance(
            requestKey: String,
            state: DispanserisationState?
        ): DispanserisationQuestionaryFragment {
            return DispanserisationQuestionaryFragment().also {
                it.arguments = bundleOf(
                    DISPANSERISATION_STATE to state
                ).apply { putRequestKey(requestKey) }
            }
        }

        /**
         * Reads a result produced by this fragment. A save result yields the state. The empty
         * bundle sent after cancellation has no such key, so getSerializable returns null and so
         * does this function.
         */
        fun getState(result: Bundle): DispanserisationState? {
            val state = result.getSerializable(DISPANSERISATION_STATE)
            return (state as? DispanserisationState)
        }
    }

    private val presenter =
        QuestionaryPresenter(ManagersLayer.dispanserisationManager)

    /**
     * Save is enabled only from the completion callback. Selections are forwarded by question id
     * to the presenter, which keeps them for saving.
     */
    private val questionaryAdapter = QuestionaryAdapter().also { adapter ->
        adapter.onCompleteListener = {
            binding?.textViewSave?.isEnabled = true
        }
        adapter.onSelectOptionListener = { questionId, option ->
            presenter.onSelectOption(questionId, option)
        }
    }

    private var binding: FragmentDispanserisationQuestionaryBinding? = null

    override fun getTitle(resources: Resources): String =
        resources.getString(R.string.ttl_questionary)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The state reaches the presenter before any view exists. onAttached binds it again once
        // onViewCreated attaches the view.
        presenter.setState(
            arguments
                ?.getSerializable(DISPANSERISATION_STATE)
                as? DispanserisationState
        )
        // This key must match the tag used in showCancelationDialog. Any result from that dialog
        // becomes an empty result for this fragment's own listener.
        childFragmentManager.setFragmentResultListener(
            "ConfirmationDialogFragment",
            this
        ) { _, _ -> setFragmentResult(bundleOf()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself. The binding is kept for later updates and cleared in
        // onDestroyView.
        return FragmentDispanserisationQuestionaryBinding.inflate(
            inflater, container, false
        )
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { binding ->
            with(binding.textViewSave) {
                setOnClickListener {
                    presenter.onClickSave()
                }
                // Disabled at first so nothing can be saved before the adapter reports the
                // questionnaire complete.
                isEnabled = false
            }

            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    VerticalListDecoration.Builder()
                        .attachToView(
                            R.id.textViewState,
                            dpToPx(resources, 8f).toInt()
                        )
                        .color(
                            ContextCompat.getColor(
                                context,
                                R.color.black24
                            )
                        )
                        .width(dpToPx(resources, 1f))
                        .paddingLeft(dpToPx(resources, 30f).toInt())
                        .build()
                )
                adapter = questionaryAdapter
            }
        }
        // Attached last, so the bound questions and options reach an adapter that is already set
        // on the RecyclerView.
        presenter.attach(this)
    }

    override fun notifySaveQuestionarySuccessful(state: DispanserisationState) {
        setFragmentResult(bundleOf(DISPANSERISATION_STATE to state))
    }

    override fun bindOptions(options: Map<Int, Boolean>) {
        questionaryAdapter.setOptions(options)
    }

    override fun bindMessage(message: String) {
        binding?.also {
            it.textViewMessage?.also {
                it.text = getString(R.string.msg_dispans_questionary, message)
            }
        }
    }

    override fun bindQuestions(items: List<Question>) {
        questionaryAdapter.setItems(items.toMutableList())
    }

    fun showCancelationDialog() {
        ConfirmationDialogFragment.show(
            childFragmentManager,
            "ConfirmationDialogFragment",
            getString(R.string.ttl_cancel_questionary),
            getString(R.string.msg_cancel_questionary),
            getString(R.string.btn_ok)
        )
    }

    /**
     * Detaching first stops the presenter from calling into the view after the binding is nulled.
     */
    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun showApiError(apiError: String?) {
        showError(apiError)
    }
}
