/*
 * Shows a 24-hour time picker and publishes the chosen time as a fragment result under the
 * caller's request key. show() packs the caller's extras, the starting time and the request key
 * into the arguments. onCreate seeds a Calendar from the starting time, and the picker then
 * changes only its hour and minute. On OK, the result bundle holds all the arguments plus the
 * chosen Date under TIME, which getSelectedTime reads back.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentTimeBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

class TimeDialogFragment : BaseDialogFragment() {

    companion object {

        const val TAG = "TimeDialogFragment"
        private const val TIME = "time"

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String, selectedTime: Date?, extras: Bundle?) {
            dismiss(childFragmentManager, TAG)

            val dlg = TimeDialogFragment().apply {
                arguments = Bundle().apply {
                    extras?.let { putAll(it) }
                    // TIME and the request key are written after extras, so they replace any
                    // extras entries with the same keys.
                    putSerializable(TIME, selectedTime)
                    putRequestKey(requestKey = requestKey)
                }
            }
            show(childFragmentManager, dlg, TAG)
        }

        @JvmStatic
        fun getSelectedTime(result: Bundle): Date? {
            // Returns null if the TIME value is missing or is not a Date.
            when (val selectedTime = result.getSerializable(TIME)) {
                is Date -> return selectedTime
            }
            return null
        }
    }

    /**
     * Starts at the current time. It keeps that value when show() was given no selectedTime.
     */
    private val selectedTime: Calendar = Calendar.getInstance()

    private var binding: FragmentTimeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.Dialog)

        // A TIME argument that is missing or not a Date leaves the calendar at the current time.
        selectedTime.apply {
            (arguments?.getSerializable(TIME) as? Date)?.let {
                time = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return FragmentTimeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            timePicker.let {
                it.setIs24HourView(true)
                it.initialize(selectedTime.get(Calendar.HOUR_OF_DAY), selectedTime.get(Calendar.MINUTE))
                // Only the hour and minute change; the date, seconds and milliseconds stay as
                // seeded. For example, a seed of 09:05:30 edited to 18:40 gives 18:40:30 on the
                // same day.
                it.setOnTimeChangedListener { _, hour, minute ->
                    selectedTime.set(Calendar.HOUR_OF_DAY, hour)
                    selectedTime.set(Calendar.MINUTE, minute)
                }
            }

            layoutButtons.let { layout ->
                layout.btnOk.setOnClickListener {
                    setFragmentResult(Bundle().apply {
                        // The arguments are copied first so the caller's extras come back with the
                        // result. TIME is then overwritten, so it holds the edited time rather
                        // than the starting one.
                        arguments?.let { putAll(it) }
                        putSerializable(TIME, selectedTime.time)
                    })
                    dismiss()
                }
                layout.btnCancel.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    private fun TimePicker.initialize(hours: Int, minutes: Int) {
        setHour(hours)
        setMinute(minutes)
    }
}
