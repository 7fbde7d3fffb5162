/*
 * Edits and confirms a profile address as a passive view: input from the text field, the switch,
 * the buttons and the suggestion list goes to EditAddressPresenter, which calls back through the
 * EditAddressView methods to show or hide views and to finish. The starting address, details and
 * status arrive in the arguments bundle and reach the presenter in onAttach, before any view
 * exists. The presenter is attached only after the listeners are wired in onViewCreated, and it is
 * detached in onDestroyView. After that the binding is null, so every bind call does nothing.
 * Results are passed to setResult as an Intent built with the same keys the companion's getters
 * read.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentEditAddressBinding
import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AddressStatus
import io.torbenia.pandoratest.model.profile.HouseType
import io.torbenia.pandoratest.model.profile.SuggestionAddress
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.adapter.SuggestionsAdapter
import io.torbenia.pandoratest.ui.fragment.account.presenter.EditAddressPresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditAddressView
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.UIUtils
import io.torbenia.pandoratest.util.dpToPx
import io.torbenia.pandoratest.util.setVisible

class EditAddressFragment
    : BaseFragment(),
        EditAddressView {

    // The three keys serve both the arguments bundle and the result Intent, so the getters below
    // read exactly what the notify methods put.
    companion object {
        private const val ADDRESS = "address"
        private const val ADDRESS_DETAILS = "address_details"
        private const val ADDRESS_STATUS = "address_status"

        /**
         * Registers the caller as target with requestCode so the caller can match the result; any
         * of the three values may be null and is stored as null.
         */
        fun newInstance(target: Fragment,
                        requestCode: Int,
                        address: String?,
                        addressDetails: Address?,
                        addressStatus: AddressStatus?
        ) = EditAddressFragment().apply {
            setTargetFragment(target, requestCode)
            arguments = Bundle().apply {
                putString(ADDRESS, address)
                putSerializable(ADDRESS_DETAILS, addressDetails)
                putSerializable(ADDRESS_STATUS, addressStatus)
            }
        }

        fun getAddress(data: Intent?) : String?
                = data?.getStringExtra(ADDRESS)

        /**
         * The safe cast yields null when data is null, the extra is absent or it holds another
         * type.
         */
        fun getAddressDetails(data: Intent?) : Address?
                = data?.getSerializableExtra(ADDRESS_DETAILS) as? Address

        fun getAddressStatus(data: Intent?) : AddressStatus?
                = data?.getSerializableExtra(ADDRESS_STATUS) as? AddressStatus
    }

    override fun getTitle(resources: Resources): String
            = resources.getString(R.string.ttl_edit_address)

    private var binding: FragmentEditAddressBinding? = null

    // The click lambda reads presenter, which is declared below; this works because the lambda
    // runs only on a click, long after construction has set presenter.
    private val suggestionsAdapter = SuggestionsAdapter().apply {
        onItemClickListener = { position, item ->
            presenter.onPickSuggestion(item)
        }
    }

    private val presenter = EditAddressPresenter(profileManager)

    // Seeds the presenter from the arguments on every attach, before the view is created, so its
    // state is ready when attach(this) runs later.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.setAddress(arguments?.getString(ADDRESS))
        presenter.setAddressState(arguments?.getSerializable(ADDRESS_STATUS) as? AddressStatus)
        presenter.setAddressDetails(arguments?.getSerializable(ADDRESS_DETAILS) as? Address)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): LinearLayout = FragmentEditAddressBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Each edit goes to both the adapter and the presenter, so the list filter and the
            // presenter's validation see the same text.
            editTextAddress.addTextChangedListener(SimpleTextWatcher { editable ->
                suggestionsAdapter.onQueryChanged(editable.toString())
                presenter.onAddressChanged(editable.toString())
            })
            // Both buttons hide the keyboard first, so an error or result shown next is not
            // covered by it.
            textViewSave.setOnClickListener {
                UIUtils.hideKeyboard(context, editTextAddress)
                presenter.onClickSave()
            }
            textViewConfirm.setOnClickListener {
                UIUtils.hideKeyboard(context, editTextAddress)
                presenter.onClickConfirm()
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(recyclerView.context)
                addItemDecoration(ListDividerDecoration.getInternalWithPadding(
                        context,
                        dpToPx(resources, 16f).toInt()
                ))
                adapter = suggestionsAdapter
            }
            switchNoFlat.also { switch ->
                switch.setOnCheckedChangeListener { buttonView, isChecked ->
                    presenter.onNoFlatChanged(isChecked)
                }

            }
            textViewHouseType.setOnClickListener {
                presenter.onClickAddressType()
            }
        }
        // Attached last, so that any bind calls the presenter makes on attach find the views and
        // listeners already in place.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before clearing binding stops the presenter from driving a view that is being
        // torn down.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    // setText fires the TextWatcher above, so presenter.onAddressChanged and the adapter query
    // also run for text set here.
    override fun bindAddress(address: String?) {
        suggestionsAdapter.onQueryChanged(address)
        binding?.editTextAddress?.apply {
            setText(address)
            // Posted so the cursor moves after the new text is applied: for "Main St 5" it lands
            // at 9, and for null at 0.
            post {
                setSelection(address?.length ?: 0)
            }
        }
    }

    // Hides only the confirmed label and leaves the message and suggestion list as they are.
    override fun bindAddressEmpty() {
        binding?.textViewConfirmed?.visibility = View.GONE
    }

    override fun bindAddressConfirmed() {
        binding?.apply {
            textViewConfirmed.visibility = View.VISIBLE
            textViewMessage.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
    }

    override fun bindAddressNotConfirmed() {
        binding?.apply {
            textViewConfirmed.visibility = View.GONE
            textViewMessage.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
    }

    override fun bindSaveButton(visible: Boolean) {
        binding?.textViewSave?.setVisible(visible)
    }

    override fun bindConfirmButton(visible: Boolean)  {
        binding?.textViewConfirm?.setVisible(visible)
    }

    // Only shows an error and stays on screen, so the user can retry.
    override fun notifySaveAddressFailed()  {
        showError(getString(R.string.error_save_address))
    }

    // Leaves the screen and returns the address and status under the companion keys.
    override fun notifySaveAddressSuccessful(address: String?, addressDetails: Address?, addressStatus: AddressStatus?) {
        popBackStack()
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(ADDRESS, address)
                .putExtra(ADDRESS_STATUS, addressStatus)
        )
    }

    // Returns all three values, so getAddressDetails on the caller's side gets the confirmed
    // details.
    override fun notifyAddressConfirmationSuccessful(address: String?, addressDetails: Address?, addressStatus: AddressStatus?) {
        popBackStack()
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(ADDRESS, address)
                .putExtra(ADDRESS_DETAILS, addressDetails)
                .putExtra(ADDRESS_STATUS, addressStatus)
        )
    }

    override fun notifyAddressConfirmationFailed() {
        showError(getString(R.string.error_confirm_address))
    }

    // Setting isChecked fires the switch listener when the state changes, which reports the new
    // value back to presenter.onNoFlatChanged.
    override fun bindNoFlat(checked: Boolean) {
        binding?.apply {
            switchNoFlat.isChecked = checked
            textViewHouseType.setVisible(checked)
        }
    }

    override fun bindSuggestions(suggestions: List<SuggestionAddress>) {
        suggestionsAdapter.setItems(suggestions)
    }

    override fun showSuggestions() {
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    override fun hideSuggestions() {
        binding?.recyclerView?.visibility = View.GONE
    }

    override fun bindHouseTypeLayout(visible: Boolean) {
        binding?.layoutHouseType?.apply { setVisible(visible) }
    }

    // A null house type clears the label text.
    override fun bindHouseType(houseType: HouseType?) {
        binding?.textViewHouseType?.text = houseType?.getTitle(requireContext())
    }

    // The three required-message methods share textViewMessage, so the last call decides which
    // text is shown.
    override fun showAddressRequiredMessage() {
        binding?.textViewMessage?.apply {
            visibility = View.VISIBLE
            setText(R.string.error_address_empty_address)
        }
    }

    override fun showHouseRequiredMessage() {
        binding?.textViewMessage?.apply {
            visibility = View.VISIBLE
            setText(R.string.error_address_empty_house)
        }
    }

    override fun showFlatRequiredMessage() {
        binding?.textViewMessage?.apply {
            visibility = View.VISIBLE
            setText(R.string.error_address_empty_flat)
        }
    }

    override fun hideMessage() {
        binding?.textViewMessage?.apply { visibility = View.GONE }
    }

    // The same code must appear in onActivityResult, or the picked type is never delivered.
    override fun openHouseTypes(houseType: HouseType?) {
        // 1196: request code of the house type picker
        HouseTypeFragment.show(this, 1196, houseType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK, such as a cancelled picker, leaves the presenter's house
        // type unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                1196 -> {
                    presenter.onPickHouseType(HouseTypeFragment.getHouseType(data))
                }
            }
        }
    }

}
