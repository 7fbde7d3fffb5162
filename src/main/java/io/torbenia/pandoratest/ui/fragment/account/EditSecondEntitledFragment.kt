/*
 * Hosts a form for a ward's last, first and middle names, birth date, passport series and number,
 * OMS policy, SNILS, phone and email. Every edit goes to EditSecondEntitledPresenter, which
 * answers through the EditSecondEntitledView bind and show methods. The ward profile and a request
 * key travel in the arguments bundle built by newInstance: the profile is handed to the presenter
 * in onAttach, and the key is used to return the saved profile to the parent fragment manager,
 * where getWardProfile reads it. Birth dates come back from a child DateDialogFragment through a
 * fragment result listener. The presenter is attached only after all field listeners are
 * installed, and it is detached before the binding is cleared.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentEditSecondEntitledBinding
import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.presenter.EditSecondEntitledPresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditSecondEntitledView
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.input.FormatTextWatcher
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils
import java.util.Date

/**
 * An user interface to add/edit information about ward.
 */
class EditSecondEntitledFragment : BaseFragment(), EditSecondEntitledView {
    /**
     * Created with the fragment instance, so it outlives view recreation; only its attachment
     * follows the view lifecycle, from attach in onViewCreated to detach in onDestroyView.
     */
    private val presenter = EditSecondEntitledPresenter(profileManager)
    /**
     * Non-null only between onCreateView and onDestroyView; every bind method goes through ?. so a
     * call outside that window does nothing.
     */
    private var binding: FragmentEditSecondEntitledBinding? = null

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun getTitle(resources: Resources) = getString(R.string.ttl_edit_second_entitled)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Yields null if the argument is missing or is not a WardProfile, and the presenter
        // receives that null unchanged.
        val wardProfile = arguments?.getSerializable(WARD_PROFILE) as? WardProfile
        presenter.setWardProfile(wardProfile)
        // The key string is the same tag that openDateDialog passes to DateDialogFragment.show,
        // which is how a picked date reaches onPickDate; passing this as lifecycle owner ties the
        // listener to this fragment.
        childFragmentManager.setFragmentResultListener("DateDialogFragment", this) { _, result ->
            presenter.onPickDate(DateDialogFragment.getSelectedDate(result))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        val binding = FragmentEditSecondEntitledBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    @Suppress("UnnecessaryVariable")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bind methods below use setText, which notifies TextWatchers, so values written into
        // these fields are also reported back through the matching on...Changed callbacks.
        binding?.run {
            editTextLastName.addTextChangedListener(SimpleTextWatcher {
                presenter.onLastNameChanged(it.toString())
            })
            editTextFirstName.addTextChangedListener(SimpleTextWatcher {
                presenter.onFirstNameChanged(it.toString())
            })
            editTextMiddleName.addTextChangedListener(SimpleTextWatcher {
                presenter.onMiddleNameChanged(it.toString())
            })
            textViewBirthDate.setOnClickListener {
                presenter.onClickBirthDate()
            }
            with(editTextPassportSeries) {
                // Added before the presenter watcher, so Android calls it first on each change;
                // the mask is two placeholder groups of two separated by a space.
                addTextChangedListener(FormatTextWatcher(this, "__ __", '_'))
                addTextChangedListener(SimpleTextWatcher {
                    presenter.onPassportSeriesChanged(it.toString())
                })
            }
            editTextPassportNumber.addTextChangedListener(SimpleTextWatcher {
                presenter.onPassportNumberChanged(it.toString())
            })
            editTextPolicyOms.addTextChangedListener(SimpleTextWatcher {
                presenter.onPolicyOmsChanged(it.toString())
            })
            editTextSnils.addTextChangedListener(SimpleTextWatcher {
                presenter.onSnilsChanged(it.toString())
            })
            editTextPhoneNumber.addTextChangedListener(SimpleTextWatcher {
                presenter.onPhoneChanged(it.toString())
            })
            editTextEmail.addTextChangedListener(SimpleTextWatcher {
                presenter.onEmailChanged(it.toString())
            })
        }
        // Attached last, so any bind call the presenter makes while attaching already finds the
        // listeners in place.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is nulled; any bind call arriving later hits the null check
        // and is ignored.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items added by the host or other fragments, so only this screen's menu remains.
        menu.clear()
        inflater.inflate(R.menu.edit_second_entitled, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Read only when the menu is prepared, so a change in saveEnabled shows up once the
        // options menu is invalidated.
        menu.findItem(R.id.actionSave).isEnabled = presenter.saveEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSave -> {
                // The keyboard is hidden before the presenter handles the save.
                UIUtils.hideKeyboard(activity)
                presenter.onClickSave()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun bindLastName(lastName: String?) {
        binding?.editTextLastName?.setText(lastName)
    }

    override fun bindFirstName(firstName: String?) {
        binding?.editTextFirstName?.setText(firstName)
    }

    override fun bindMiddleName(middleName: String?) {
        binding?.editTextMiddleName?.setText(middleName)
    }

    override fun bindBirthDate(date: String?) {
        binding?.textViewBirthDate?.text = date
    }

    override fun bindDocumentSeries(documentSeries: String?) {
        binding?.editTextPassportSeries?.setText(documentSeries)
    }

    override fun bindDocumentNumber(documentNumber: String?) {
        binding?.editTextPassportNumber?.setText(documentNumber)
    }

    override fun bindPolicy(policy: String?) {
        binding?.editTextPolicyOms?.setText(policy)
    }

    override fun bindSnils(snils: String?) {
        binding?.editTextSnils?.setText(snils)
    }

    override fun bindPhone(phone: String?) {
        binding?.editTextPhoneNumber?.setText(phone)
    }

    override fun bindEmail(email: String?) {
        binding?.editTextEmail?.setText(email)
    }

    override fun notifySaveSecondEntitledSuccessful(profile: WardProfile) {
        // The key comes from the arguments written by putRequestKey in newInstance; the profile is
        // stored under WARD_PROFILE so the receiver can read it with getWardProfile.
        val requestKey = getRequestKey(arguments)
        parentFragmentManager.setFragmentResult(requestKey, bundleOf(WARD_PROFILE to profile))
        // This screen is closed only after the result has been set.
        popBackStack()
    }

    override fun openDateDialog(date: Date?) {
        // The tag matches the listener key registered in onAttach; the current date, which may be
        // null, and a fresh Date() holding the current time are passed as the last two arguments.
        DateDialogFragment.show(
                childFragmentManager,
                "DateDialogFragment",
                getString(R.string.ttl_select_date),
                null,
                date,
                Date()
        )
    }

    override fun showIncorrectSnilsError() {
        // All five error dialogs share this tag and a null title and differ only in the message
        // string.
        InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment",
                null,
                getString(R.string.msg_incorrect_snils),
        )
    }

    override fun showIncorrectPhoneError() {
        InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment",
                null,
                getString(R.string.msg_incorrect_phone),
        )
    }

    override fun showIncorrectEmailError() {
        InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment",
                null,
                getString(R.string.msg_incorrect_email_address),
        )
    }

    override fun showIncorrectDocumentSeriesError() {
        InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment",
                null,
                getString(R.string.msg_incorrect_document_series),
        )
    }

    override fun showIncorrectDocumentNumberError() {
        InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment",
                null,
                getString(R.string.msg_incorrect_document_number),
        )
    }

    companion object {
        const val TAG = "EditSecondEntitledFragment"
        private const val WARD_PROFILE = "ward_profile"

        /**
         * The arguments carry both the profile and the request key that
         * notifySaveSecondEntitledSuccessful reads back.
         */
        fun newInstance(requestKey: String, wardProfile: WardProfile) = EditSecondEntitledFragment().also {
            it.arguments = Bundle().apply {
                putSerializable(WARD_PROFILE, wardProfile)
                putRequestKey(requestKey)
            }
        }

        /**
         * Returns null when the bundle has no WARD_PROFILE entry or that entry is not a
         * WardProfile.
         */
        fun getWardProfile(result: Bundle) = result.getSerializable(WARD_PROFILE) as? WardProfile
    }
}
