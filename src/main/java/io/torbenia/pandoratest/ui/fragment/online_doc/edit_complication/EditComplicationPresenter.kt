/*
 * Keeps the form state for one complication (date, comment, selected kinds), shows it on the
 * attached view and sends it to OnlineDocManager to create or edit an occurrence. setComplication
 * seeds the state, and the on/set callbacks each change one field and refresh the matching part of
 * the view. Every view call is null-safe, so state set while detached appears later through
 * onAttached. Saving needs channel to be set first.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.edit_complication

import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.model.online_doc.complication.ComplicationKind
import io.torbenia.pandoratest.ui.base.BasePresenter
import java.util.Date

class EditComplicationPresenter(
    private val onlineDocManager: OnlineDocManager
) : BasePresenter<EditComplicationView>() {

    /**
     * The complication being edited. Its id decides between create and edit in onClickSave, and it
     * is null for a new one.
     */
    private var complication: Complication? = null

    var channel: OnlineDocChannel? = null

    private var date: Date? = null

    private var comment: String? = null

    /**
     * Current selection; allComplicationKinds caches the full list fetched from the manager.
     */
    private val complicationKinds: MutableList<ComplicationKind> = mutableListOf()

    private val allComplicationKinds: MutableList<ComplicationKind> = mutableListOf()

    private val complicationKindIds: List<Int>
        get() = complicationKinds.map { it.id }

    /**
     * True only with a date and at least one kind. Each setter that changes either of them calls
     * invalidateOptionsMenu.
     */
    val isSaveEnabled: Boolean
        get() = date != null && complicationKinds.isNotEmpty()

    /**
     * Rebinds all held state, because setters called before attachment only update fields.
     */
    override fun onAttached(view: EditComplicationView) {
        bindKinds()
        bindDate()
        bindComment()
    }

    private fun bindDate() {
        view?.bindDate(date?.getUserFormat().orEmpty())
    }

    private fun bindComment() {
        view?.bindComment(comment)
    }

    /**
     * A null argument clears date, comment and kinds, so the form starts empty and save is
     * disabled.
     */
    fun setComplication(complication: Complication?) {
        this.complication = complication
        date = complication?.date
        comment = complication?.comment
        complicationKinds.clear()
        complication?.kinds?.let { complicationKinds.addAll(it) }

        bindComplication()
    }

    fun onDateChanged(date: Date?) {
        this.date = date
        bindDate()
        view?.invalidateOptionsMenu()
    }

    fun onCommentChanged(comment: String?) {
        this.comment = comment
        view?.invalidateOptionsMenu()
    }

    private fun bindComplication() {
        bindDate()
        bindComment()
        bindKinds()
        view?.invalidateOptionsMenu()
    }

    private fun bindKinds() {
        // Null titles become empty strings, so kinds "A" and "B" show as "A. B".
        view?.bindKinds(complicationKinds.joinToString(". ") { it.title.orEmpty() })
        if (complicationKinds.isNotEmpty()) {
            view?.showKinds()
        } else {
            view?.showNoKinds()
        }
    }

    fun onClickKinds() {
        // The full list is fetched only while the cache is empty. An empty server result leaves it
        // empty, so the next click fetches again.
        if (allComplicationKinds.isEmpty()) {
            loadAllComplicationKinds()
        } else {
            view?.selectComplicationKind(complicationKinds, allComplicationKinds)
        }
    }

    private fun loadAllComplicationKinds() {
        executeWithProgress(onlineDocManager.getPregnancyComplicationKinds())
            .subscribe({
                setAllComplicationKinds(it)
                // Caches the list before opening the picker, so later clicks skip the request.
                view?.selectComplicationKind(complicationKinds, it)
            }, {
                processException(it)
            })
            .also(::addDisposable)
    }

    private fun setAllComplicationKinds(allComplicationKinds: List<ComplicationKind>) {
        this.allComplicationKinds.clear()
        this.allComplicationKinds.addAll(allComplicationKinds)
    }

    fun onClickDate() {
        // Passes the current time as the latest date the picker may offer.
        view?.selectDate(date, Date())
    }

    fun onClickSave() {
        // Without a channel, saving returns silently. A missing complication or id leads to
        // create, otherwise to edit.
        val channelId = channel?.id ?: return
        val complicationId = complication?.id
        if (complicationId == null) {
            createComplication(channelId)
        } else {
            editComplication(channelId, complicationId)
        }
    }

    private fun createComplication(channelId: Int) {
        // No request is made without a date. The kinds rule of isSaveEnabled is not rechecked
        // here.
        val date = date ?: return
        executeWithProgress(onlineDocManager.createPregnancyComplicationOccurrence(channelId,
            date, comment, complicationKindIds))
            .subscribe({
                view?.notifyCreateComplicationSuccessful(it)
            }, {
                processException(it)
            })
            .also(::addDisposable)
    }

    private fun editComplication(channelId: Int, complicationId: Int) {
        val date = date ?: return
        executeWithProgress(onlineDocManager.editPregnancyComplicationOccurrence(complicationId, channelId,
            date, comment, complicationKindIds))
            .subscribe({
                view?.notifyEditComplicationSuccessful(it)
            }, {
                processException(it)
            })
            .also(::addDisposable)
    }

    /**
     * A null list clears the selection, which also turns isSaveEnabled false.
     */
    fun setComplicationKinds(kinds: List<ComplicationKind>?) {
        complicationKinds.clear()
        if (kinds != null) {
            complicationKinds.addAll(kinds)
        }

        bindKinds()
        view?.invalidateOptionsMenu()
    }
}
