/*
 * Shows a form for creating or editing a pregnancy complication, made of a date, one or more
 * complication kinds and a free-text comment. The fragment acts as a passive view: it forwards
 * clicks and text edits to EditComplicationPresenter and renders whatever the presenter binds
 * back. The date and kind pickers are child dialogs, and their results come back through fragment
 * result listeners and go straight into the presenter. On Save the presenter calls back one of the
 * notify methods, which put the resulting Complication into a fragment result and pop the screen.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.edit_complication

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyEditComplicationBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.model.pregnancy.ComplicationData
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.complication_kinds.ComplicationKindsDialogFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils
import java.util.Date

class EditComplicationFragment: BaseFragment(), EditComplicationView {

    companion object {
        const val TAG = "EditComplicationFragment"

        /**
         * These are the argument and result bundle keys. COMPLICATION is read back by
         * getComplication, so the writer and the reader must share this constant.
         */
        private const val COMPLICATION_DATA = "complication_data"
        private const val COMPLICATION_KINDS = "complication_kinds"
        private const val COMPLICATION = "complication"

        /**
         * A null complicationData means a new complication is being created. Kinds are always
         * stored as an ArrayList, which is empty when none are given, so the kinds read in
         * onCreate are an empty list rather than null.
         */
        @JvmStatic
        fun newInstance(requestKey: String, complicationData: ComplicationData? = null, complicationKinds: List<ComplicationKind>? = null) = EditComplicationFragment().apply {
            arguments = Bundle().apply {
                putRequestKey(requestKey)
                putSerializable(COMPLICATION_DATA, complicationData)
                putSerializable(COMPLICATION_KINDS, ArrayList<ComplicationKind>().apply {
                    if (complicationKinds != null) {
                        addAll(complicationKinds)
                    }
                })
            }
        }

        /**
         * Reads the Complication that the caller receives after a successful save. It returns null
         * if the bundle carries no value under COMPLICATION or carries a value of another type.
         */
        fun getComplication(result: Bundle): Complication? {
            return result.getSerializable(COMPLICATION) as? Complication
        }
    }

    /**
     * The presenter lives as long as the fragment instance, so the form state outlives the view;
     * only the view link is dropped in onDestroyView.
     */
    private val presenter = EditComplicationPresenter(ManagersLayer.pregnancyManager)
    /**
     * This is non-null only between onCreateView and onDestroyView. Every use goes through ?., so
     * calls made outside that window do nothing.
     */
    private var binding: FragmentPregnancyEditComplicationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the presenter before it has a view, so its view?. calls are skipped here;
        // onAttached binds these values once the view exists.
        presenter.setComplicationData(arguments?.getSerializable(COMPLICATION_DATA) as? ComplicationData)
        presenter.setKinds(arguments?.getSerializable(COMPLICATION_KINDS) as? ArrayList<ComplicationKind>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This listener key is the same string passed to DateDialogFragment.show in selectDate.
        // The chosen date replaces the presenter's date and refreshes the Save state.
        childFragmentManager.setFragmentResultListener("DateDialogFragment", this) { _, result ->
            presenter.onDateChanged(DateDialogFragment.getSelectedDate(result))
        }
        // Pairs with the tag used in selectComplicationKind. The returned kinds replace the
        // current selection as a whole.
        childFragmentManager.setFragmentResultListener("ComplicationKindsDialogFragment", this) { _, result ->
            presenter.setKinds(ComplicationKindsDialogFragment.getSelectedComplicationKinds(result))
        }
    }

    override fun getTitle(resources: Resources): CharSequence {
        return resources.getString(R.string.ttl_complication)
    }

    override fun getHomeAsUpIndicator() = R.drawable.ic_close

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPregnancyEditComplicationBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    /**
     * Detaches before clearing binding, so the presenter stops pushing into a view that is being
     * torn down.
     */
    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before attach. As a result, the initial setText from bindComment
        // also passes through the watcher and reports the same comment back to the presenter.
        binding?.apply {
            viewDate.setOnClickListener { presenter.onClickDate() }
            layoutKind.setOnClickListener { presenter.onClickKinds() }
            viewComment.addTextChangedListener(SimpleTextWatcher { presenter.onCommentChanged(it.toString()) })
        }
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items added elsewhere so that only the complication menu is shown.
        menu.clear()
        inflater.inflate(R.menu.complication, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Save is enabled only when there is a date and at least one kind. The presenter calls
        // invalidateOptionsMenu after any change to either, so this runs again.
        menu.findItem(R.id.actionSave).isEnabled = presenter.isSaveEnabled
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionSave) {
            // The comment is already held by the presenter through the text watcher, so Save does
            // not read the field; the keyboard is only hidden first.
            UIUtils.hideKeyboard(context, binding?.viewComment)
            presenter.onClickSave()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * allComplicationKinds is the full list of choices, and complicationKinds is the current
     * selection to preselect.
     */
    override fun selectComplicationKind(complicationKinds: List<ComplicationKind>, allComplicationKinds: List<ComplicationKind>) {
        ComplicationKindsDialogFragment.show(childFragmentManager, "ComplicationKindsDialogFragment", allComplicationKinds, complicationKinds)
    }

    override fun selectDate(selectedDate: Date?, maxDate: Date) {
        DateDialogFragment.show(childFragmentManager, "DateDialogFragment", getString(R.string.ttl_select_date), selectedDate = selectedDate, maxDate = maxDate)
    }

    override fun bindDate(date: String) {
        binding?.viewDate?.setValue(date)
    }

    override fun bindKinds(kinds: String) {
        binding?.viewKind?.text = kinds
    }

    override fun bindComment(comment: String?) {
        binding?.viewComment?.setText(comment)
    }

    /**
     * Create and edit both return the saved Complication under the same key, so the result alone
     * does not tell the caller which one happened.
     */
    override fun notifyEditComplicationSuccessful(complication: Complication) {
        setFragmentResult(Bundle().apply {
            putSerializable(COMPLICATION, complication)
        })
        popBackStack()
    }

    override fun notifyCreateComplicationSuccessful(complication: Complication) {
        setFragmentResult(Bundle().apply {
            putSerializable(COMPLICATION, complication)
        })
        popBackStack()
    }

    /**
     * Switches between the kinds text and the empty placeholder. The presenter calls exactly one
     * of these two methods after each bindKinds.
     */
    override fun showKinds() {
        binding?.apply {
            viewNoKind.visibility = View.GONE
            viewKind.visibility = View.VISIBLE
        }
    }

    override fun showNoKinds() {
        binding?.apply {
            viewKind.visibility = View.GONE
            viewNoKind.visibility = View.VISIBLE
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun showApiError(detailMessage: String?) {
        super.showApiError(detailMessage)
    }
}
