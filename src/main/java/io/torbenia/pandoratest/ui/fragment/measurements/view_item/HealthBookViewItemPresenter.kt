/*
 * Holds the measurement on display and turns it into strings for the view, binding again whenever
 * an item is set or a view attaches. Pressure items show systolic/diastolic, while other types
 * show a formatted value. Delete calls the manager with progress shown and reports success or
 * failure. An edited item replaces the current one and is passed on to the view.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.view_item

import io.torbenia.pandoratest.domain.manager.HealthBookManager
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.healthbook.Modifier
import io.torbenia.pandoratest.ui.base.BasePresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HealthBookViewItemPresenter(private val healthBookManager: HealthBookManager) : BasePresenter<HealthBookViewItemView>() {
	private var item: HealthBookItem? = null

	/**
	 * Two-digit year and 24-hour time, so an afternoon reading shows "14:07" after the comma.
	 */
	private val dateTimeFormat = SimpleDateFormat("dd.MM.yy, HH:mm", Locale.getDefault())

	fun setItem(item: HealthBookItem?) {
		this.item = item
		bindItem()
	}

	private fun bindItem() {
		item?.let { item ->
			bindDate(item.date)
			// Pressure uses its two integer fields; for other types a null type binds no value at
			// all.
			if (item.type == HealthBookType.PRESSURE) {
				bindPressure(item.systolic, item.diastolic)
			} else {
				bindValue(item.type, item.value)
			}
			bindNote(item.note)
			bindModifier(item.modifier)
		}
	}

	override fun onAttached(view: HealthBookViewItemView) {
		bindItem()
	}

	private fun bindDate(date: Date?) {
		// A missing date is shown as an empty string.
		view?.bindDate(if (date == null) "" else dateTimeFormat.format(date))
	}

	private fun bindValue(type: HealthBookType?, value: Float?) {
		if (type != null) {
			view?.bindValue(
				type,
				HealthBookItem.formatValue(type, value)
			)
		}
	}

	private fun bindPressure(systolic: Int?, diastolic: Int?) {
		// A null side becomes empty, so 120 and null give "120/".
		view?.bindPressure(
			listOf(systolic, diastolic).joinToString("/") { it?.toString() ?: "" }
		)
	}

	private fun bindNote(note: String?) {
		view?.bindNote(note?.trim() ?: "")
	}

	private fun bindModifier(modifier: Modifier?) {
		view?.bindModifier(
			modifier,
			modifier != null
		)
	}

	fun onClickDelete() {
		view?.showDeleteConfirmation()
	}

	fun onDeleteConfirmed() {
		// Does nothing when the item or its id is null; the subscription is kept with
		// addDisposable.
		item?.id?.let { id ->
			addDisposable(
				executeWithProgress(healthBookManager.deleteMeasurement(id))
					.subscribe({ _ ->
						hideProgress()
						view?.notifyDeleteSuccessful(item!!)
					}, {
						view?.notifyDeleteFailed()
					})
			)
		}
	}

	fun onClickEdit() {
		item?.let {
			view?.editItem(it)
		}
	}

	fun onItemChanged(item: HealthBookItem?) {
		// Null results are dropped; setItem rebinds the screen before the change is passed on.
		item?.let {
			setItem(it)
			view?.notifyItemChanged(it)
		}
	}
}
