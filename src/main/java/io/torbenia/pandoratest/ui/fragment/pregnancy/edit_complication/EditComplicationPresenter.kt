/*
 * Holds the complication editor's form state and turns it into view calls: date, comment, selected
 * kinds and a cached list of all kinds. Each setter updates a field, re-binds the affected part of
 * the view and, where Save eligibility may change, asks for the options menu to be rebuilt. All
 * view calls use view?., so they do nothing while no view is attached, and onAttached re-pushes
 * the full state. Saving creates a complication when complicationData has no id and edits it
 * otherwise, and each request's disposable is passed to addDisposable.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.edit_complication

import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.pregnancy.ComplicationData
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.ui.base.BasePresenter
import java.util.Date

class EditComplicationPresenter(private val pregnancyManager: PregnancyManager): BasePresenter<EditComplicationView>() {

    /**
     * After seeding, only its id is read, to choose between create and edit.
     */
    private var complicationData: ComplicationData? = null
    private var date: Date? = null
    private var comment: String? = null
    private val complicationKinds: MutableList<ComplicationKind> = ArrayList()
    /**
     * Filled on the first successful load and reused afterwards; it stays empty until then.
     */
    private val allComplicationKinds: MutableList<ComplicationKind> = ArrayList()

    /**
     * For example, a date with kinds [A] gives true, while a date with no kinds, or kinds with no
     * date, gives false.
     */
    val isSaveEnabled get() = date != null && !complicationKinds.isEmpty()

    override fun onAttached(view: EditComplicationView) {
        bindKinds()
        bindDate()
        bindComment()
    }

    private fun bindDate() {
        // A null date binds an empty string instead of a formatted value.
        view?.bindDate(date?.getUserFormat() ?: "")
    }

    private fun bindComment() {
        view?.bindComment(comment)
    }

    fun setComplicationData(complicationData: ComplicationData?) {
        this.complicationData = complicationData
        date = complicationData?.date
        comment = complicationData?.comment
        bindDate()
        bindComment()
        view?.invalidateOptionsMenu()
    }

    fun onDateChanged(date: Date?) {
        this.date = date
        bindDate()
        view?.invalidateOptionsMenu()
    }

    /**
     * There is no re-bind here, because the value comes from the comment field's own watcher.
     */
    fun onCommentChanged(comment: String?) {
        this.comment = comment
    }

    /**
     * Null clears the selection. Kinds are kept sorted by position (positions 3, 1 become 1, 3),
     * so the joined text does not depend on the order the dialog returns them in.
     */
    fun setKinds(kinds: List<ComplicationKind>?) {
        complicationKinds.clear()
        if (kinds != null) {
            complicationKinds.addAll(kinds.sortedBy { it.position })
        }
        bindKinds()
        view?.invalidateOptionsMenu()
    }

    private fun bindKinds() {
        // Titles are joined with ". ", so titles A and B give "A. B"; a null title contributes an
        // empty string.
        view?.bindKinds(complicationKinds.joinToString(separator = ". ") { it.title ?: "" })
        if (!complicationKinds.isEmpty()) {
            view?.showKinds()
        } else {
            view?.showNoKinds()
        }
    }

    fun onClickKinds() {
        // An empty cache triggers a load, so if a load returns no kinds, it runs again on every
        // click.
        if (allComplicationKinds.isEmpty()) {
            loadAllComplicationKinds()
        } else {
            view?.selectComplicationKind(complicationKinds, allComplicationKinds)
        }
    }

    private fun loadAllComplicationKinds() {
        val observable = executeWithProgress(pregnancyManager.loadComplicationKinds())
                .subscribe({
                    setAllComplicationKinds(it)
                    view?.selectComplicationKind(complicationKinds, it)
                }) {
                    processException(it)
                }
        addDisposable(observable)
    }

    private fun setAllComplicationKinds(allComplicationKinds: List<ComplicationKind>) {
        this.allComplicationKinds.clear()
        this.allComplicationKinds.addAll(allComplicationKinds)
    }

    fun onClickDate() {
        // Passes the current moment as maxDate for the picker.
        view?.selectDate(date, Date())
    }

    fun onClickSave() {
        // The id decides the path: no id means create, and otherwise the complication with that id
        // is edited.
        val complicationId = complicationData?.id
        if (complicationId == null) {
            createComplication()
        } else {
            editComplication(complicationId)
        }
    }

    private fun createComplication() {
        val observable = executeWithProgress(pregnancyManager.createComplication(complicationKinds, date, comment)).subscribe({
            view?.notifyCreateComplicationSuccessful(it)
        }) {
            processException(it)
        }
        addDisposable(observable)
    }

    private fun editComplication(complicationId: Long) {
        val observable = executeWithProgress(pregnancyManager.editComplication(complicationId, complicationKinds, date, comment)).subscribe({
            view?.notifyEditComplicationSuccessful(it)
        }) {
            processException(it)
        }
        addDisposable(observable)
    }
}
