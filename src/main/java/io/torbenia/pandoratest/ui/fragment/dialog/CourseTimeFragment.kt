/*
 * Shows a dialog with a wheel picker over a list of time strings and returns the chosen string as
 * a fragment result. The companion's show puts the strings and a request key into the arguments.
 * onViewCreated loads the strings into the picker. OK builds the result bundle that callers read
 * with getTime, and Cancel only dismisses. The binding exists only between onCreateView and
 * onDestroyView, so each use of it checks for null.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentCourseTimeBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult

class CourseTimeFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "CourseTimesDialog"

        private const val TIME = "time"
        private const val VALUES = "values"

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String, times: Array<String>) {
            dismiss(childFragmentManager, TAG)
            val fragment = CourseTimeFragment()
            fragment.arguments = Bundle().apply {
                putStringArray(VALUES, times)
                putRequestKey(requestKey)
            }
            show(childFragmentManager, fragment, TAG)
        }

        @JvmStatic
        fun getTime(result: Bundle): String? {
            return result.getString(TIME)
        }
    }

    private var binding: FragmentCourseTimeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentCourseTimeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // An empty array is handled like a missing one, so the picker never gets an array of zero
        // displayed values.
        val values = arguments?.getStringArray(VALUES)?.takeIf { it.isNotEmpty() }
        binding.timePicker.apply {
            setDividerColor(ContextCompat.getColor(context, R.color.colorAccent))
            // Blocks focus on the picker's child views, so the value is changed by scrolling the
            // wheel rather than by typing.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            wrapSelectorWheel = true

            minValue = 0
            // With no values this gives the range 0..0, a single slot; with three values it gives
            // 0..2, one slot per string.
            maxValue = (values?.size ?: 1) - 1
            displayedValues = values
        }

        binding.layoutButtons.btnOk.setOnClickListener { setResult() }
        binding.layoutButtons.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setResult() {
        setFragmentResult(Bundle().apply {
            // The result holds the label at the picker's current index, for example index 2 of [a,
            // b, c] yields c. It is null when no values were given or the view is gone.
            putString(TIME, binding?.run {
                timePicker?.run {
                    displayedValues?.get(value)
                }
            })
        })
        dismiss()
    }
}
