/*
 * Shows a dialog that lets the user pick one of two calendar event kinds and reports the pick back
 * to the caller. show builds the arguments from the caller's extras plus a request key, then shows
 * the fragment under TAG. A tap on either option runs setResult. setResult copies the arguments,
 * adds the chosen CalendarEvent.Type, passes the bundle to setFragmentResult and closes the
 * dialog. The caller then reads the type back from the result bundle with getCalendarEventType.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentCalendarNewEventBinding
import io.torbenia.pandoratest.model.calendar.CalendarEvent
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult

class CalendarNewEventFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "CalendarNewEventFragment"

        private const val EVENT_TYPE = "event_type"

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String, extras: Bundle) {
            // Uses the same TAG that the new dialog is shown under below, so it targets a dialog
            // left from an earlier call.
            BaseDialogFragment.dismiss(childFragmentManager, TAG)

            val fragment = CalendarNewEventFragment()

            val args = Bundle()
            // Extras go in first, so putRequestKey writes after them and wins if it uses a key the
            // extras also hold.
            args.putAll(extras)
            args.putRequestKey(requestKey)

            fragment.arguments = args

            BaseDialogFragment.show(childFragmentManager, fragment, TAG)
        }

        @JvmStatic
        fun getCalendarEventType(result: Bundle): CalendarEvent.Type? {
            // A missing key gives null, and so does any value that is not a CalendarEvent.Type.
            val serializable = result.getSerializable(EVENT_TYPE)

            return if (serializable is CalendarEvent.Type) {
                serializable
            } else {
                null
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so code reaches views through ?. and does
     * nothing while no view exists.
     */
    private var binding: FragmentCalendarNewEventBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to be called before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): LinearLayout {
        val binding = FragmentCalendarNewEventBinding
                .inflate(inflater, container, false)
                .also {
                    this.binding = it
                }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            eventPillbox.setOnClickListener {
                setResult(CalendarEvent.Type.PILLBOX)
            }
            eventUser.setOnClickListener {
                setResult(CalendarEvent.Type.USER)
            }
        }
    }

    private fun setResult(type: CalendarEvent.Type) {
        val bundle = Bundle()
        // Starts from a copy of the arguments, so the caller gets back its own extras and the
        // request key along with the chosen type.
        arguments?.let {
            bundle.putAll(it)
        }

        // Written after putAll, so it overrides any EVENT_TYPE entry that came in with the extras.
        bundle.putSerializable(EVENT_TYPE, type)
        setFragmentResult(this, bundle)

        // Called after the result is posted, so a single tap both reports the choice and closes
        // the dialog.
        dismiss()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the view hierarchy being
        // destroyed.
        binding = null

        super.onDestroyView()
    }

}
