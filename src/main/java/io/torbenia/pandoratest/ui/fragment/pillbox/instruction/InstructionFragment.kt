/*
 * Shows one pillbox instruction as HTML in a WebView. The Instruction comes from the arguments set
 * by newInstance, and its code is used to fetch the content through pillboxManager. The fetched
 * content is kept in a field, so a recreated view rebinds it without a new request. A failed load
 * hides the WebView and shows an error layout whose retry button runs the load again.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.instruction

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.snackbar.Snackbar

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentInstructionBinding
import io.torbenia.pandoratest.model.pillbox.Instruction
import io.torbenia.pandoratest.model.pillbox.InstructionContent
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.disposables.Disposable

class InstructionFragment : BaseFragment() {

    private var binding: FragmentInstructionBinding? = null

    /**
     * Read from the arguments on each access, so it is null when the fragment was not built by
     * newInstance or the stored value is not an Instruction.
     */
    private val instruction: Instruction?
        get() = arguments?.getSerializable(INSTRUCTION) as? Instruction

    /**
     * Relative links and resources in the HTML resolve against the app's assets folder through
     * this base.
     */
    private val baseUrl = "file:///android_asset/"

    private var instructionContent: InstructionContent? = null

    private var disposable: Disposable? = null

    override fun getTitle(resources: Resources) = getString(R.string.ttl_instruction)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding = FragmentInstructionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.layoutError?.retryButton?.setOnClickListener { onClickRetry() }
        // The field outlives the view while the fragment instance lives, so coming back to a
        // recreated view reuses the content instead of fetching it again.
        if (instructionContent == null) {
            loadContent()
        } else {
            bindContent()
        }
    }

    private fun loadContent() {
        // With no instruction or no code, no request is made and the layout stays as it was
        // inflated.
        instruction?.code?.let { code ->
            disposable?.dispose()
            disposable = pillboxManager.getInstruction(code)
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe(
                    {
                        instructionContent = it
                        bindContent()
                    },
                    { showError(ErrorConsumer.getErrorMessage(it)) }
                )
        }
    }

    private fun bindContent() {
        // A null html leaves the WebView as it was; only non-null content makes it visible.
        instructionContent?.html?.let {
            binding?.webView?.apply {
                visibility = View.VISIBLE
                loadDataWithBaseURL(baseUrl, it, "text/html", "utf-8", null)
            }
        }
    }

    private fun onClickRetry() {
        binding?.layoutError?.root?.visibility = View.GONE
        loadContent()
    }

    /**
     * Replaces the inherited error display. The message and callback are ignored here, and the
     * error layout simply takes the place of the WebView. The error branch of loadContent ends up
     * here.
     */
    override fun showError(error: CharSequence, callback: Snackbar.Callback?) {
        binding?.apply {
            webView.visibility = View.GONE
            layoutError.root.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Disposed before the binding is cleared, so a pending request stops delivering to a view
        // that is gone.
        disposable?.dispose()
        binding = null
        super.onDestroyView()
    }

    companion object {

        private const val INSTRUCTION = "instruction"

        @JvmStatic
        fun newInstance(instruction: Instruction): InstructionFragment {
            val fragment = InstructionFragment()
            val args = Bundle()
            args.putSerializable(INSTRUCTION, instruction)
            fragment.arguments = args
            return fragment
        }

    }

}
