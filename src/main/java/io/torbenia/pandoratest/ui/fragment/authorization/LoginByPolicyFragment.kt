/*
 * Fragment where the user enters a policy number to log in, acting as the passive view of
 * LoginByPolicyPresenter. Text edits and the login button go to the presenter, which calls back
 * into the bind and show methods here. Failures open either an information dialog or a
 * confirmation dialog whose extras carry AuthorizationPolicyDetails, with results returned under
 * tagSendAuthorizationData. On success the fragment pops itself and hands the Profile to its
 * target, which reads it through getProfile.
 */
package io.torbenia.pandoratest.ui.fragment.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.model.debug.AuthorizationPolicyDetails
import io.torbenia.pandoratest.databinding.FmtLoginByPolicyBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.Status
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.authorization.presenter.LoginByPolicyPresenter
import io.torbenia.pandoratest.ui.fragment.authorization.view.LoginByPolicyView
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.ResourcesUtils

class LoginByPolicyFragment :
        BaseFragment(),
        LoginByPolicyView {

    companion object {

        /**
         * Stores the session id in arguments so it survives re-creation; onCreate passes it to the
         * presenter. The target fragment and request code decide who receives the profile result.
         */
        fun newInstance(
                target: Fragment?,
                requestCode: Int,
                sessionId: String?
        ): LoginByPolicyFragment {
            return LoginByPolicyFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putString("mgfoms_sessionid", sessionId)
                }
            }
        }

        /**
         * Counterpart of notifyLoginByPolicySuccessful: it reads the same profile extra and
         * returns null when data is null.
         */
        fun getProfile(data: Intent?): Profile? = data?.getSerializableExtra("profile") as Profile?

        private fun getAuthorizationPolicyDetails(result: Bundle): AuthorizationPolicyDetails? {
            // The type check returns null for a missing key or a value of another type instead of
            // throwing on the cast.
            val details = result.getSerializable(AUTHORIZATION_POLICY_DETAILS)
            return if (details is AuthorizationPolicyDetails) details else null
        }

        private const val AUTHORIZATION_POLICY_DETAILS = "authorization_policy_details"
    }

    /**
     * Request key shared by both confirmation dialogs and the result listener in onAttach. These
     * must stay equal for dialog results to reach the listener.
     */
    private val tagSendAuthorizationData = "tag_send_authorization_data"
    private var binding: FmtLoginByPolicyBinding? = null

    /**
     * Created with the fragment instance, so it outlives view re-creation; attach and detach
     * follow the view lifecycle instead.
     */
    private val presenter = LoginByPolicyPresenter(
            profileManager = profileManager,
            debugManager = ManagersLayer.debugManager
    )

    override fun showApiError(message: String?) {
        super.showApiError(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setSessionId(arguments?.getString("mgfoms_sessionid"))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on the child fragment manager with this fragment as lifecycle owner, the same
        // manager the dialogs are shown on.
        childFragmentManager.setFragmentResultListener(
                tagSendAuthorizationData,
                this@LoginByPolicyFragment
        ) { _, result ->
            getAuthorizationPolicyDetails(result)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return FmtLoginByPolicyBinding.inflate(inflater, container, false)
                .also { binding = it }
                .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before presenter.attach below, so the view is fully wired before the
        // presenter starts calling it.
        binding?.let {
            it.toolbar.apply {
                navigationIcon = ResourcesUtils.getDrawable(view.context, R.drawable.ic_close, R.color.colorAccent)
                setNavigationOnClickListener { pressBack() }
            }
            it.editPolicy.addTextChangedListener(
                    SimpleTextWatcher { editable ->
                        presenter.onPolicyChanged(editable?.toString())
                    }
            )
            it.btnLogin.setOnClickListener {
                presenter.onClickAuthorizeByPolicy()
            }
        }
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before super, so the presenter stops calling into a view that is being torn
        // down.
        presenter.detach()
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): CharSequence = ""

    override fun bindLoginButton(enabled: Boolean) {
        binding?.btnLogin?.isEnabled = enabled
    }

    override fun bindPolicy(policy: String?) {
        binding?.editPolicy?.setText(policy)
    }

    override fun showLoginByPolicyApiError(
            status: Status?,
            authorizationPolicyDetails: AuthorizationPolicyDetails
    ) {
        // The message comes from Status.getMessage, or is null when status is null. The details go
        // into the dialog's extras under AUTHORIZATION_POLICY_DETAILS, the same key the result
        // listener reads.
        ConfirmationDialogFragment.show(
                childFragmentManager = childFragmentManager,
                requestKey = tagSendAuthorizationData,
                title = getString(R.string.ttl_attention),
                message = status?.getMessage(requireContext()),
                confirmationText = getString(R.string.button_send_report2),
                extras = Bundle().apply {
                    putSerializable(AUTHORIZATION_POLICY_DETAILS, authorizationPolicyDetails)
                }
        )
    }

    /**
     * Plain information dialog under its own request key, with no policy details attached.
     */
    override fun showLoginByPolicyCommonError(error: String) {
        InformationDialogFragment.show(
                childFragmentManager = childFragmentManager,
                message = error,
                requestKey = "InformationDialogFragment",
                title = getString(R.string.ttl_attention),
                action = getString(R.string.btn_ok)
        )
    }

    /**
     * Same confirmation dialog as for an API error, but with a ready error text instead of a
     * status-derived message.
     */
    override fun showLoginByPolicyCommonError(
            error: String,
            authorizationPolicyDetails: AuthorizationPolicyDetails
    ) {
        ConfirmationDialogFragment.show(
                childFragmentManager = childFragmentManager,
                requestKey = tagSendAuthorizationData,
                title = getString(R.string.ttl_attention),
                message = error,
                confirmationText = getString(R.string.button_send_report2),
                extras = Bundle().apply {
                    putSerializable(AUTHORIZATION_POLICY_DETAILS, authorizationPolicyDetails)
                }
        )
    }

    override fun notifyLoginByPolicySuccessful(profile: Profile?) {
        // Pops this fragment, then delivers RESULT_OK with the profile under the extra key
        // getProfile reads. A null profile is still sent as a successful result.
        popBackStack()
        setResult(Activity.RESULT_OK, Intent().putExtra("profile", profile))
    }
}
