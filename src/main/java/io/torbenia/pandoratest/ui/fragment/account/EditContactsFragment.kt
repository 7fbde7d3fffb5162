/*
 * Lets the user edit the phone, address and email of a Contacts record passed in through the
 * arguments. The presenter holds the state and calls back through the EditContactsView methods to
 * fill fields, toggle the clear buttons, report errors and finish. onCreate copies the arguments
 * into the presenter, and the text watchers forward each edit to it. The presenter is attached
 * only after the listeners are set and is detached in onDestroyView. Save comes from the options
 * menu, and an email confirmation dialog opened with request code 1016 leads, on an OK result, to
 * sending the confirmation code.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FmtEditContactsBinding
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.profile.Contacts
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.presenter.EditContactsPresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditContactsView
import io.torbenia.pandoratest.ui.fragment.dialog.EmailConfirmationDialog
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils

class EditContactsFragment : BaseFragment(), EditContactsView {

    /**
     * Non-null only between onCreateView and onDestroyView; every bind method reads it through a
     * null-safe local, so presenter calls that arrive while there is no view do nothing.
     */
    private var binding: FmtEditContactsBinding? = null
    /**
     * Created once per fragment instance from BaseFragment's profileManager, while attach and
     * detach follow each view's lifetime.
     */
    private val presenter = EditContactsPresenter(profileManager)

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_edit_contacts)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing Bundle or key yields null, and the casts to nullable types let that null
        // through without throwing.
        presenter.setContacts(arguments?.getSerializable("contacts") as Contacts?)
        presenter.setEmailState(arguments?.getSerializable("email_state") as EmailState?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ScrollView {
        binding = FmtEditContactsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        binding?.run {
            editPhone.addTextChangedListener(SimpleTextWatcher { s ->
                presenter.onPhoneChanged(s.toString())
            })
            btnClearPhone.setOnClickListener { editPhone.setText("") }
            editAddress.addTextChangedListener(SimpleTextWatcher { s ->
                presenter.onAddressChanged(s.toString())
            })
            // Prefill the city prefix on focus and drop it again if nothing was typed after it
            editAddress.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Only an empty field gets the prefix; the cursor is moved to its end so
                    // typing continues after it.
                    if (TextUtils.isEmpty(getUtf8TrimText(editAddress))) {
                        editAddress.setText(DEFAULT_ADDRESS_BEGIN)
                        editAddress.setSelection(DEFAULT_ADDRESS_BEGIN.length)
                    }
                } else if (TextUtils.equals(getUtf8TrimText(editAddress), DEFAULT_ADDRESS_BEGIN.trim { it <= ' ' })) {
                    // The prefix is compared after trimming its trailing space, so a field that
                    // holds only the prefix is emptied on focus loss, and the watcher then reports
                    // an empty address to the presenter.
                    editAddress.setText("")
                }
            }
            btnClearAddress.setOnClickListener { editAddress.setText("") }
            editEmail.addTextChangedListener(SimpleTextWatcher { s ->
                presenter.onEmailChanged(s.toString())
            })
            btnClearEmail.setOnClickListener { editEmail.setText("") }
        }
        // Attached after all listeners are in place, so any setText done by the presenter's bind
        // calls also passes through the watchers.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared; the bind methods stay null-safe in either order.
        presenter.detach()
        super.onDestroyView()
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items added by the activity or parent, so only the edit_contacts
        // items show.
        menu.clear()
        inflater.inflate(R.menu.edit_contacts, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSave -> {
                val binding = this.binding
                val addressEditText = binding?.editAddress
                // Repeats the focus-loss check because the address field may still have focus when
                // Save is tapped; clearing it first lets the watcher update the presenter before
                // onClickSave.
                if (TextUtils.equals(getUtf8TrimText(addressEditText), DEFAULT_ADDRESS_BEGIN.trim { it <= ' ' })) {
                    this.binding?.editAddress?.setText("")
                }
                UIUtils.hideKeyboard(activity)
                presenter.onClickSave()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1016 is the same request code passed to EmailConfirmationDialog.showSend in
        // requestEmailCodeConfirmation.
        if (resultCode == Activity.RESULT_OK && requestCode == 1016) {
            presenter.sendEmailCodeConfirmation()
        }
    }

    override fun bindPhone(phone: String?) {
        val binding = this.binding
        binding?.editPhone?.run {
            setText(phone)
            // Posted so selection, focus and the forced keyboard run after the new text is laid
            // out.
            post {
                setSelection(text?.length ?: 0)
                requestFocus()
                UIUtils.showKeyboardForced(activity, this)
            }
        }
    }

    override fun bindClearPhoneVisibility(visible: Boolean) {
        val binding = this.binding
        // INVISIBLE keeps the button's space, so the field does not shift as the button toggles.
        binding?.btnClearPhone?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun bindEmail(email: String?) {
        val binding = this.binding
        binding?.editEmail?.setText(email)
    }

    override fun bindClearEmailVisibility(visible: Boolean) {
        val binding = this.binding
        binding?.btnClearEmail?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun bindAddress(address: String?) {
        val binding = this.binding
        binding?.editAddress?.setText(address)
    }

    override fun bindClearAddressVisibility(visible: Boolean) {
        val binding = this.binding
        binding?.btnClearAddress?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun showIncorrectPhoneError() {
        InformationDialogFragment.show(childFragmentManager, "InformationDialogFragment", message = getString(R.string.msg_incorrect_phone))
    }

    override fun showIncorrectEmailError() {
        InformationDialogFragment.show(childFragmentManager, "InformationDialogFragment", message = getString(R.string.msg_incorrect_email_address))
    }

    /**
     * Hides the progress indicator, then returns RESULT_OK with an empty Intent to the target
     * fragment and leaves.
     */
    override fun notifyContactsSaveSuccessful() {
        hideProgress()
        setResult(Activity.RESULT_OK, Intent())
        popBackStack()
    }

    override fun notifyContactsSaveFailed() {
        // Unlike the success path, no result is set and the fragment is not popped.
        showError(getString(R.string.error_save_contacts))
    }

    override fun requestEmailCodeConfirmation() {
        EmailConfirmationDialog.showSend(this, 1016)
    }

    companion object {

        /**
         * Inserted into an empty address field on focus and removed again when nothing follows it.
         */
        private const val DEFAULT_ADDRESS_BEGIN = "\u0433. \u041c\u043e\u0441\u043a\u0432\u0430, "

        /**
         * The email_state entry is stored only when contacts is non-null; otherwise the Bundle
         * stays empty and onCreate reads null for both values.
         */
        @JvmStatic
        fun newInstance(target: Fragment?, requestCode: Int, contacts: Contacts?, emailState: EmailState?): EditContactsFragment {
            return EditContactsFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    if (contacts != null) {
                        putSerializable("contacts", contacts)
                        putSerializable("email_state", emailState)
                    }
                }
            }
        }
    }
}
