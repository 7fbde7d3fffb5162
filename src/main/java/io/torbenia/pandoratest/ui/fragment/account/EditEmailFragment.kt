/*
 * Edits one email address and shows its confirmation status. onAttach copies the email and
 * EmailState arguments into the presenter. onViewCreated connects a text watcher and three action
 * buttons, each of which hides the keyboard before delegating. The presenter's bind calls decide
 * which of the message, retry, confirm, confirmed and save views are visible. A successful save or
 * code send pops the fragment and returns the email and state as extras, which the caller reads
 * back with getEmail and getEmailState.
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

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentEditEmailBinding
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.presenter.EditEmailPresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditEmailView
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils
import io.torbenia.pandoratest.util.setVisible

class EditEmailFragment : BaseFragment(), EditEmailView {

    companion object {
        /**
         * These keys serve both the arguments Bundle and the result Intent extras, so getEmail and
         * getEmailState read the same names the notify methods write.
         */
        private const val EMAIL = "email"
        private const val EMAIL_STATE = "email_state"

        fun newInstance(target: Fragment, requestCode: Int, email: String?, emailState: EmailState?): EditEmailFragment {
            return EditEmailFragment().also {
                it.setTargetFragment(target, requestCode)
                it.arguments = Bundle().apply {
                    putString(EMAIL, email)
                    putSerializable(EMAIL_STATE, emailState)
                }
            }
        }

        /**
         * Meant for the target fragment's onActivityResult; a null Intent or a missing extra gives
         * null.
         */
        fun getEmail(data: Intent?): String? {
            return data?.getStringExtra(EMAIL)
        }

        fun getEmailState(data: Intent?): EmailState? {
            val serializable = data?.getSerializableExtra(EMAIL_STATE)
            // An is-check instead of a cast, so a missing extra or one of another type yields null
            // rather than an exception.
            return if (serializable is EmailState) serializable else null
        }
    }

    private val presenter = EditEmailPresenter(profileManager)
    private var binding: FragmentEditEmailBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach, so the presenter holds its initial values before any view exists; this
        // repeats on every attach.
        presenter.setEmail(arguments?.getString(EMAIL))
        val emailStateSerializable = arguments?.getSerializable(EMAIL_STATE)
        presenter.setEmailState(if (emailStateSerializable is EmailState) emailStateSerializable else null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentEditEmailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        // Fires on every keystroke and also when bindEmail calls setText.
        binding?.editTextEmail?.addTextChangedListener(SimpleTextWatcher { s ->
            presenter.onEmailChanged(s.toString())
        })
        binding?.textViewRetry?.setOnClickListener {
            // The local binding is smart-cast to non-null here, because the listener was set only
            // when the safe-call chain succeeded.
            UIUtils.hideKeyboard(context, binding.editTextEmail)
            presenter.onClickResendCode()
        }
        binding?.textViewSave?.setOnClickListener {
            UIUtils.hideKeyboard(context, binding.editTextEmail)
            presenter.onClickSave()
        }
        binding?.textViewConfirm?.setOnClickListener {
            UIUtils.hideKeyboard(context, binding.editTextEmail)
            presenter.onClickConfirm()
        }
        // Attached last so that the presenter's bind calls find all the listeners already set.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        // Here the binding is cleared before super.onDestroyView, unlike EditContactsFragment; the
        // bind methods are null-safe either way.
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_email)
    }

    override fun bindEmail(email: String?) {
        val binding = this.binding
        binding?.editTextEmail?.setText(email)
    }

    /**
     * Each bind method sets the status views for one state; this one and bindEmailConfirmed leave
     * textViewSave to bindSaveButton, while the three code-sent states hide it.
     */
    override fun bindEmailEmpty() {
        val binding = this.binding
        binding?.textViewRetry?.visibility = View.GONE
        binding?.textViewConfirmed?.visibility = View.GONE
        binding?.textViewConfirm?.visibility = View.GONE
        binding?.textViewMessage?.run {
            text = getString(R.string.msg_empty_email)
            visibility = View.VISIBLE
        }
    }

    override fun bindEmailNonConfirmationCodeSent() {
        val binding = this.binding
        binding?.textViewConfirmed?.visibility = View.GONE
        binding?.textViewRetry?.visibility = View.GONE
        binding?.textViewSave?.visibility = View.GONE
        binding?.textViewConfirm?.visibility = View.VISIBLE
        binding?.textViewMessage?.run {
            setText(R.string.msg_email_unconfirmed)
            visibility = View.VISIBLE
        }
    }

    /**
     * All four action views are hidden, so during the timeout only the message shows.
     */
    override fun bindEmailConfirmationCodeSent(timeoutInSeconds: Int) {
        val binding = this.binding
        binding?.textViewConfirmed?.visibility = View.GONE
        binding?.textViewSave?.visibility = View.GONE
        binding?.textViewConfirm?.visibility = View.GONE
        binding?.textViewRetry?.visibility = View.GONE
        binding?.textViewMessage?.run {
            // timeoutInSeconds is both the quantity that picks the plural form and its format
            // argument; for 30 the formatted count is then inserted into
            // msg_email_confirmation_code_sent.
            val formattedSeconds = resources.getQuantityString(R.plurals.email_confirmation_code_send_seconds, timeoutInSeconds, timeoutInSeconds)
            text = getString(R.string.msg_email_confirmation_code_sent, formattedSeconds)
            visibility = View.VISIBLE
        }
    }

    override fun bindEmailConfirmationCodeSentRetry() {
        val binding = this.binding
        binding?.textViewConfirmed?.visibility = View.GONE
        binding?.textViewSave?.visibility = View.GONE
        binding?.textViewConfirm?.visibility = View.GONE
        // Of the action views, only retry is visible in this state.
        binding?.textViewRetry?.visibility = View.VISIBLE
        binding?.textViewMessage?.run {
            setText(R.string.msg_email_confirmation_code_sent_retry)
            visibility = View.VISIBLE
        }
    }

    override fun bindEmailConfirmed() {
        val binding = this.binding
        binding?.textViewMessage?.visibility = View.GONE
        binding?.textViewRetry?.visibility = View.GONE
        binding?.textViewConfirm?.visibility = View.GONE
        binding?.textViewConfirmed?.visibility = View.VISIBLE
    }

    override fun bindSaveButton(visible: Boolean) {
        val binding = this.binding
        binding?.textViewSave?.setVisible(visible)
    }

    override fun notifySaveEmailFailed() {
        showError(getString(R.string.error_save_email))
    }

    override fun notifySaveEmailSuccessful(email: String, emailState: EmailState) {
        // Pops first, then sets RESULT_OK with the email and its state as extras.
        popBackStack()
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(EMAIL, email)
                .putExtra(EMAIL_STATE, emailState))
    }

    override fun notifyEmailConfirmationCodeSent(email: String, emailState: EmailState) {
        popBackStack()
        // Returns the same extras as notifySaveEmailSuccessful, so the target reads both outcomes
        // the same way.
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(EMAIL, email)
                .putExtra(EMAIL_STATE, emailState))
    }

    override fun notifyEmailConfirmationCodeSendFailed() {
        // No result is set and the fragment stays on screen.
        showError(getString(R.string.error_send_email_confirmation))
    }
}
