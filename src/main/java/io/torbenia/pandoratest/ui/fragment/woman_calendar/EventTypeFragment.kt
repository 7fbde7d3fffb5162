/*
 * Shows a bottom-sheet picker of event types and hands the tapped type back to the fragment that
 * opened it. The static show() packs the type list, the checked type and an optional date into
 * arguments. onAttach loads the list into the adapter, leaving out read-only types, and marks the
 * checked one. A tap on an item closes the sheet and returns an Intent with the chosen type and
 * the original date. Expanding the sheet and scrolling the list both switch the header between its
 * plain and its shadowed, closable style.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWCEventTypeBinding
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.fragment.dialog.BaseBottomSheetDialogFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter.EventTypesAdapter
import java.util.Date

class EventTypeFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val EVENT_TYPES = "event_types"
        private const val EVENT_TYPE = "event_type"
        private const val EVENT_DATE = "event_date"

        /**
         * One tag is used both to dismiss any sheet already open and to show the new one, so at
         * most one of these sheets is open under this tag.
         */
        private val TAG: String = this::class.java.simpleName

        fun show(
            target: Fragment,
            requestCode: Int,
            eventTypes: ArrayList<EventType>,
            eventType: EventType? = null,
            eventDate: Date? = null
        ) {
            // Without a fragment manager on the target, nothing is shown and no result will ever
            // come back.
            target.fragmentManager?.let { fm ->
                BaseBottomSheetDialogFragment.dismiss(fm, TAG)
                val dialogFragment = EventTypeFragment()
                dialogFragment.setTargetFragment(target, requestCode)
                val bundle = Bundle()
                bundle.putSerializable(EVENT_TYPES, eventTypes)
                // The checked type and the date may be null; they are stored anyway, and the
                // readers' safe casts turn them back into null.
                bundle.putSerializable(EVENT_TYPE, eventType)
                bundle.putSerializable(EVENT_DATE, eventDate)
                dialogFragment.arguments = bundle
                BaseBottomSheetDialogFragment.show(fm, dialogFragment, TAG)
            }
        }

        /**
         * Returns null when data is null or the extra is missing or not an EventType, so callers
         * must handle a cancelled or empty result.
         */
        fun getEventType(data: Intent?): EventType? {
            return data?.getSerializableExtra(EVENT_TYPE) as? EventType
        }

        fun getEventDate(data: Intent?): Date? {
            return data?.getSerializableExtra(EVENT_DATE) as? Date
        }
    }

    private var binding: FragmentWCEventTypeBinding? = null
    /**
     * Built with the fragment, so the click handler exists before onAttach fills in the items.
     */
    private val eventTypesAdapter = EventTypesAdapter().apply {
        onItemClickListener = {
            setResult(it)
        }
    }

    /**
     * Only the fully expanded state shows the shadowed header with the close button; every other
     * listed state hides it.
     */
    private fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING,
                    BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_HIDDEN ->
                        bindHeader(false)
                    BottomSheetBehavior.STATE_EXPANDED ->
                        bindHeader(true)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing.
            }
        }
    }

    private fun getScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Remembers the last state, so bindHeader runs only when the list crosses between
             * offset 0 and a positive offset, not on every scroll pixel.
             */
            var hasOffset = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val currentHasOffset = recyclerView.computeVerticalScrollOffset() > 0
                if (hasOffset != currentHasOffset) {
                    hasOffset = currentHasOffset
                    bindHeader(hasOffset)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (arguments?.getSerializable(EVENT_TYPES) as? ArrayList<EventType>)?.let {
            // Read-only types are dropped here, so the user can never pick one even if the caller
            // passed it in.
            eventTypesAdapter.setItems(it.filter { !it.readOnly })
        }
        eventTypesAdapter.setCheckedEventType(arguments?.getSerializable(EVENT_TYPE) as? EventType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout? {

        binding = FragmentWCEventTypeBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // Initialize header.
            it.imageViewClose.setOnClickListener { dismiss() }

            // Initialize event types recycler view.
            it.recyclerView.apply {
                layoutManager = LinearLayoutManager(view.context)
                adapter = eventTypesAdapter
                addOnScrollListener(getScrollListener())
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The callback is added in the show listener, once the dialog is shown and its
            // BottomSheetDialog behavior can be reached.
            setOnShowListener {
                if (it is BottomSheetDialog) {
                    it.behavior.addBottomSheetCallback(getBottomSheetCallback())
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so header updates from late sheet or scroll events do nothing after the view is
        // gone.
        binding = null
        super.onDestroyView()
    }

    private fun setResult(eventType: EventType) {
        dismiss()
        val data = Intent()
        data.putExtra(EVENT_TYPE, eventType)
        // The date from the arguments is passed back unchanged (null if none was given), so the
        // caller knows which date the chosen type applies to.
        data.putExtra(EVENT_DATE, arguments?.getSerializable(EVENT_DATE))
        setResult(Activity.RESULT_OK, data)
    }

    private fun bindHeader(hasOffset: Boolean) {
        // Both the sheet-state callback and the scroll listener call this; whichever fires last
        // sets the header.
        binding?.let {
            it.viewShadow.visibility = if (hasOffset) View.VISIBLE else View.GONE
            it.textViewTitle.setTextAppearance(if (hasOffset) R.style.ScreenTitle else R.style.BottomSheetTitle)
            it.imageViewClose.visibility = if (hasOffset) View.VISIBLE else View.GONE
        }
    }
}
