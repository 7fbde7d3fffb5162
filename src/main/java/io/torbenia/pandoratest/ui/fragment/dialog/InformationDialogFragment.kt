/*
 * Shows a dialog with an optional title, a message and a single action button, all read from the
 * arguments Bundle that the companion's show builds. onViewCreated fills the views from those
 * arguments, and setMessage turns every URLSpan in the message into a ClickableSpan that dismisses
 * the dialog before opening the link. Tapping the action button hands an empty Bundle to
 * setFragmentResult and then dismisses the dialog. The binding exists only between onCreateView
 * and onDestroyView, so every use after inflation goes through binding?.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutInformationDialogBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.util.IntentUtils

class InformationDialogFragment : BaseDialogFragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment does not keep
     * the inflated views after they are destroyed.
     */
    private var binding: LayoutInformationDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutInformationDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the dialog can be cancelled. Otherwise the stored flag decides, and a
        // Bundle without the key yields false.
        isCancelable = arguments == null || arguments!!.getBoolean(CANCELLABLE)

        binding?.apply {
            val title = arguments?.getString(TITLE)
            textTitle.apply {
                text = title
                // Both null and an empty string hide the title row, so no blank gap is left above
                // the message.
                visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            setMessage(arguments?.getCharSequence(MESSAGE))
            btnAction.apply {
                // A caller's label is uppercased, so "retry" shows as "RETRY". The R.string.btn_ok
                // fallback is shown as the resource defines it.
                text = arguments?.getString(ACTION)?.uppercase() ?: this@InformationDialogFragment.getString(R.string.btn_ok)
                setOnClickListener {
                    setFragmentResult(this@InformationDialogFragment, Bundle())
                    dismiss()
                }
            }
        }
    }

    private fun setMessage(message: CharSequence?) {
        // A null message becomes empty text, which later hides the message view.
        val spannable = SpannableStringBuilder(message ?: "")
        // Replace URL spans with clickable spans that close the dialog before opening the link
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Each URLSpan gets a ClickableSpan over the same start and end. The URLSpan itself is
        // removed from the text.
        spans.forEach { urlSpan ->
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            // The URLSpan is removed so its default click handling does not also fire alongside
            // the new span.
            spannable.removeSpan(urlSpan)
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dismiss()
                    // urlSpan.url is read from the removed span that the lambda still holds.
                    IntentUtils.openUrl(activity, urlSpan.url)
                }
            }
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding?.apply {
            textMessage?.apply {
                // Without LinkMovementMethod the TextView does not route taps to
                // ClickableSpan.onClick.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannable
                visibility = if (spannable.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "InformationDialogFragment"

        private const val CANCELLABLE = "cancellable"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val ACTION = "action"

        @JvmStatic
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            title: String? = null,
            message: CharSequence? = null,
            action: String? = null
        ) {
            // Same as the full overload with cancellable fixed to true.
            show(childFragmentManager, requestKey, title, message, action, true)
        }

        @JvmStatic
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            title: String? = null,
            message: CharSequence? = null,
            action: String? = null,
            cancellable: Boolean = true
        ) {
            val dialogFragment = InformationDialogFragment()
            // Every key is written even when its value is null, so onViewCreated's null checks
            // decide what is shown.
            dialogFragment.arguments = Bundle().apply {
                putRequestKey(requestKey)
                putString(TITLE, title)
                putCharSequence(MESSAGE, message)
                putString(ACTION, action)
                putBoolean(CANCELLABLE, cancellable)
            }
            BaseDialogFragment.show(childFragmentManager, dialogFragment, TAG)
        }
    }
}
