/*
 * Shows a screen for requesting a passport data update: the user picks a reason in a child dialog,
 * sees the contacts passed in arguments, and sends the request from the options menu. A picked
 * reason arrives through the listener set in onAttach, is stored in reason and drawn by
 * bindReason, which also refreshes the menu. The send item stays disabled until a reason is set. A
 * successful send posts an empty result and pops the screen.
 */
package io.torbenia.pandoratest.ui.fragment.account.request_update_passport

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentRequestUpdatePassportBinding
import io.torbenia.pandoratest.model.UpdatePassportReason
import io.torbenia.pandoratest.model.profile.Contacts
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.account.getTitle

class RequestUpdatePassportFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every bind method goes through ?.let,
     * so calls outside that window leave the views alone.
     */
    private var binding: FragmentRequestUpdatePassportBinding? = null
    /**
     * Null means no reason is picked yet, which hides the reason text, shows the hint and disables
     * sending.
     */
    private var reason: UpdatePassportReason? = null

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_request)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered before any view exists, under the same TAG that onClickReason passes as the
        // dialog's request key, so a pick reaches this listener; bindReason copes with a null
        // binding.
        childFragmentManager.setFragmentResultListener(UpdatePassportReasonsFragment.TAG, this) { _, result ->
            reason = UpdatePassportReasonsFragment.getReason(result)
            bindReason()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        val binding = FragmentRequestUpdatePassportBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.layoutReason?.setOnClickListener { onClickReason() }

        // A missing or non-Contacts argument becomes null, which hides the whole contacts block.
        val contacts = arguments?.getSerializable(CONTACTS) as? Contacts?
        bindContacts(contacts)

        bindReason()
    }

    private fun bindReason() {
        binding?.let {
            it.viewReason.text = reason?.let {
                it.getTitle(requireContext())
            }

            it.viewReason.isVisible = reason != null
            it.viewReasonHint.isVisible = reason == null
        }

        // Called on every reason change because onPrepareOptionsMenu derives the send item's
        // enabled state from reason.
        invalidateOptionsMenu()
    }

    private fun bindContacts(contacts: Contacts?) {
        bindEmail(contacts?.email)
        bindPhone(contacts?.phone)

        binding?.layoutContacts?.isVisible = contacts != null
    }

    private fun bindEmail(email: String?) {
        // Null and empty both count as absent: the text is still set, but the value and its header
        // are hidden.
        val hasEmail = email?.isNotEmpty() == true

        binding?.let {
            it.viewEmail.text = email
            it.viewEmail.isVisible = hasEmail
            it.viewEmailHeader.isVisible = hasEmail
        }
    }

    private fun bindPhone(phone: String?) {
        val hasPhone = phone?.isNotEmpty() == true

        binding?.let {
            // A +7 prefix is added, so 9001234567 is shown as +79001234567; a null or empty phone
            // sets no text.
            it.viewPhone.text = if (hasPhone) "+7$phone" else null
            it.viewPhone.isVisible = hasPhone
            it.viewPhoneHeader.isVisible = hasPhone
        }
    }

    private fun onClickReason() {
        UpdatePassportReasonsFragment.showReasons(
                childFragmentManager,
                UpdatePassportReasonsFragment.TAG
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first means the menu holds only the items inflated on the next line.
        menu.clear()
        inflater.inflate(R.menu.request_update_passport, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.actionSend).isEnabled = reason != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.actionSend) {
            // Only when the callback's flag is true is an empty result posted and the screen
            // popped; otherwise the screen stays open with its reason.
            sendSingleWithProgress(
                    profileManager.sendPassportDataCorrectFromAuth(reason)
            ) {
                if (it) {
                    setFragmentResult(Bundle())
                    popBackStack()
                }
            }

            true
        }
        else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // The binding is dropped before super, so a dialog result arriving later no longer touches
        // destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun getHomeAsUpIndicator(): Int {
        return R.drawable.ic_close
    }

    companion object {
        const val TAG = "RequestUpdatePassportFragment"

        private const val CONTACTS = "contacts"

        @JvmStatic
        fun newInstance(requestKey: String,
                        contacts: Contacts?) =
                RequestUpdatePassportFragment().apply {
                    arguments = Bundle().apply {
                        // Contacts may be null; onViewCreated reads it back with a safe cast.
                        putSerializable(CONTACTS, contacts)
                        putRequestKey(requestKey)
                    }
                }
    }
}
