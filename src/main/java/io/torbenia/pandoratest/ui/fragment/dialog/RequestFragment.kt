/*
 * Shows a confirmation dialog with an optional title and message and two buttons, and reports
 * which button was pressed as a fragment result tied to the request key in its arguments. The
 * companion show stores the texts and the request key in the arguments. onViewCreated reads them
 * back, hides an empty title or message, and falls back to string resources for missing button
 * texts. Dividers above and below the scrollable content are recomputed by bindDividers after
 * layout and on every scroll. Accept and reject each send a Bundle with one flag set and then
 * dismiss.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentRequestBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.util.UIUtils

class RequestFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "RequestFragment"

        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val ACCEPT_TEXT = "accept_text"
        private const val REJECT_TEXT = "reject_text"

        private const val ACCEPTED = "accepted"
        private const val REJECTED = "rejected"

        @JvmStatic
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            title: String? = null,
            message: String? = null,
            acceptText: String? = null,
            rejectText: String? = null
        ) {
            // Calls dismiss for TAG before adding the new instance under the same tag.
            dismiss(childFragmentManager, TAG)
            val fragment = RequestFragment()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(MESSAGE, message)
            args.putString(ACCEPT_TEXT, acceptText)
            args.putString(REJECT_TEXT, rejectText)
            args.putRequestKey(requestKey)
            fragment.arguments = args
            show(childFragmentManager, fragment, TAG)
        }

        @JvmStatic
        fun isAccepted(result: Bundle): Boolean = result.getBoolean(ACCEPTED)

        @JvmStatic
        fun isRejected(result: Bundle): Boolean = result.getBoolean(REJECTED)

    }

    private var binding: FragmentRequestBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return FragmentRequestBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when the view binding is missing, leaving the views unbound.
        with(binding ?: return) {
            val nestedScrollView = this.nestedScrollView
            // Scroll heights are known only after layout, so the dividers are first computed from
            // a global layout callback, which hands itself to UIUtils.removeOnGlobalLayoutListener
            // before doing so.
            nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    UIUtils.removeOnGlobalLayoutListener(nestedScrollView, this)
                    bindDividers()
                }
            })
            nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ -> bindDividers() })

            // A null or empty title hides the view with GONE, so it takes no space.
            val title = getTitle()
            this.textViewTitle.let {
                it.text = title
                it.visibility =
                    if (!title.isNullOrEmpty()) View.VISIBLE
                    else View.GONE
            }

            val message = getMessage()
            this.textViewMessage.let {
                it.text = message
                it.visibility =
                    if (!message.isNullOrEmpty()) View.VISIBLE
                    else View.GONE
            }

            // Given button texts are shown uppercased; when absent, the btn_ok and btn_cancel
            // strings are used unchanged.
            this.layoutButtons.let { buttonsLayout ->
                val acceptText = arguments?.getString(ACCEPT_TEXT)
                    ?.uppercase() ?: getString(R.string.btn_ok)
                buttonsLayout.btnOk.text = acceptText
                buttonsLayout.btnOk.setOnClickListener { onAccepted() }

                val rejectText = arguments?.getString(REJECT_TEXT)
                    ?.uppercase() ?: getString(R.string.btn_cancel)
                buttonsLayout.btnCancel.text = rejectText
                buttonsLayout.btnCancel.setOnClickListener { onRejected() }
            }
        }
    }

    private fun getTitle(): String? = arguments?.getString(TITLE)

    private fun getMessage(): String? = arguments?.getString(MESSAGE)

    @JvmSynthetic
    internal fun bindDividers() {
        with(binding ?: return) {
            // The top divider shows whenever the content is scrolled away from its top.
            this.viewDividerTop.visibility =
                if (this.nestedScrollView.scrollY > 0) View.VISIBLE
                else View.GONE

            // The bottom divider shows while the scroll view's first child extends past the
            // viewport's lower edge. With a 900 px child and a 400 px viewport, scrollY 0 gives
            // 900 > 400, so it is visible; scrollY 500 gives 900 <= 900, so it is gone.
            this.viewDividerBottom.visibility =
                if (this.nestedScrollView.getChildAt(0).height <= this.nestedScrollView.let { it.scrollY + it.height }) View.GONE
                else View.VISIBLE
        }
    }

    private fun onAccepted() {
        val result = Bundle()
        // Only ACCEPTED is put, so isRejected reads false for this result.
        result.putBoolean(ACCEPTED, true)
        setFragmentResult(this, result)
        dismiss()
    }

    private fun onRejected() {
        val result = Bundle()
        // Only REJECTED is put, so isAccepted reads false for this result.
        result.putBoolean(REJECTED, true)
        setFragmentResult(this, result)
        dismiss()
    }

    override fun onDestroyView() {
        // Cleared with the view; bindDividers and onViewCreated return early on a null binding.
        binding = null
        super.onDestroyView()
    }

}
