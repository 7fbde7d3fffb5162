/*
 * Shows a list of oncology events passed in as arguments and sends each user action on them to an
 * EventsPresenter. The presenter answers through the EventsView methods, which update the list or
 * open dialogs and other screens. Date, time and confirmation dialogs run on the child fragment
 * manager and carry the Event, and a date where needed, in their bundle. Listeners registered in
 * onAttach read those values back and hand them to the presenter. Other screens are opened with a
 * request code, and their results come back through onActivityResult. The presenter is attached
 * once the view is built and detached before the binding is cleared.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOncologyEventsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.TimeDialogFragment
import io.torbenia.pandoratest.ui.fragment.oncology.adapter.EventsAdapter
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.EventsPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.EventsView
import io.torbenia.pandoratest.ui.fragment.survey.MySurveysFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

import java.util.Date

class EventsFragment : BaseFragment(), EventsView {
	/**
	 * These strings are used both as the dialog tag in the show calls and as the result key in
	 * onAttach, so each pair must stay equal.
	 */
	private val tagConfirmResetConfirmation = "confirm_reset_confirmation"
	private val tagConfirmRejectConfirmation = "confirm_reject_confirmation"

	/**
	 * Set only between onCreateView and onDestroyView; presenter callbacks use safe calls, so they
	 * do nothing while no view exists.
	 */
	private var binding: FragmentOncologyEventsBinding? = null

	/**
	 * Only item clicks pass the position on to the presenter; the other actions pass just the
	 * item. The lambdas read presenter when a click happens, after it has been initialised, so its
	 * later declaration does not matter.
	 */
	private val eventsAdapter = EventsAdapter().apply {
		onItemClickListener = { position, item ->
			presenter.onClickEvent(position, item)
		}
		reschedulingEventListener = { position, item ->
			presenter.onClickRescheduling(item)
		}
		confirmationEventListener = { position, item ->
			presenter.onClickConfirmation(item)
		}
		unconfirmationEventListener = { position, item ->
			presenter.onClickUnconfirmation(item)
		}
		rejectionEventListener = { position, item ->
			presenter.onClickRejection(item)
		}
		placeEventListener = { position, item ->
			presenter.onClickPickPlace(item)
		}
	}

	/**
	 * Created once per fragment instance, so it outlives view recreation; attach and detach bind
	 * it to the current view.
	 */
	private val presenter = EventsPresenter(ManagersLayer.oncologyManager)

	companion object {
		private const val EVENTS = "events"
		private const val EVENT = "event"
		private const val DATE = "date"
		private const val POSITION = "position"

		fun newInstance(
			target: Fragment, requestCode: Int,
			events: List<Event>
		): EventsFragment {
			val frag = EventsFragment()

			frag.setTargetFragment(target, requestCode)

			val args = Bundle()
			// Copied into an ArrayList because Bundle.putSerializable needs a Serializable, and a
			// plain List type does not guarantee one.
			args.putSerializable(EVENTS, ArrayList(events))
			frag.arguments = args

			return frag
		}

		// Reads the list that bindEvents puts in the result; returns null when data is null or has
		// no such extra.
		fun getEvents(data: Intent?): List<Event>? {
			return data?.getSerializableExtra(EVENTS) as ArrayList<Event>?
		}

		private fun getEvent(data: Intent?): Event? {
			return data?.getSerializableExtra(EVENT) as Event?
		}

		private fun getDate(data: Intent?): Date? {
			return data?.getSerializableExtra(DATE) as Date?
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Null when no arguments were given; the presenter receives the list before any view
		// exists.
		val events = arguments?.getSerializable(EVENTS) as ArrayList<Event>?
		presenter.setEvents(events)

		// This is the second step of rescheduling. The event and the date chosen in step one come
		// back in the time dialog's bundle, so the presenter gets all three values together. A
		// missing or wrongly typed entry becomes null through the as? cast.
		childFragmentManager.setFragmentResultListener("TimeDialogFragment",
			this@EventsFragment) { _resultKey, bundle ->
			val event = bundle.getSerializable(EVENT) as? Event
			val reschedulingDate = bundle.getSerializable(DATE) as? Date
			val hourOfDay = TimeDialogFragment.getSelectedTime(bundle)
			presenter.onPickReschedulingTime(event, reschedulingDate, hourOfDay)
		}
		// The first step of rescheduling: this key matches the tag used in pickReschedulingDate.
		childFragmentManager.setFragmentResultListener("DateDialogFragment",
			this@EventsFragment) { _resultKey, bundle ->
			val event = bundle.getSerializable(EVENT) as? Event
			val date = DateDialogFragment.getSelectedDate(bundle)
			presenter.onPickReschedulingDate(event, date)
		}

		childFragmentManager.setFragmentResultListener(tagConfirmResetConfirmation,
			this@EventsFragment) { _resultKey, bundle ->
			val event = bundle.getSerializable(EVENT) as? Event
			presenter.onUnconfirmed(event)
		}

		childFragmentManager.setFragmentResultListener(tagConfirmRejectConfirmation,
			this@EventsFragment) { _resultKey, bundle ->
			val event = bundle.getSerializable(EVENT) as? Event
			presenter.onRejectionConfirmed(event)
		}
	}

	override fun getTitle(resources: Resources): CharSequence {
		return resources.getString(R.string.ttl_preg_events)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): SwipeRefreshLayout? {
		binding = FragmentOncologyEventsBinding.inflate(inflater, container, false)

		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding?.apply {
			refreshLayout.setOnRefreshListener {
				// The spinner is cleared at once; refreshed data reaches the screen through
				// bindEvents and showEvents instead.
				refreshLayout.isRefreshing = false
				presenter.refresh()
			}

			refreshLayout.setColorSchemeResources(R.color.colorAccent)

			recyclerView.apply {
				adapter = eventsAdapter
				layoutManager = LinearLayoutManager(view.context)
				addItemDecoration(ListDividerDecoration.getDefault(view.context))
			}
		}

		// Attached last, so callbacks that fire during attach already find the binding and the
		// adapter in place.
		presenter.attach(this)
	}

	override fun onDestroyView() {
		// Detached first so no callback arrives while the binding is being torn down. The adapter
		// is removed because it outlives the view.
		presenter.detach()
		binding?.recyclerView?.adapter = null
		binding = null

		super.onDestroyView()
	}

	override fun bindEvents(events: MutableList<Event>) {
		eventsAdapter.setItems(events)

		// Every rebind also updates this fragment's result, so the caller can read the current
		// list with getEvents.
		setResult(Activity.RESULT_OK, Intent().putExtra(EVENTS, ArrayList(events)))
	}

	override fun showError(error: CharSequence?) {
		binding?.apply {
			// Both the list and the empty-state text are hidden; the error text is not shown here.
			recyclerView.visibility = View.GONE
			textViewEmpty.visibility = View.GONE
		}
	}

	override fun showNoEvents() {
		binding?.apply {
			recyclerView.visibility = View.GONE
			textViewEmpty.visibility = View.VISIBLE
		}
	}

	override fun showEvents() {
		binding?.apply {
			textViewEmpty.visibility = View.GONE
			recyclerView.visibility = View.VISIBLE
		}
	}

	override fun openEvent(position: Int, event: Event) {
		val args = Bundle()
		// The position travels in the extra args. An OK result with request code 1163 makes the
		// presenter invalidate.
		args.putInt(POSITION, position)
		replaceFragment(
			EventFragment.newInstance(
			this, 1163, event, args
		), true
		)
	}

	override fun showEventError(error: String) {
		InformationDialogFragment.show(childFragmentManager,
			"InformationDialogFragment", null, error, null)
	}

	override fun pickReschedulingDate(event: Event) {
		val positiveBtnName = getString(R.string.button_reschedule_event)
		val bundle = Bundle()
		// The event rides in the dialog's bundle and is read back by the DateDialogFragment
		// listener, so no pending state is kept here.
		bundle.putSerializable(EVENT, event)
		DateDialogFragment.show(childFragmentManager, "DateDialogFragment",
			positiveBtnName, null, null, null, null,
			bundle)
	}

	override fun pickReschedulingTime(event: Event, reschedulingDate: Date) {
		val bundle = Bundle()
		bundle.putSerializable(EVENT, event)
		bundle.putSerializable(DATE, reschedulingDate)
		TimeDialogFragment.show(childFragmentManager, "TimeDialogFragment", null, bundle)
	}

	override fun pickConfirmationDate(event: Event) {
		EventConfirmationFragment.show(this, 11078, event)
	}

	override fun pickPlace(event: Event, places: List<EventPlace>) {
		// The result comes back with request code 1179 and is unpacked with the
		// EventPlacesFragment getters.
		EventPlacesFragment.show(this, 1179, event, places)
	}

	override fun showUnconfirmationDialog(event: Event) {
		val message = getString(R.string.question_cancel_confirmation)
		val positiveBtnText = getString(R.string.btn_yes)
		val bundle = Bundle()
		bundle.putSerializable(EVENT, event)
		ConfirmationDialogFragment.show(childFragmentManager,
			tagConfirmResetConfirmation, null, message, positiveBtnText, null, bundle)
	}

	override fun showRejectionDialog(event: Event) {
		val message = getString(R.string.question_reject_confirmation)
		val positiveBtnText = getString(R.string.btn_yes)
		val bundle = Bundle()
		bundle.putSerializable(EVENT, event)
		ConfirmationDialogFragment.show(childFragmentManager,
			tagConfirmRejectConfirmation, null, message, positiveBtnText, null, bundle)
	}

	override fun notifyChangeEventSuccessful(event: Event) {
		// Reloads the list after a successful change so that the shown state matches the backend.
		presenter.invalidate()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Results other than RESULT_OK, and request codes that are not listed, are ignored.
		when (resultCode) {
			Activity.RESULT_OK -> {
				when (requestCode) {
					1163 -> {
						presenter.invalidate()
					}
					1179 -> {
						presenter.onPickEventPlace(
							EventPlacesFragment.getEvent(data),
							EventPlacesFragment.getPlace(data),
							EventPlacesFragment.getPlaceName(data)
						)
					}
					11078 -> {
						// The confirmation screen can ask to go to the surveys list instead of
						// returning a date.
						if (data?.action == "open_surveys") {
							replaceFragment(MySurveysFragment.newInstance(), true)
						}
						else {
							presenter.onPickConfirmationDate(
								EventConfirmationFragment.getEvent(data),
								EventConfirmationFragment.getDate(data),
								EventConfirmationFragment.getSurvey(data)
							)
						}
					}
				}
			}
		}
	}

	override fun showApiError(error: String?) {
		// The qualified super call picks EventsView's implementation of showApiError.
		super<EventsView>.showApiError(error)
	}
}
