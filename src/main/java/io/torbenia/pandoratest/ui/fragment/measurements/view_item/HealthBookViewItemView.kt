/*
 * Contract between presenter and screen: bind methods receive formatted strings, while the show,
 * notify and edit methods carry the delete and edit flow back to the fragment.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.view_item

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.healthbook.Modifier
import io.torbenia.pandoratest.ui.base.BaseView

interface HealthBookViewItemView : BaseView {
	fun showDeleteConfirmation()
	fun notifyDeleteSuccessful(item: HealthBookItem)
	fun notifyDeleteFailed()
	fun bindDate(date: String)
	fun bindValue(type: HealthBookType, value: String)
	fun bindPressure(pressure: String)
	/**
	 * The presenter passes visible as false exactly when modifier is null.
	 */
	fun bindModifier(modifier: Modifier?, visible: Boolean)
	fun bindNote(note: String)
	fun editItem(item: HealthBookItem)
	fun notifyItemChanged(item: HealthBookItem)
}
