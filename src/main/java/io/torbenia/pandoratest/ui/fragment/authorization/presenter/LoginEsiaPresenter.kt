/*
 * Drives a web-view login: attach loads the authorization page, and the public methods take the
 * web client's page-finished, error, URL-override and response callbacks. Each URL the web view
 * tries to open is recorded and classified by processAuthorizationState. The session id comes from
 * the cookie store for that page, or from cookies received by an OkHttp replay of the proceed
 * request. Recorded URLs and failures build up in two lists. These are sent through DebugManager
 * and cleared, and then the view gets the outcome: an authorization state with the session id, an
 * error, or an email address.
 */
package io.torbenia.pandoratest.ui.fragment.authorization.presenter

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.api.model.debug.FailingUrl
import io.torbenia.pandoratest.domain.manager.DebugManager
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.authorization.Success
import io.torbenia.pandoratest.ui.fragment.authorization.Undefined
import io.torbenia.pandoratest.ui.fragment.authorization.processAuthorizationState
import io.torbenia.pandoratest.ui.fragment.authorization.view.LoginEsiaView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset

class LoginEsiaPresenter(
    private val debugManager: DebugManager
) : BasePresenter<LoginEsiaView>() {

    /**
     * Last session id found. Every page finish and URL override overwrites it, so a missing cookie
     * sets it back to null.
     */
    var sessionId: String? = null
    /**
     * Set by the first error shown to the view and never cleared here, so later errors on this
     * presenter only hide progress.
     */
    private var receivedError = false

    /**
     * URLs seen since the last debug report. Both lists are emptied once a report ends, whether
     * sending succeeded or failed.
     */
    private val debugUrls = mutableListOf<String>()
    private val debugFailingUrls = mutableListOf<FailingUrl>()

    override fun attach(view: LoginEsiaView) {
        super.attach(view)
        view.showProgress()
        view.loadAuthorizationPage(AUTHORIZATION_URL)
    }

    /**
     * Splits the cookie header on ';' and then on '='. For example, "a=1; mgfoms_sessionid=XYZ"
     * yields "XYZ". The name test is a substring match, and a value containing '=' is cut at that
     * '='. Returns null when there is no cookie or no matching pair.
     */
    private fun searchSessionIdCookie(): String? {
        val cookieString = CookieManager.getInstance().getCookie(AUTHORIZATION_URL)
        if (!cookieString.isNullOrEmpty() && cookieString.contains(MGFOMS_SESSIONID)) {
            val cookies = cookieString.split(";")
            for (cookie in cookies) {
                val values = cookie.split("=")
                if (values.size > 1 && values[0].trim().contains(MGFOMS_SESSIONID)) {
                    return values[1]
                }
            }
        }
        return null
    }

    fun onPageFinished() {
        view?.hideProgress()
        sessionId = searchSessionIdCookie()
    }

    fun onReceivedError(code: Int, description: String?, failingUrl: String?) {
        debugFailingUrls.add(FailingUrl(code, description, failingUrl))
        val debugInfo = AuthorizationDetails(debugUrls.toList(), debugFailingUrls.toList())
        // Because doFinally runs after success or failure, the lists are cleared and progress is
        // hidden even if sending fails; send errors are only printed. The error screen appears at
        // most once, and never for ERROR_UNSUPPORTED_SCHEME.
        debugManager.sendDebugAuthorizationInfo(debugInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                debugUrls.clear()
                debugFailingUrls.clear()
                view?.hideProgress()
                if (code != WebViewClient.ERROR_UNSUPPORTED_SCHEME && !receivedError) {
                    receivedError = true
                    view?.hideWebView()
                    view?.showAuthorizationError(debugInfo)
                }
            }
            .subscribe({}, { throwable -> throwable.printStackTrace() })
            .addDisposable()
    }

    /**
     * The return value goes back to the web view, and the presenter acts on the URL only when it
     * is true. An Undefined URL passes if it is a mailto link or defValue is true. Success needs a
     * non-empty session cookie, and every other state passes. For example, a Success URL seen
     * before the cookie exists returns false and does nothing here.
     */
    fun shouldOverrideUrlLoading(url: String, defValue: Boolean): Boolean {
        sessionId = searchSessionIdCookie()
        debugUrls.add(url)
        val isEmailUrl = isSendEmailUrl(url)
        val urlState = processAuthorizationState(url)
        var applyDefaultValue = defValue
        val loadUrlInWebViewIsPossible = when (urlState) {
            is Undefined -> isEmailUrl || applyDefaultValue
            is Success -> sessionId.isNullOrEmpty().not()
            else -> true
        }
        if (loadUrlInWebViewIsPossible) {
            // Mailto links become an email for the view and are never reported.
            if (isEmailUrl) sendEmail(url)
            else if (urlState is Success) {
                view?.setAuthorizationState(
                    sessionId = sessionId,
                    state = urlState
                )
            } else {
                // All remaining states are reported first, including an Undefined URL that passed
                // only through defValue. After the report ends, the state is forwarded to the
                // view, or for Undefined an error is shown. Send failures are ignored.
                val debugInfo = AuthorizationDetails(debugUrls.toList(), debugFailingUrls.toList(), urlState)
                debugManager.sendDebugAuthorizationInfo(debugInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        debugUrls.clear()
                        debugFailingUrls.clear()
                        if (urlState != Undefined) {
                            view?.setAuthorizationState(
                                sessionId = sessionId,
                                state = urlState,
                                authorizationDetails = debugInfo
                            )
                        }
                        else view?.showAuthorizationError(debugInfo)
                    }
                    .subscribe({}, {})
                    .addDisposable()
            }
        }
        return loadUrlInWebViewIsPossible
    }

    // Repeats the ESIA proceed request through OkHttp to pick up the session cookie from its response
    fun handleWebResourceResponse(request: WebResourceRequest?, response: WebResourceResponse?): WebResourceResponse? {
        // Only URLs containing the proceed marker are replayed. Any other request, and any replay
        // that throws IOException, returns the given response unchanged.
        val url = request?.url?.toString()
        if (url?.contains(ESIA_PROCEED_URL_PART) == true && request != null) {
            val okHttpRequest = Request.Builder()
                .url(url)
                .headers(request.requestHeaders.toHeaders())
                .get()
                .build()
            return try {
                // The jar supplies no cookies of its own, but it inspects every cookie the
                // replayed response sets.
                val http = OkHttpClient.Builder().cookieJar(object : CookieJar {
                    override fun loadForRequest(url: HttpUrl): List<Cookie> {
                        return emptyList()
                    }

                    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                        cookies.forEach { cookie ->
                            if (cookie.name == MGFOMS_SESSIONID) {
                                // The session id and state change are launched on the main
                                // dispatcher, not on the thread running the request.
                                CoroutineScope(Dispatchers.Main).launch {
                                    sessionId = cookie.value
                                    view?.setAuthorizationState(
                                        sessionId = sessionId,
                                        state = Success
                                    )
                                }
                            }
                        }
                    }
                }).build()
                // execute blocks the calling thread until the response arrives.
                val okResponse = http.newCall(okHttpRequest).execute()
                val statusCode = okResponse.code
                val headers = okResponse.headers.toMap()
                // A Content-Type of "text/html; charset=windows-1251" gives mime "text/html" and
                // encoding "windows-1251". Without the header, these fall back to text/html and
                // UTF-8.
                val mimeAndEncoding = headers["Content-Type"]?.split(";")?.getOrNull(0) ?: "text/html"
                val encoding = headers["Content-Type"]?.takeIf { it.contains("charset") }?.split("=")?.lastOrNull() ?: "UTF-8"
                val body = okResponse.body?.string() ?: ""
                val inputStream = ByteArrayInputStream(body.toByteArray(charset = Charset.forName(encoding)))
                // The body is re-encoded in the same charset it was read with. The reason phrase
                // is "OK" whatever the status code.
                WebResourceResponse(mimeAndEncoding, encoding, statusCode, "OK", headers, inputStream)
            } catch (except: IOException) {
                except.printStackTrace()
                return response
            }
        } else return response
    }

    private fun isSendEmailUrl(url: String?): Boolean {
        return url?.startsWith(MAIL_SCHEME) == true
    }

    private fun sendEmail(url: String?) {
        if (url?.startsWith(MAIL_SCHEME) == true) {
            val emailUrl = url.split(":")
            if (emailUrl.size > 1) view?.sendEmail(emailUrl[1])
        }
    }

    companion object {
        /**
         * A getter, so it is re-evaluated through BaseApi.serverUrl on each access.
         */
        private val AUTHORIZATION_URL get() = io.torbenia.pandoratest.api.BaseApi.serverUrl("https://app.example") + "/authesia/sp/client"
        private const val ESIA_PROCEED_URL_PART = "proceedEsiaLogin"
        private const val MGFOMS_SESSIONID = "mgfoms_sessionid"
        private const val MAIL_SCHEME = "mailto"
    }
}
