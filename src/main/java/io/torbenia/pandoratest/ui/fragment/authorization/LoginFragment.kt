/*
 * Shows the login screen and hands each button tap to LoginPresenter, which calls back through the
 * LoginView methods to show or hide buttons, open the ESIA, UKL and policy login screens, open the
 * unlock screen or show dialogs. Each login screen is opened with a request code, and its result
 * comes back through onActivityResult, which forwards the unpacked data to the matching presenter
 * method. Answers from the two child dialogs come back through fragment result listeners keyed by
 * the two tag strings. The presenter is attached once the view is bound and detached before the
 * binding is cleared.
 */
package io.torbenia.pandoratest.ui.fragment.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.databinding.FragmentLoginBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.activity.LockActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.authorization.presenter.LoginPresenter
import io.torbenia.pandoratest.ui.fragment.authorization.view.LoginView
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.RequestFragment

class LoginFragment : BaseFragment(), LoginView {

    /**
     * Set only when the host context implements LoginListener; otherwise it stays null and
     * notifyUnlockSuccessful falls back to pressBack.
     */
    private var listener: LoginListener? = null

    private val tagSendAuthorizationData = "tag_send_authorization_data"
    private val tagConfirmInputPolicy = "tag_confirm_input_policy"

    private var binding: FragmentLoginBinding? = null

    /**
     * Created once per fragment instance, so one presenter serves every attach and detach cycle of
     * the view.
     */
    private val presenter = LoginPresenter(profileManager, ManagersLayer.debugManager)

    companion object {
        private const val AUTHORIZATION_DETAILS = "authorization_details"

        private const val REQUEST_CODE_UNLOCK = 1002
        private const val REQUEST_CODE_LOGIN_ESIA = 1003
        private const val REQUEST_CODE_LOGIN_UKL = 1004
        private const val REQUEST_CODE_LOGIN_POLICY = 1117

        @JvmStatic
        fun newInstance(): Fragment = LoginFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is LoginListener) {
            listener = context
        }

        // Registered against this fragment's lifecycle, so dialog results are delivered only while
        // the fragment is at least STARTED.
        childFragmentManager.setFragmentResultListener(tagSendAuthorizationData, this) { _, bundle ->
            val details = bundle.getSerializable(AUTHORIZATION_DETAILS) as? AuthorizationDetails
        }

        // A bundle that is neither accepted nor rejected is ignored, and the presenter is not
        // told.
        childFragmentManager.setFragmentResultListener(tagConfirmInputPolicy, this) { _, bundle ->
            when {
                RequestFragment.isAccepted(bundle) -> presenter.onConfirmedInputPolicy()
                RequestFragment.isRejected(bundle) -> presenter.onRejectedInputPolicy()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is a nullable property, so each button is reached through safe calls.
        with(binding) {
            this?.btnLoginEsia?.setOnClickListener { presenter.onClickLoginWithEsia() }
            this?.btnLoginAsTestUser?.setOnClickListener { presenter.onClickLoginAsTestUser() }
            this?.btnLoginUkl?.setOnClickListener { presenter.onClickLoginByUkl() }
        }

        // Attached after the click listeners are set, so the presenter's bind calls find the
        // buttons already inflated.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared, so no presenter callback reaches a view that has
        // been released.
        presenter.detach()
        binding = null

        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is forwarded. Cancelled screens and unknown request codes leave the
        // presenter untouched.
        if (resultCode == Activity.RESULT_OK) {


            when (requestCode) {
                // The ESIA screen puts three extras in its result Intent. Each getter returns null
                // when data is null.
                REQUEST_CODE_LOGIN_ESIA -> presenter.onLoginEsiaSuccessful(
                    sessionId = LoginWithESIAFragment.getSessionId(data),
                    state = LoginWithESIAFragment.getAuthorizationState(data),
                    authorizationDetails = LoginWithESIAFragment.getAuthorizationDetails(data)
                )

                REQUEST_CODE_LOGIN_POLICY -> presenter.onLoginByPolicySuccessful(
                    profile = LoginByPolicyFragment.getProfile(data)
                )

                REQUEST_CODE_LOGIN_UKL -> presenter.onLoginByUklSuccessful(
                    profile = LoginWithUKLFragment.getProfile(data)
                )

                // Result of LockActivity, started in openUnlockScreen with this code.
                REQUEST_CODE_UNLOCK -> presenter.onUnlockSuccessful()
            }
        }
    }

    override fun bindLoginByUkl(visible: Boolean) {
        binding?.btnLoginUkl.apply {
            this?.isVisible = visible
        }
    }

    override fun bindLoginAsTestUser(visible: Boolean) {
        binding?.btnLoginAsTestUser.apply {
            this?.isVisible = visible
        }
    }

    override fun openUklAuthorization() {
        replaceFragment(LoginWithUKLFragment.newInstance(this, REQUEST_CODE_LOGIN_UKL), true)
    }

    override fun openEsiaAuthorization() {
        // The ESIA screen takes this fragment as its target, so its result returns here under
        // REQUEST_CODE_LOGIN_ESIA.
        replaceFragment(LoginWithESIAFragment.newInstance(this, REQUEST_CODE_LOGIN_ESIA), true)
    }

    override fun openUnlockScreen() {
        LockActivity.startForResult(this, REQUEST_CODE_UNLOCK)
    }

    override fun notifyUnlockSuccessful(profile: Profile?) {
        // With no listener the screen simply goes back, and the profile is dropped.
        listener?.onLoginSuccessful(profile) ?: pressBack()
    }

    override fun showActiveError(authorizationDetails: AuthorizationDetails?) {
        // The details travel in the dialog's extra bundle, and the dialog's result arrives under
        // tagSendAuthorizationData.
        ConfirmationDialogFragment.show(
            childFragmentManager, tagSendAuthorizationData,
            getString(R.string.ttl_attention),
            Html.fromHtml(getString(R.string.login_esia_active_error)),
            getString(R.string.button_send_report2),
            null,
            Bundle().apply {
                putSerializable(AUTHORIZATION_DETAILS, authorizationDetails)
            }
        )
    }

    override fun requestInputPolicy() {
        // The user's answer comes back to the tagConfirmInputPolicy listener and is routed to the
        // presenter as accepted or rejected.
        RequestFragment.show(
            childFragmentManager, tagConfirmInputPolicy,
            getString(R.string.ttl_attention),
            getString(R.string.login_esia_passport_error),
            getString(R.string.btn_continue)
        )
    }

    override fun openPolicyAuthorization(sessionId: String?) {
        replaceFragment(LoginByPolicyFragment.newInstance(this, REQUEST_CODE_LOGIN_POLICY, sessionId), true)
    }

    override fun getTitle(resources: Resources): CharSequence? = null

    /**
     * Interface definition for a callback to be invoked after login.
     */
    interface LoginListener {

        fun onLoginSuccessful(profile: Profile?)
    }
}
