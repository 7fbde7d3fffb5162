/*
 * Shows a date picker set up for choosing a month, with a preselected date and lower and upper
 * bounds taken from the arguments that show stores. On OK, setResult reads the picker's year,
 * month and day, sets the time of day to midnight, tells the optional listener, and sends the Date
 * through setFragmentResult before dismissing. getSelectedMonth reads that Date back from the
 * result Bundle.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentMonthPickerBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import java.util.Calendar
import java.util.Date

class MonthPickerFragment : BaseDialogFragment() {

    private var binding: FragmentMonthPickerBinding? = null
    /**
     * Kept only in this field and not in the arguments, so a new instance of the fragment starts
     * without a listener.
     */
    private var onDateSetListener: OnDateSetListener? = null

    interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
    }

    /**
     * Returns this so it can be chained onto the instance.
     */
    fun setOnDateSetListener(listener: OnDateSetListener?): MonthPickerFragment {
        onDateSetListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentMonthPickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.layoutButtons?.apply {
            btnCancel.setOnClickListener { dismiss() }
            btnOk.apply {
                setText(R.string.dlg_calendar_date_ok)
                setOnClickListener { setResult() }
            }
        }

        // Each date is applied only when its key holds a Date, so a missing bound leaves the
        // picker's own limit in place.
        arguments?.also { arguments ->
            binding?.datePicker?.apply {
                hideDayPicker(true)
                (arguments.getSerializable(SELECTED_DATE) as? Date)?.let(::updateDate)
                (arguments.getSerializable(FROM_DATE) as? Date)?.let(::setMinDate)
                (arguments.getSerializable(TO_DATE) as? Date)?.let(::setMaxDate)
            }
        }
    }

    private fun setResult() {
        // Starts from the current moment in the default time zone. Only the date fields are then
        // overwritten, which is why the time fields are zeroed one by one.
        val calendar = Calendar.getInstance()
        binding?.datePicker?.let { datePicker ->
            calendar.also {
                it.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                it.set(Calendar.HOUR_OF_DAY, 0)
                it.set(Calendar.MINUTE, 0)
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
                // The month is the zero-based Calendar.MONTH value, so January arrives as 0.
                onDateSetListener?.onDateSet(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
            }
            setFragmentResult(this@MonthPickerFragment, Bundle().apply {
                // The result is a Date at local midnight of the chosen day.
                putSerializable(SELECTED_DATE, calendar.time)
            })
        }
        // Runs even when the binding is gone, in which case the dialog closes without a result or
        // a listener call.
        dismiss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "MonthPickerFragment"

        private const val SELECTED_DATE = "selected_date"
        private const val FROM_DATE = "from_date"
        private const val TO_DATE = "to_date"

        @JvmStatic
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            selectedDate: Date,
            fromDate: Date,
            toDate: Date,
        ) {
            // Calls the inherited dismiss with the same TAG before the new instance is built.
            dismiss(childFragmentManager, TAG)
            val dialogFragment = MonthPickerFragment()
            dialogFragment.arguments = Bundle().apply {
                putSerializable(SELECTED_DATE, selectedDate)
                putSerializable(FROM_DATE, fromDate)
                putSerializable(TO_DATE, toDate)
                putRequestKey(requestKey)
            }
            BaseDialogFragment.show(childFragmentManager, dialogFragment, TAG)
        }

        @JvmStatic
        fun getSelectedMonth(result: Bundle): Date? {
            // Returns null when the result lacks the key or holds a non-Date value.
            return result.getSerializable(SELECTED_DATE) as? Date
        }
    }
}
