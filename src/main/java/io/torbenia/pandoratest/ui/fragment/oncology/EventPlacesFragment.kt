/*
 * Shows a dialog where the user picks one place for an event from a list, or types a custom name
 * after choosing the extra ANOTHER_PLACE entry. Callers open it with show, which passes the event
 * and places as arguments. onAttach loads those places into the adapter and adds ANOTHER_PLACE.
 * Each adapter click, and each edit of the text field, re-checks whether the name field is shown
 * and whether OK is enabled. On OK, the result Intent carries the original arguments plus either
 * PLACE_NAME or PLACE, which callers read back through getPlace, getPlaceName and getEvent.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.databinding.FragmentEventPlacesBinding
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.torbenia.pandoratest.ui.fragment.oncology.adapter.EventPlacesAdapter
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.StringUtils
import java.io.Serializable

class EventPlacesFragment : BaseDialogFragment() {

    companion object {
        private val TAG = EventPlacesFragment::class.java.simpleName

        private const val EVENT = "event"
        private const val PLACE = "place"
        private const val PLACES = "places"
        private const val PLACE_NAME = "place_name"

        val ANOTHER_PLACE = EventPlace(-1, "Иное")

        /**
         * Does nothing when the target has no fragment manager. The places are copied into an
         * ArrayList so that a Serializable list goes into the Bundle.
         */
        fun show(target: Fragment, requestCode: Int, event: Event, places: List<EventPlace>) {
            val fm = target.fragmentManager
            if (fm != null) {
                BaseDialogFragment.dismiss(fm, TAG)

                val fragment = EventPlacesFragment()
                fragment.setTargetFragment(target, requestCode)
                val arguments = Bundle().apply {
                    putSerializable(EVENT, event)
                    putSerializable(PLACES, ArrayList(places))
                }
                fragment.arguments = arguments
                BaseDialogFragment.show(fm, fragment, TAG)
            }
        }

        /**
         * Returns null when data is null or the extra is absent, since the cast is to a nullable
         * type.
         */
        fun getPlace(data: Intent?): EventPlace? = data?.getSerializableExtra(PLACE) as EventPlace?

        fun getPlaceName(data: Intent?): String? = data?.getStringExtra(PLACE_NAME)

        fun getEvent(data: Intent?): Event? = data?.getSerializableExtra(EVENT) as Event?
    }

    /**
     * The adapter belongs to the fragment, not to the view, so the checked item survives view
     * recreation.
     */
    private val eventPlacesAdapter: EventPlacesAdapter =
        EventPlacesAdapter().apply {
            // bindEditText runs first so that leaving ANOTHER_PLACE hides and clears the field
            // before the OK state is recomputed.
            onEventClickListener = {
                bindEditText()
                bindOkButton()
            }
        }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * safe call.
     */
    private var binding: FragmentEventPlacesBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        @Suppress("UNCHECKED_CAST")
        val places = arguments?.getSerializable(PLACES) as ArrayList<EventPlace>?
        places?.let { eventPlacesAdapter.setItems(it) }
        // Added after setItems so that loading the supplied list cannot drop this entry.
        eventPlacesAdapter.addItem(ANOTHER_PLACE, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentEventPlacesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = eventPlacesAdapter

            editText.addTextChangedListener(object : SimpleTextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    bindOkButton()
                }
            })

            textViewCancel.setOnClickListener { dismiss() }

            textViewOk.setOnClickListener {
                dismiss()

                val data = Intent().apply {
                    // Copying the arguments returns EVENT to the caller, which is what getEvent
                    // reads.
                    arguments?.let { putExtras(it) }

                    val eventPlace = eventPlacesAdapter.checkedEventPlace
                    val placeName = getPlaceName()

                    // Example: ANOTHER_PLACE checked with text "  " trims to empty, so the else
                    // branch stores ANOTHER_PLACE itself under PLACE instead of a name.
                    if (eventPlace == ANOTHER_PLACE && !placeName.isNullOrEmpty()) {
                        putExtra(PLACE_NAME, placeName)
                    } else if (eventPlace != null) {
                        putExtra(PLACE, eventPlace as Serializable)
                    }
                }

                setResult(Activity.RESULT_OK, data)
            }
        }
    }

    /**
     * OK is disabled only while ANOTHER_PLACE is checked with an empty cleaned name; with nothing
     * checked it stays enabled.
     */
    private fun bindOkButton() {
        binding?.textViewOk?.run {
            isEnabled = if (eventPlacesAdapter.checkedEventPlace == ANOTHER_PLACE) {
                val placeName = getPlaceName()
                !(placeName.isNullOrEmpty())
            } else {
                true
            }
        }
    }

    private fun bindEditText() {
        val isAnotherPlace = eventPlacesAdapter.checkedEventPlace == ANOTHER_PLACE

        binding?.apply {
            editText.visibility = if (isAnotherPlace) View.VISIBLE else View.GONE
            if (!isAnotherPlace) {
                // Clearing the hidden text also fires afterTextChanged, which calls bindOkButton
                // again.
                editText.setText("")
            }
        }
    }

    /**
     * The text is trimmed before the address-symbol filter runs; the result is null once the
     * binding is gone.
     */
    private fun getPlaceName(): String? = StringUtils.clearNonAcceptableAddressSymbols(
        binding?.editText?.text?.toString()?.trim()
    )

    override fun onDestroyView() {
        // The binding is released before super so that no view references outlive the destroyed
        // view.
        binding = null

        super.onDestroyView()
    }
}
