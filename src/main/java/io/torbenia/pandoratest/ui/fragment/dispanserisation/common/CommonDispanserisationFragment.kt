/*
 * Hosts whichever child screen matches the current dispanserisation status and passes state
 * changes to its parent. The presenter takes the state from the arguments or loads it, then calls
 * one of the open methods, which swap a child fragment into the fragmentInternal container. The
 * questionary child sends results back under the key "DispanserisationQuestionaryFragment". A
 * result with a state goes to the presenter, which rebinds the child screen and sends the state
 * upward through notifyStateChanged; a result with no state pops this screen. While the fragment
 * is resumed, back presses are intercepted so that the questionary can ask before cancelling.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.common

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentCommonDispanserisationBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dispanserisation.finish.DispanserisationFinishFragment
import io.torbenia.pandoratest.ui.fragment.dispanserisation.in_progress.DispanserisationInProgressFragment
import io.torbenia.pandoratest.ui.fragment.dispanserisation.none.DispanserisationNoneFragment
import io.torbenia.pandoratest.ui.fragment.dispanserisation.questionary.DispanserisationQuestionaryFragment

class CommonDispanserisationFragment : BaseFragment(), CommonDispanserisationView {

    companion object {

        const val TAG = "CommonDispanserisationFragment"

        private const val DISPANSERISATION_STATE = "dispanserisation_state"

        /**
         * A null state is allowed; the presenter then loads the state when it is attached.
         */
        fun newInstance(requestKey: String, state: DispanserisationState?): CommonDispanserisationFragment {
            val fragment = CommonDispanserisationFragment()
            val args = Bundle().apply {
                putSerializable(DISPANSERISATION_STATE, state)
                putRequestKey(requestKey)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Lets the parent read a result sent by notifyStateChanged, which writes under the same
         * key; gives null if the key is missing.
         */
        fun getState(result: Bundle) =
            result.getSerializable(DISPANSERISATION_STATE) as? DispanserisationState
    }

    private var binding: FragmentCommonDispanserisationBinding? = null

    private val presenter = CommonDispanserisationPresenter(
        dispanserisationManager = ManagersLayer.dispanserisationManager
    )

    /**
     * Created disabled; onResume and onPause switch it on and off, so it only acts while this
     * screen is in the foreground.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {

        override fun handleOnBackPressed() {
            val fragment = childFragmentManager.findFragmentById(R.id.fragmentInternal)
            if (fragment is DispanserisationQuestionaryFragment) {
                fragment.showCancelationDialog()
            } else {
                // Disabled before delegating so the activity's dispatcher skips this callback
                // instead of calling it again in a loop.
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    override fun getTitle(resources: Resources) = resources.getString(R.string.ttl_dispanserisation)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The state is set before any view exists, so onAttached later binds it rather than
        // loading it.
        presenter.state = arguments?.getSerializable(DISPANSERISATION_STATE) as? DispanserisationState
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        // The key must match the requestKey passed in openQuestionary; the listener is bound to
        // this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            /* requestKey = */ "DispanserisationQuestionaryFragment",
            /* lifecycleOwner = */ this
        ) { _, result ->
            val state = DispanserisationQuestionaryFragment.getState(result)
            if (state != null) {
                presenter.state = state
            } else {
                // A questionary result without a state closes this whole screen.
                popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        val binding = FragmentCommonDispanserisationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.layoutError?.retryButton?.setOnClickListener {
            presenter.onClickRetry()
        }
        // Attached only after the binding exists so that presenter callbacks can reach the views.
        presenter.attach(this)
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback.isEnabled = true
    }

    override fun onPause() {
        onBackPressedCallback.isEnabled = false
        super.onPause()
    }

    /**
     * Hides the child container and shows the error layout, whose retry button starts a new load.
     */
    override fun showError(message: CharSequence?) {
        binding?.apply {
            fragmentInternal.visibility = View.GONE
            layoutError.root.visibility = View.VISIBLE
        }
    }

    /**
     * Reverses showError, so a retry clears the error layout while loading.
     */
    override fun showProgress() {
        super.showProgress()
        binding?.apply {
            layoutError.root.visibility = View.GONE
            fragmentInternal.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared, so its callbacks cannot reach a
        // discarded view.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun showApiError(apiError: String?) {
        showError(apiError)
    }

    /**
     * No back stack entry is added, so each status screen replaces the previous one instead of
     * stacking.
     */
    override fun openQuestionary(state: DispanserisationState) {
        replaceFragment(
            fragment = DispanserisationQuestionaryFragment.newInstance(
                requestKey = "DispanserisationQuestionaryFragment",
                state = state
            ),
            addToBackStack = false
        )
    }

    override fun openInProgress(state: DispanserisationState) {
        replaceFragment(DispanserisationInProgressFragment.newInstance(state), false)
    }

    override fun openFinished(state: DispanserisationState) {
        replaceFragment(DispanserisationFinishFragment.newInstance(state), false)
    }

    override fun openNone(state: DispanserisationState) {
        replaceFragment(DispanserisationNoneFragment.newInstance(state), false)
    }

    /**
     * Sends the state to whoever listens on this fragment's request key; the parent decodes it
     * with getState.
     */
    override fun notifyStateChanged(state: DispanserisationState) {
        setFragmentResult(
            result = Bundle().apply {
                putSerializable(DISPANSERISATION_STATE, state)
            }
        )
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val fm = childFragmentManager
        // Once the state is saved the swap is skipped entirely; otherwise the child is tagged with
        // its simple class name, for example "DispanserisationNoneFragment".
        if (fm.isStateSaved.not()) {
            val tag = fragment::class.java.simpleName
            val transaction = fm.beginTransaction()
                .replace(R.id.fragmentInternal, fragment, tag)
            if (addToBackStack) {
                transaction.addToBackStack(tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }

}
