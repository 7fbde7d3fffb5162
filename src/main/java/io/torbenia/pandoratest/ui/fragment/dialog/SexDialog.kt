/*
 * Shows a dialog for choosing one of two Sex values and sends the choice back to a target fragment
 * as an Intent extra. show() stores the current choice in the arguments and links the dialog to
 * the target fragment and request code. onViewCreated reads that choice into sex, whose setter
 * redraws the check marks and the OK button. Clicks change sex, and OK sends it under the SEX key,
 * which the caller reads back with getSex.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutSexBinding
import io.torbenia.pandoratest.model.Sex
import kotlin.jvm.JvmStatic

class SexDialog : BaseDialogFragment() {

    companion object {

        private val TAG = "SexDialog"

        private const val SEX = "sex"

        @JvmStatic
        fun show(target: Fragment, requestCode: Int, sex: Sex?) {
            val fm = target.parentFragmentManager
            // Called with the same TAG that the final show() call uses, before the new instance is
            // created.
            dismiss(fm, TAG)

            val dlg = SexDialog().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putSerializable(SEX, sex)
                }
            }

            show(fm, dlg, TAG)
        }

        @JvmStatic
        fun getSex(data: Intent?): Sex? {
            val sex = data?.getSerializableExtra(SEX)
            // Returns null if data is null, if it has no SEX extra, or if the extra is not a Sex.
            return if (sex is Sex) {
                sex
            } else {
                null
            }
        }
    }

    private var binding: LayoutSexBinding? = null

    /**
     * Each assignment, including the one from the arguments, updates both check marks and the OK
     * button. Both bind methods do nothing while binding is null.
     */
    private var sex: Sex? = null
        set(value) {
            field = value

            bindCheckMarks()
            bindButtons()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return LayoutSexBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The assignment goes through the setter, and this runs after onCreateView has set
        // binding. A null argument leaves both items unchecked and OK disabled.
        sex = arguments?.getSerializable(SEX) as Sex?
        binding?.run {
            textViewMale.setOnClickListener {
                sex = Sex.MALE
            }
            textViewFemale.setOnClickListener {
                sex = Sex.FEMALE
            }

            layoutButtons.btnCancel.setOnClickListener {
                dismiss()
            }
            layoutButtons.btnOk.setOnClickListener {
                // OK is enabled only while sex is non-null (see bindButtons), so the extra sent
                // here carries a real choice.
                setResult(Activity.RESULT_OK, Intent().putExtra(SEX, sex))
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun bindCheckMarks() {
        binding?.run {
            textViewMale.isChecked = sex == Sex.MALE
            textViewFemale.isChecked = sex == Sex.FEMALE
        }
    }

    private fun bindButtons() {
        binding?.layoutButtons?.run {
            // For example, after textViewFemale is tapped, sex becomes FEMALE and this enables OK.
            btnOk?.isEnabled = sex != null
        }
    }
}
