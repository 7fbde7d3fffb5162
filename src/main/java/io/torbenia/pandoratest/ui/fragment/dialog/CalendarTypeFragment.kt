/*
 * Shows a dialog for choosing between a week calendar view and a month calendar view. show stores
 * the current type, which may be null, together with a request key. onCreate reads that type back
 * into calendarType. Tapping either text view changes calendarType, and bindView redraws both
 * checked states to match. OK sends only the selected type through setFragmentResult and closes
 * the dialog. Cancel closes it without a result. Unlike the event dialog, the arguments are not
 * copied into the result, so getCalendarType is the only thing the caller reads.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentCalendarTypeBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.view.MonthView

class CalendarTypeFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "CalendarTypeFragment"

        private const val CALENDAR_TYPE = "calendar_type"

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String, type: MonthView.CalendarType?) {
            BaseDialogFragment.dismiss(childFragmentManager, TAG)

            val fragment = CalendarTypeFragment()

            val args = Bundle()
            // A null type is stored as well, and it comes back as null from getCalendarType and in
            // onCreate.
            args.putSerializable(CALENDAR_TYPE, type)
            args.putRequestKey(requestKey)

            fragment.arguments = args

            BaseDialogFragment.show(childFragmentManager, fragment, TAG)
        }

        @JvmStatic
        fun getCalendarType(result: Bundle): MonthView.CalendarType? {
            // Returns null when the key is missing, when the stored value is null, or when the
            // value is not a MonthView.CalendarType.
            val serializable = result.getSerializable(CALENDAR_TYPE)

            return if (serializable is MonthView.CalendarType) {
                serializable
            } else {
                null
            }
        }
    }

    private var binding: FragmentCalendarTypeBinding? = null

    /**
     * Holds the selection while the dialog is open and is reported only on OK. It is not saved to
     * savedInstanceState, so a recreated dialog starts again from the argument value.
     */
    private var calendarType: MonthView.CalendarType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.Dialog)

        val arguments = arguments
        val calendarType = arguments?.getSerializable(CALENDAR_TYPE)
        // A missing or foreign argument leaves calendarType null, and then neither option shows as
        // checked.
        this.calendarType = if (calendarType is MonthView.CalendarType) {
            calendarType
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): LinearLayout {
        val binding = FragmentCalendarTypeBinding
                .inflate(inflater, container, false)
                .also {
                    this.binding = it
                }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            layoutButtons.let { buttons ->
                buttons.btnOk.setOnClickListener {
                    onClickOk()
                }
                buttons.btnCancel.setOnClickListener {
                    dismiss()
                }
            }

            // Each tap first updates the field and then rebinds, so the checked states always
            // follow calendarType.
            textViewWeek.setOnClickListener {
                calendarType = MonthView.CalendarType.WEEK

                bindView()
            }
            textViewMonth.setOnClickListener {
                calendarType = MonthView.CalendarType.MONTH

                bindView()
            }
        }

        // Binds once up front so that the type passed in shows as checked before any tap.
        bindView()
    }

    private fun bindView() {
        binding?.apply {
            // For WEEK this gives week checked and month unchecked. For null, both are unchecked.
            textViewWeek.isChecked = calendarType == MonthView.CalendarType.WEEK
            textViewMonth.isChecked = calendarType == MonthView.CalendarType.MONTH
        }
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    private fun onClickOk() {
        val bundle = Bundle()
        // The bundle carries only CALENDAR_TYPE, which may be null. No arguments or request key
        // are copied into it.
        bundle.putSerializable(CALENDAR_TYPE, calendarType)
        setFragmentResult(this, bundle)

        dismiss()
    }

}
