/*
 * Shows a date picker dialog with an optional title and message and returns the picked date as a
 * fragment result. show packs the request key, the texts, the optional selected, max and min dates
 * and any extras into the arguments. onViewCreated reads these back to set up the views. On OK,
 * setResult copies all the arguments into the result and then adds the picked date under
 * SELECTED_DATE. Callers read that date with getSelectedDate, and any extras they passed come back
 * in the same bundle.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentDateBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import java.util.Calendar
import java.util.Date

class DateDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "DateDialogFragment"

        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val SELECTED_DATE = "selected_date"
        private const val MAX_DATE = "max_date"
        private const val MIN_DATE = "min_date"

        @JvmStatic
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            title: String? = null,
            message: String? = null,
            selectedDate: Date? = null,
            maxDate: Date? = null,
            minDate: Date? = null,
            extras: Bundle? = null
        ) {
            val fragment = DateDialogFragment()
            fragment.arguments = Bundle().apply {
                putRequestKey(requestKey)
                putString(TITLE, title)
                putString(MESSAGE, message)
                // Null dates are stored as null and later read back as absent through the safe
                // cast to Date.
                putSerializable(SELECTED_DATE, selectedDate)
                putSerializable(MAX_DATE, maxDate)
                putSerializable(MIN_DATE, minDate)
                // Extras are added last, so an extra whose key matches one of the keys above
                // replaces that value.
                extras?.let { putAll(it) }
            }
            fragment.show(childFragmentManager, TAG)
        }

        @JvmStatic
        fun getSelectedDate(result: Bundle): Date? {
            return result.getSerializable(SELECTED_DATE) as? Date
        }
    }

    private var binding: FragmentDateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.viewTitle.run {
            val title = arguments?.getString(TITLE)
            text = title
            // Empty or missing text hides the view entirely, so it takes no space instead of
            // leaving a blank gap.
            visibility = if (title?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }

        binding.viewMessage.run {
            val message = arguments?.getString(MESSAGE)
            text = message
            visibility = if (message?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }

        // Max and min are set before init, so the initial date is applied with the limits already
        // in force. Without a selected date, the picker keeps its default date.
        binding.datePicker.run {
            (arguments?.getSerializable(MAX_DATE) as? Date)?.let { maxDate = it.time }
            (arguments?.getSerializable(MIN_DATE) as? Date)?.let { minDate = it.time }
            (arguments?.getSerializable(SELECTED_DATE) as? Date)?.also {
                val calendar = Calendar.getInstance()
                calendar.time = it
                // Calendar.MONTH is zero-based, as the picker's month argument is, so the value
                // passes through unchanged; the null means no change listener is attached.
                init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], null)
            }
        }

        binding.layoutButtons.run {
            btnOk.setOnClickListener {
                // Only OK sends a result; Cancel closes the dialog without one.
                setResult()
                dismiss()
            }
            btnCancel.setOnClickListener { dismiss() }
        }
    }

    private fun setResult() {
        setFragmentResult(Bundle().apply {
            // Copying the arguments first means the result also carries the request key, title,
            // message, limits and extras. The picked date then overwrites the SELECTED_DATE that
            // was passed in.
            arguments?.let { putAll(it) }
            binding?.run {
                datePicker?.let {
                    val calendar = Calendar.getInstance()
                    // Only year, month and day are set. Hour, minute and second keep the current
                    // time from getInstance, so the returned Date is not at midnight.
                    calendar.set(it.year, it.month, it.dayOfMonth)
                    putSerializable(SELECTED_DATE, calendar.time)
                }
            }
        })
    }
}
