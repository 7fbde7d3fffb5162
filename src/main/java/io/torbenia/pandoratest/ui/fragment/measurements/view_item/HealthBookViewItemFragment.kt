/*
 * Shows one health book measurement taken from the fragment arguments and lets the user delete or
 * edit it from the options menu. The presenter receives the item in onCreate and is attached in
 * onViewCreated. From then on it pushes ready-formatted strings into the binding through the bind
 * methods, and onDestroyView detaches it before the binding is dropped. Delete goes through a
 * confirmation dialog whose result starts the presenter's delete. Edit opens the edit fragment,
 * whose result updates the presenter. Outcomes go back to the caller as the original arguments
 * plus the item, with a deleted flag on removal.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.view_item

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentHealthBookViewItemBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.healthbook.Modifier
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.measurements.getTitle
import io.torbenia.pandoratest.ui.fragment.measurements.edit_item.HealthBookEditItemFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.getUnit

class HealthBookViewItemFragment : BaseFragment(), HealthBookViewItemView {
	/**
	 * Lives as long as the fragment instance, so the item outlasts view recreation and is bound
	 * again on each attach.
	 */
	private val presenter = HealthBookViewItemPresenter(App.getInstance().healthBookManager)
	/**
	 * Set only between onCreateView and onDestroyView; the bind methods use safe calls, so outside
	 * that window they change nothing.
	 */
	private var binding: FragmentHealthBookViewItemBinding? = null

	override fun getTitle(resources: Resources) = resources.getString(R.string.ttl_details)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// If ITEM is absent the cast yields null and nothing is ever bound.
		@Suppress("DEPRECATION")
		presenter.setItem(arguments?.getSerializable(ITEM) as HealthBookItem?)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// The key must equal the tag given to ConfirmationDialogFragment.show; any result under it
		// counts as a confirmation, whatever its bundle holds.
		childFragmentManager.setFragmentResultListener(
			"ConfirmationDialogFragment",
			this
		) { _, _ ->
			presenter.onDeleteConfirmed()
		}

		// Uses the parent manager because the edit fragment is opened as a sibling with this
		// request key; a null item from getActualItem is ignored by the presenter.
		parentFragmentManager.setFragmentResultListener(
			"HealthBookEditItemFragment",
			this
		) { _, result ->
			presenter.onItemChanged(
				HealthBookEditItemFragment.getActualItem(result)
			)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	) = FragmentHealthBookViewItemBinding.inflate(
			inflater,
			container,
			false
		)
		.also { binding = it }
		.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		presenter.attach(this)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// Removes any items already in the menu, so only this screen's actions are shown.
		menu.clear()
		inflater.inflate(R.menu.health_book_actual_item, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.actionDelete -> {
				presenter.onClickDelete()
				true
			}

			R.id.actionEdit -> {
				presenter.onClickEdit()
				true
			}

			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onDestroyView() {
		presenter.detach()
		binding = null
		super.onDestroyView()
	}

	override fun bindDate(date: String) {
		binding?.itemDate?.setValue(date)
	}

	override fun bindValue(type: HealthBookType, value: String) {
		// An empty value stays blank instead of showing a bare unit; "5.4" becomes "5.4" plus a
		// space and the type's unit.
		binding?.itemValue?.setValue(
			if (value.isEmpty()) ""
			else "$value ${type.getUnit(requireContext())}"
		)
	}

	/**
	 * Shares the itemValue field with bindValue; for example "120/80" gets the pressure unit
	 * appended.
	 */
	override fun bindPressure(pressure: String) {
		binding?.itemValue?.setValue(
			if (pressure.isEmpty()) ""
			else "$pressure ${HealthBookType.PRESSURE.getUnit(requireContext())}"
		)
	}

	override fun bindNote(note: String) {
		binding?.itemNote?.setValue(note)
	}

	override fun bindModifier(modifier: Modifier?, visible: Boolean) {
		binding?.itemHand?.let {
			it.setValue(modifier?.getTitle(requireContext()))
			// GONE rather than INVISIBLE, so the row takes no space when there is no modifier.
			it.visibility = if (visible) {
				View.VISIBLE
			} else {
				View.GONE
			}
		}
	}

	override fun showDeleteConfirmation() {
		ConfirmationDialogFragment.show(
			childFragmentManager,
			"ConfirmationDialogFragment",
			getString(R.string.ttl_attention),
			getString(R.string.msg_confirm_delete_value),
			getString(R.string.btn_ok)
		)
	}

	override fun notifyDeleteFailed() {
		showError(getString(R.string.error_delete_actual_item))
	}

	override fun notifyDeleteSuccessful(item: HealthBookItem) {
		setFragmentResult(
			this, Bundle()
				.also {
					// Copying the arguments first carries the request key and the caller's extras
					// back with the result.
					arguments?.let { args -> it.putAll(args) }
					it.putSerializable(ITEM, item)
					it.putBoolean(DELETED, true)
				}
		)

		// Leaves the screen after reporting, because the item no longer exists.
		popBackStack()
	}

	override fun editItem(item: HealthBookItem) {
		replaceFragment(
			HealthBookEditItemFragment.newInstance(
				"HealthBookEditItemFragment",
				item,
				Bundle()
			),
			true
		)
	}

	override fun notifyItemChanged(item: HealthBookItem) {
		setFragmentResult(
			this, Bundle()
				.also {
					// No DELETED entry here, so isDeleted reads false for an edit and this screen
					// stays open.
					arguments?.let { args -> it.putAll(args) }
					it.putSerializable(ITEM, item)
				}
		)
	}

	companion object {
		const val TAG = "HealthBookViewItemFragment"

		private const val ITEM = "item"
		private const val DELETED = "deleted"

		fun newInstance(
			requestKey: String,
			item: HealthBookItem,
			extras: Bundle
		) = HealthBookViewItemFragment().apply {
			// Copies extras so the caller's bundle is not changed; ITEM and the request key
			// replace any extras with the same keys.
			arguments = Bundle(extras).also {
				it.putSerializable(ITEM, item)
				it.putRequestKey(requestKey)
			}
		}

		/**
		 * Defaults to false when the flag is absent, as in edit results.
		 */
		fun isDeleted(result: Bundle) = result.getBoolean(DELETED, false)

		fun getItem(result: Bundle): HealthBookItem? {
			@Suppress("DEPRECATION")
			return result.getSerializable(ITEM) as? HealthBookItem
		}
	}
}
