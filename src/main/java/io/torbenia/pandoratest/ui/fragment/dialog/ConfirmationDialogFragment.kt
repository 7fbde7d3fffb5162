/*
 * Shows a general-purpose confirmation dialog with an optional title, message and button labels.
 * show packs these values, the request key and any extras into the arguments. onViewCreated hides
 * a title or message that is null or empty. It uppercases any custom button labels and falls back
 * to string resources when none are given. OK closes the dialog and passes a copy of all the
 * arguments to setFragmentResult. Cancel only closes it. Top and bottom divider lines around the
 * scrolling content follow the scroll position: they are bound once after the first layout and
 * again on every scroll.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutConfirmationDialogBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.util.UIUtils

class ConfirmationDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "ConfirmationDialogFragment"

        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val CONFIRMATION_TEXT = "confirmation_text"
        private const val CANCELLATION_TEXT = "cancellation_text"

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String,
                 title: String? = null, message: CharSequence? = null,
                 confirmationText: String? = null, cancellationText: String? = null,
                 extras: Bundle? = null) {
            val fragment = ConfirmationDialogFragment()

            val args = Bundle()
            args.putRequestKey(requestKey)
            args.putString(TITLE, title)
            args.putCharSequence(MESSAGE, message)
            args.putString(CONFIRMATION_TEXT, confirmationText)
            args.putString(CANCELLATION_TEXT, cancellationText)
            // Extras are added last, so an extra with the same key as title, message or either
            // label replaces the value put above.
            extras?.let {
                args.putAll(it)
            }

            fragment.arguments = args

            BaseDialogFragment.show(childFragmentManager, fragment, TAG)
        }
    }

    private var binding: LayoutConfirmationDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = LayoutConfirmationDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            val arguments = arguments

            val title = arguments?.getString(TITLE)
            textTitle.text = title
            // A null or empty title collapses the view with GONE, so no blank row takes up space.
            textTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

            val message = arguments?.getCharSequence(MESSAGE)
            textMessage.text = message
            textMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE

            layoutButtons.apply {
                btnOk.apply {
                    // Only a custom label is uppercased. When none is given, R.string.btn_ok is
                    // used exactly as the resource defines it.
                    val confirmationText =
                            arguments?.getString(CONFIRMATION_TEXT)?.uppercase()
                                    ?: getString(R.string.btn_ok)
                    text = confirmationText

                    setOnClickListener {
                        // The result is built from the arguments captured in the local val before
                        // dismissing, so closing the dialog first does not change what is sent.
                        dismiss()

                        // Copies every argument, including title, message, labels, request key and
                        // extras, so the caller can recognise which confirmation this was.
                        val bundle = Bundle()
                        arguments?.let {
                            bundle.putAll(it)
                        }
                        setFragmentResult(this@ConfirmationDialogFragment, bundle)
                    }
                }

                btnCancel.apply {
                    val cancellationText =
                            arguments?.getString(CANCELLATION_TEXT)?.uppercase()
                                    ?: getString(R.string.btn_cancel)
                    text = cancellationText

                    setOnClickListener {
                        // Sends no result, so the caller hears only about confirmations.
                        dismiss()
                    }
                }
            }

            nestedScrollView.run {
                // Heights are not known until layout has run. This listener removes itself on the
                // first layout pass and then binds the lines once at the current scrollY.
                viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                UIUtils.removeOnGlobalLayoutListener(this@run, this)
                                bindBoundaries(this@run, this@run.scrollY)
                            }
                        }
                )
                // Re-evaluates both lines on every scroll change. Only scrollY is used.
                setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                    this@ConfirmationDialogFragment.bindBoundaries(this@run, scrollY)
                })
            }
        }
    }

    /**
     * lineTop shows once the content has scrolled away from the top. lineBottom hides when the
     * child's height is no more than scrollY plus the viewport height. For example, with content
     * of 800 and a viewport of 500, scrollY 0 shows the bottom line (800 > 500), while scrollY 300
     * hides it (800 <= 800).
     */
    fun bindBoundaries(nestedScrollView: NestedScrollView, scrollY: Int) {
        binding?.apply {
            lineTop.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
            lineBottom.visibility =
                    if (nestedScrollView.getChildAt(0).height <= (scrollY + nestedScrollView.height)) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Cleared before super, the same as in the other dialogs, so no stale view references
        // remain after the view is destroyed.
        binding = null

        super.onDestroyView()
    }

}
