/*
 * Asks a yes/no question in a dialog and reports the answer as a fragment result tied to the
 * request key stored in its arguments. The companion show passes the message and request key
 * through the arguments. The yes and no buttons each dismiss the dialog and send a Bundle with one
 * flag set. Cancel only dismisses, so no result is sent. Callers read the received Bundle with
 * isResultYes or isResultNo.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.databinding.FragmentQuestionBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult

class QuestionFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "QuestionFragment"

        private const val RESULT_YES = "result_yes"
        private const val RESULT_NO = "result_no"

        private const val MESSAGE = "message"

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String, message: CharSequence) {
            // Calls dismiss for TAG before adding the new instance under the same tag.
            dismiss(childFragmentManager, TAG)
            val fragment = QuestionFragment()
            val args = Bundle()
            args.putCharSequence(MESSAGE, message)
            args.putRequestKey(requestKey)
            fragment.arguments = args
            show(childFragmentManager, fragment, TAG)
        }

        @JvmStatic
        fun isResultYes(result: Bundle): Boolean = result.getBoolean(RESULT_YES)

        @JvmStatic
        fun isResultNo(result: Bundle): Boolean = result.getBoolean(RESULT_NO)

    }

    private var binding: FragmentQuestionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return FragmentQuestionBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // binding is assigned in onCreateView, which runs before this, so the null-safe calls
            // guard the property type.
            this?.viewMessage?.text = arguments?.getCharSequence(MESSAGE)

            this?.btnCancel?.setOnClickListener { dismiss() }

            this?.btnYes?.setOnClickListener { onClickYes() }
            this?.btnNo?.setOnClickListener { onClickNo() }
        }
    }

    private fun onClickYes() {
        dismiss()
        val result = Bundle()
        result.putBoolean(RESULT_YES, true)
        setFragmentResult(this, result)
    }

    private fun onClickNo() {
        dismiss()
        val result = Bundle()
        result.putBoolean(RESULT_NO, true)
        setFragmentResult(this, result)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
