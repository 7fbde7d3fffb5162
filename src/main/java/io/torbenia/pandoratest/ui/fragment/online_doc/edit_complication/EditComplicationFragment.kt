/*
 * Screen for creating or editing one complication. It passes the channel and optional complication
 * from its arguments to EditComplicationPresenter, forwards clicks, comment edits and dialog
 * results to it, and renders what the presenter binds. Date and kind pickers run as child
 * fragments, and their results come back through childFragmentManager listeners keyed by the same
 * tags used to show them. Saving goes through the options menu; on success the complication is
 * returned as a fragment result under the COMPLICATION key and the screen pops itself.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.edit_complication

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocEditComplicationBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.model.online_doc.complication.ComplicationKind
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.comlication_kinds.ComplicationKindsFragment
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils
import java.util.Date

class EditComplicationFragment : BaseFragment(), EditComplicationView {

    private val presenter = EditComplicationPresenter(ManagersLayer.onlineDocManager)

    private var binding: FragmentOnlineDocEditComplicationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.apply {
            // Read in onCreate so the presenter has its channel and complication before attach in
            // onViewCreated; a missing or wrong-typed argument becomes null through the safe
            // casts.
            channel = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel
            setComplication(arguments?.getSerializable(COMPLICATION) as? Complication)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner; the key must equal the tag passed to
        // DateDialogFragment.show in selectDate, or no result is delivered.
        childFragmentManager.setFragmentResultListener(
            "DateDialogFragment", this) { _, result ->
            val selectedDate = DateDialogFragment.getSelectedDate(result)
            presenter.onDateChanged(selectedDate)
        }

        // Same pairing as above, with the tag used in selectComplicationKind.
        childFragmentManager.setFragmentResultListener(
            "ComplicationKindsDialogFragment", this) { _, result ->
            val selectedKinds = ComplicationKindsFragment.getSelectedComplicationKinds(result)
            presenter.setComplicationKinds(selectedKinds)
        }
    }

    override fun getTitle(resources: Resources): CharSequence {
        return resources.getString(R.string.ttl_complication)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOnlineDocEditComplicationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches before the binding is dropped so the presenter stops driving the view; the bind
        // methods also use safe calls on binding.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            viewDate.setOnClickListener {
                presenter.onClickDate()
            }

            layoutKind.setOnClickListener {
                presenter.onClickKinds()
            }

            viewComment.addTextChangedListener(SimpleTextWatcher {
                presenter.onCommentChanged(it.toString())
            })
        }

        // Attached only after the binding and listeners are set up, so calls from the presenter
        // find a ready view.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items already in the menu so this screen shows only the items of
        // R.menu.complication.
        menu.clear()
        inflater.inflate(R.menu.complication, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Read each time the menu is prepared, so the Save item reflects the presenter's state at
        // that moment.
        menu.findItem(R.id.actionSave).isEnabled = presenter.isSaveEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSave -> {
                // The keyboard is hidden before saving because a successful save pops this screen.
                UIUtils.hideKeyboard(context, binding?.viewComment)
                presenter.onClickSave()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun selectComplicationKind(complicationKinds: List<ComplicationKind>, allComplicationKinds: List<ComplicationKind>) {
        ComplicationKindsFragment.show(childFragmentManager, "ComplicationKindsDialogFragment", allComplicationKinds, complicationKinds)
    }

    override fun selectDate(selectedDate: Date?, maxDate: Date) {
        DateDialogFragment.show(
            childFragmentManager,
            "DateDialogFragment",
            getString(R.string.ttl_select_date),
            selectedDate = selectedDate,
            maxDate = maxDate
        )
    }

    override fun bindDate(date: String) {
        binding?.viewDate?.setValue(date)
    }

    override fun bindKinds(kinds: String) {
        binding?.viewKind?.setText(kinds)
    }

    override fun bindComment(comment: String?) {
        binding?.viewComment?.setText(comment)
    }

    override fun notifyEditComplicationSuccessful(complication: Complication) {
        // Both success paths return the complication under COMPLICATION, which getComplication
        // reads back, so the bundle looks the same for a create and an edit.
        val result = Bundle()
        result.putSerializable(COMPLICATION, complication)
        setFragmentResult(result)
        popBackStack()
    }

    override fun notifyCreateComplicationSuccessful(complication: Complication) {
        val result = Bundle()
        result.putSerializable(COMPLICATION, complication)
        setFragmentResult(result)
        popBackStack()
    }

    override fun showKinds() {
        binding?.apply {
            // After either showKinds or showNoKinds, exactly one of viewKind and viewNoKind is
            // visible.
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

    @DrawableRes
    override fun getHomeAsUpIndicator(): Int {
        return R.drawable.ic_close
    }

    companion object {
        private const val CHANNEL = "channel"
        private const val COMPLICATION = "complication"
        const val TAG = "EditComplicationFragment"

        /**
         * complication defaults to null and is stored as given, then reaches the presenter through
         * setComplication; requestKey goes into the same arguments bundle.
         */
        fun newInstance(
            requestKey: String,
            channel: OnlineDocChannel,
            complication: Complication? = null): EditComplicationFragment {

            return EditComplicationFragment().apply {
                arguments = Bundle().apply {
                    putRequestKey(requestKey)
                    putSerializable(CHANNEL, channel)
                    putSerializable(COMPLICATION, complication)
                }
            }
        }

        /**
         * Returns null if the bundle has no complication or holds another type under that key.
         */
        fun getComplication(result: Bundle): Complication? {
            return result.getSerializable(COMPLICATION) as? Complication
        }

    }

}
