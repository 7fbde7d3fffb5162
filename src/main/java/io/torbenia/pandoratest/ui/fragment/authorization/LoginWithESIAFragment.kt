/*
 * Hosts a WebView for ESIA login and routes its page events to LoginEsiaPresenter, which decides
 * which URLs to load or intercept and when the flow has ended. When the presenter reports a final
 * state, setAuthorizationState pops this screen and sends an Intent to the target fragment. The
 * companion's getters read that Intent back using the same keys. The presenter is attached before
 * the WebView is configured, and cookies are cleared before the client is installed.
 */
package io.torbenia.pandoratest.ui.fragment.authorization

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.databinding.FragmentLoginWithEsiaBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.authorization.presenter.LoginEsiaPresenter
import io.torbenia.pandoratest.ui.fragment.authorization.view.LoginEsiaView
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.util.IntentUtils

class LoginWithESIAFragment : BaseFragment(), LoginEsiaView {

    private val tagSendAuthorizationData = "tag_send_authorization_data"

    private var binding: FragmentLoginWithEsiaBinding? = null
    private val presenter = LoginEsiaPresenter(ManagersLayer.debugManager)

    companion object {
        private const val AUTHORIZATION_DETAILS = "authorization_details"

        @JvmStatic
        fun newInstance(target: Fragment, requestCode: Int): LoginWithESIAFragment {
            // The target and request code decide which fragment receives setAuthorizationState's
            // result and under which code. LoginFragment passes REQUEST_CODE_LOGIN_ESIA.
            return LoginWithESIAFragment().apply { setTargetFragment(target, requestCode) }
        }

        @JvmStatic
        fun getSessionId(data: Intent?) = data?.getStringExtra("mgfoms_sessionid")

        // Null data or a missing extra gives null, but an extra of another type throws, unlike the
        // safe cast in getAuthorizationDetails.
        @JvmStatic
        fun getAuthorizationState(data: Intent?) = data?.getSerializableExtra("result") as EsiaAuthorizationState?

        fun getAuthorizationDetails(data: Intent?) =
            data?.getSerializableExtra(AUTHORIZATION_DETAILS) as? AuthorizationDetails

        private fun removeAllCookie() {
            // Removal is asynchronous and the callback does nothing, so the call returns before
            // the cookies are gone.
            CookieManager.getInstance().removeAllCookies { }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Answers from the report dialog opened in showAuthorizationError arrive here.
        childFragmentManager.setFragmentResultListener(tagSendAuthorizationData, this) { _, bundle ->
            val details = bundle.getSerializable(AUTHORIZATION_DETAILS) as? AuthorizationDetails
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        binding = FragmentLoginWithEsiaBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attach(this)

        with(binding) {
            this?.webView?.settings?.apply {
                // The ESIA pages are loaded with JavaScript and DOM storage on, which is why the
                // lint warning is suppressed.
                javaScriptEnabled = true
                domStorageEnabled = true
            }
        }

        removeAllCookie()

        with(binding) {
            this?.webView?.webViewClient = object : WebViewClient() {

                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    // Every resource request goes to the presenter first. A null return lets the
                    // WebView load the resource normally.
                    return presenter.handleWebResourceResponse(request, null)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    presenter.onPageFinished()
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                    presenter.shouldOverrideUrlLoading(url, super.shouldOverrideUrlLoading(view, url))

                override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    presenter.onReceivedError(errorCode, description, failingUrl)
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    Log.d("LoginWithESIAFragment", "SslError: $error")
                    // Any certificate error aborts the load. It is only logged, and the presenter
                    // is not told.
                    handler.cancel()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detached first, so presenter calls made after this point find no view.
        presenter.detach()

        binding = null

        super.onDestroyView()
    }

    // LoginEsiaView abstract
    override fun loadAuthorizationPage(url: String) {
        // Does nothing once the view is destroyed.
        binding?.webView?.loadUrl(url)
    }

    override fun sendEmail(address: String) {
        // Opens a mail to the given address with empty subject and body.
        IntentUtils.sendEmail(activity, address, "", "")
    }

    override fun setAuthorizationState(
        sessionId: String?,
        state: EsiaAuthorizationState,
        authorizationDetails: AuthorizationDetails?
    ) {
        // The screen leaves the back stack before the result is set. LoginFragment only reads
        // these extras when the code is RESULT_OK.
        popBackStack()

        setResult(Activity.RESULT_OK, Intent()
            .putExtra("result", state)
            .putExtra("mgfoms_sessionid", sessionId)
            .putExtra(AUTHORIZATION_DETAILS, authorizationDetails)
        )
    }

    override fun hideWebView() {
        with(binding) {
            // INVISIBLE keeps the WebView's layout space, unlike GONE.
            this?.webView?.visibility = View.INVISIBLE
        }
    }

    override fun showAuthorizationError(authorizationDetails: AuthorizationDetails) {
        ConfirmationDialogFragment.show(
            childFragmentManager, tagSendAuthorizationData,
            getString(R.string.ttl_attention),
            getString(R.string.common_authorization_error),
            getString(R.string.button_send_report).uppercase(),
            null,
            Bundle().apply {
                putSerializable(AUTHORIZATION_DETAILS, authorizationDetails)
            }
        )
    }

    override fun closeEsiaAuthorization(authorizationDetails: AuthorizationDetails) {
        // Closes without calling setResult, so the target fragment receives no ESIA result.
        popBackStack()
    }

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_login_with_esia)
}
