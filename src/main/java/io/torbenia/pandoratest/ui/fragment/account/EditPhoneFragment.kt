/*
 * Lets the user edit and confirm a phone number, acting as the view for EditPhonePresenter.
 * newInstance stores the phone and status in the arguments, and onAttach hands them to the
 * presenter. onViewCreated wires the mask formatter and the change, focus and click listeners,
 * then attaches the presenter, which drives the bind and notify callbacks. After a successful save
 * or confirmation, the fragment pops itself and passes an Intent to setResult; getPhone and
 * getPhoneStatus read that Intent back. onDestroyView detaches the presenter before clearing the
 * binding.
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
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentEditPhoneBinding
import io.torbenia.pandoratest.model.profile.PhoneStatus
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.presenter.EditPhonePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditPhoneView
import io.torbenia.pandoratest.ui.input.FormatTextWatcher
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils
import io.torbenia.pandoratest.util.setVisible

class EditPhoneFragment : BaseFragment(), EditPhoneView {

    companion object {
        /**
         * These keys serve both the arguments bundle and the result Intent extras, so the static
         * readers match what the notify callbacks write.
         */
        private const val PHONE = "phone"
        private const val PHONE_STATUS = "phone_status"

        /**
         * A null phone or status is stored as null, and the presenter then receives null in
         * onAttach.
         */
        fun newInstance(target: Fragment, requestCode: Int, phone: String?, phoneStatus: PhoneStatus?): EditPhoneFragment {
            val fragment = EditPhoneFragment()
            fragment.setTargetFragment(target, requestCode)
            val args = Bundle()
            args.putString(PHONE, phone)
            args.putSerializable(PHONE_STATUS, phoneStatus)
            fragment.arguments = args

            return fragment
        }

        fun getPhone(data: Intent?): String? {
            return data?.getStringExtra(PHONE)
        }

        /**
         * A missing extra, or one of another type, yields null instead of throwing a cast
         * exception.
         */
        fun getPhoneStatus(data: Intent?): PhoneStatus? {
            val obj = data?.getSerializableExtra(PHONE_STATUS)

            if (obj is PhoneStatus) {
                return obj
            }

            return null
        }
    }

    private var binding: FragmentEditPhoneBinding? = null

    /**
     * Passed to FormatTextWatcher together with slotCharacter, which marks the positions in this
     * mask that typed characters fill.
     */
    private val phoneMask = "+_ (___) ___-__-__"
    private val slotCharacter = '_'

    /**
     * Created with the fragment, using profileManager from BaseFragment.
     */
    private val presenter: EditPhonePresenter = EditPhonePresenter(profileManager)

    override fun getTitle(resources: Resources) =
        resources.getString(R.string.ttl_phone_number)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Seeded in onAttach, before any view exists, so the presenter already holds the initial
        // values when attach runs in onViewCreated.
        presenter.setPhone(arguments?.getString(PHONE))
        presenter.setPhoneState(arguments?.getSerializable(PHONE_STATUS) as? PhoneStatus)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentEditPhoneBinding.inflate(inflater, container, false)
        // Not null here, because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Registered before the presenter's watcher, so it is called first for each edit.
            editTextPhone.addTextChangedListener(FormatTextWatcher(editTextPhone as EditText, phoneMask, slotCharacter))
            editTextPhone.addTextChangedListener(SimpleTextWatcher { editable -> presenter.onPhoneChanged(editable.toString()) })
            editTextPhone.setOnFocusChangeListener { _, hasFocus  ->
                if (hasFocus) {
                    presenter.onGotFocus()
                } else {
                    presenter.onLessFocus()
                }
            }
            textViewSave.setOnClickListener {
                // Hides the keyboard before the presenter starts the save, and likewise for
                // confirm below.
                UIUtils.hideKeyboard(context, editTextPhone)
                presenter.onClickSave()
            }
            textViewConfirm.setOnClickListener {
                UIUtils.hideKeyboard(context, editTextPhone)
                presenter.onClickConfirm()
            }
        }

        // Attached last, so any immediate bind calls find the listeners and binding already in
        // place.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before nulling the binding stops further presenter callbacks; any late bind
        // call is a no-op through binding?.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindPhone(phone: String?) {
        binding?.apply {
            editTextPhone?.setText(phone)
        }
    }

    /**
     * The empty and not-confirmed states both hide the confirmed label; only bindPhoneConfirmed
     * shows it.
     */
    override fun bindPhoneEmpty() {
        binding?.apply {
            textViewConfirmed?.visibility = View.GONE
        }
    }

    override fun bindPhoneConfirmed() {
        binding?.apply {
            textViewConfirmed?.visibility = View.VISIBLE
        }
    }

    override fun bindPhoneNotConfirmed() {
        binding?.apply {
            textViewConfirmed?.visibility = View.GONE
        }
    }

    override fun bindSaveButton(visible: Boolean) {
        binding?.apply {
            textViewSave?.setVisible(visible)
        }
    }

    override fun bindConfirmButton(visible: Boolean) {
        binding?.apply {
            textViewConfirm?.setVisible(visible)
        }
    }

    override fun notifySavePhoneFailed() {
        showError(getString(R.string.error_save_phone))
    }

    override fun notifySavePhoneSuccessful(phone: String, phoneStatus: PhoneStatus?) {
        // Save and confirmation return the same extras, so the caller handles both results with
        // getPhone and getPhoneStatus.
        popBackStack()
        setResult(Activity.RESULT_OK, Intent().putExtra(PHONE, phone).putExtra(PHONE_STATUS, phoneStatus))
    }

    override fun notifyPhoneConfirmationSuccessful(phone: String, phoneStatus: PhoneStatus?) {
        popBackStack()
        setResult(Activity.RESULT_OK, Intent().putExtra(PHONE, phone).putExtra(PHONE_STATUS, phoneStatus))
    }

    override fun notifyPhoneConfirmationFailed() {
        showError(getString(R.string.error_confirm_phone))
    }

    override fun showApiError(message: String?) {
        // Both supertypes provide showApiError, so Kotlin requires an override that names one;
        // this override picks the EditPhoneView implementation.
        super<EditPhoneView>.showApiError(message)
    }
}
