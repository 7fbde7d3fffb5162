package io.torbenia.pandoratest.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.Screen;
import stubs.server.StandInApp;

/**
 * Sign in through ESIA from the point where the web page hands over: the redirect URL the WebView is sent to
 * and the mgfoms_sessionid cookie the ESIA pages set; then the policy-number path for a passport error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class EsiaLoginTest {

    @Test
    public void successRedirectWithSessionCookieSignsIn() throws Exception {
        Activity login = openEsia();

        // #/main on the server's own address is the success target; the cookie stored just before
        // it is what the app must carry on.
        redirect(login, StandInApp.server.url() + "/#/main");

        assertTrue(finishWithPin(login) instanceof MainActivity);
        // The session cookie is expected as a header of the device registration that follows
        // sign-in.
        assertTrue(StandInApp.server.lastRequest("mobile/device/register").getHeader("mgfoms_sessionid") != null);
    }

    @Test
    public void proceedRequestIsReplayedToCatchTheSessionCookie() {
        Activity login = openEsia();
        WebView webView = login.findViewById(R.id.webView);
        String proceed = StandInApp.server.url() + "/authesia/sp/client/proceedEsiaLogin";

        // No cookie is stored by the test here: the client sees the proceed URL as a main-frame
        // GET and must fetch it itself to get the cookie, so reaching the main screen shows the
        // replay happened.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(proceed); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });

        assertTrue(finishWithPin(login) instanceof MainActivity);
    }

    @Test
    public void pageLoadErrorOffersToSendAReport() {
        Activity login = openEsia();
        WebView webView = login.findViewById(R.id.webView);

        // Reports a failed host lookup for the ESIA client page, as the WebView would for a page
        // that cannot load.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup",
                StandInApp.server.url() + "/authesia/sp/client");

        // Both the error dialog and a request to /sizl/debug are expected; the report request is
        // checked only after the dialog appears.
        Screen.waitUntil(() -> Screen.dialogTexts().contains(login.getString(R.string.common_authorization_error)));
        assertTrue(StandInApp.server.lastRequest("/sizl/debug") != null);
    }

    @Test
    public void passportErrorAsksForThePolicyNumberWhichSignsIn() throws Exception {
        Activity login = openEsia();
        redirect(login, StandInApp.server.url() + "/#/login?passport_err=1");

        // The dialog button text is matched in upper case, the form clickInDialog is given in all
        // these tests.
        Screen.clickInDialog(login.getString(R.string.btn_continue).toUpperCase());
        Screen.waitUntil(() -> Screen.fragments(login).contains("LoginByPolicyFragment"));
        ((EditText) login.findViewById(R.id.editPolicy)).setText("7700000000000001");
        Screen.click(login, login.getString(R.string.btn_login));

        assertTrue(finishWithPin(login) instanceof MainActivity);
    }

    @Test
    public void unknownPolicyNumberShowsNotIdentified() throws Exception {
        Activity login = openEsia();
        redirect(login, StandInApp.server.url() + "/#/login?passport_err=1");
        Screen.clickInDialog(login.getString(R.string.btn_continue).toUpperCase());
        Screen.waitUntil(() -> Screen.fragments(login).contains("LoginByPolicyFragment"));

        ((EditText) login.findViewById(R.id.editPolicy)).setText("1111");
        Screen.click(login, login.getString(R.string.btn_login));

        Screen.waitUntil(() -> Screen.dialogTexts().contains(login.getString(R.string.login_by_policy_status_not_identified)));
        // A failed policy login must not leave a session behind.
        assertFalse(App.getInstance().getDataStorage().getHasSessionId());
    }

    @Test
    public void activeErrorSaysTheAccountIsNotConfirmed() throws Exception {
        Activity login = openEsia();

        redirect(login, StandInApp.server.url() + "/#/login?active_err=1");

        // The dialog texts are joined, so the phrase can be found inside a longer message or
        // across several texts.
        Screen.waitUntil(() -> String.join(" ", Screen.dialogTexts()).contains("не подтверждена"));
        assertFalse(App.getInstance().getDataStorage().getHasSessionId());
    }

    /** Starts the app and opens the ESIA page from the login screen. */
    private static Activity openEsia() {
        Activity login = Flows.launchApp();
        Screen.tap(login.findViewById(R.id.btnLoginEsia));
        Screen.idle();
        // Checks that the ESIA fragment is on screen before any test looks up its WebView.
        assertEquals("LoginWithESIAFragment", Screen.fragments(login).get(0));
        return login;
    }

    /** What the ESIA pages do: the session cookie set by their last step, then the redirect the WebView is sent to. */
    private static void redirect(Activity login, String url) throws Exception {
        // Redirects are not followed, so the Set-Cookie read is the one from the proceed step
        // itself and not from a page it redirects to.
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        String base = StandInApp.server.url() + "/authesia/sp/client";
        try (Response response = http.newCall(new Request.Builder().url(base + "/proceedEsiaLogin").build()).execute()) {
            // The cookie goes into the shared CookieManager, as it would after the real page's
            // response.
            CookieManager.getInstance().setCookie(base, response.header("Set-Cookie"));
        }
        WebView webView = login.findViewById(R.id.webView);
        // A true result from shouldOverrideUrlLoading means the app took over the URL instead of
        // letting the WebView load it; the helper requires this for every target.
        boolean loads = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        assertTrue(loads);
        Screen.idle();
    }

    /** The PIN screen that follows a login: the PIN twice, then the screen the login opens. */
    private static Activity finishWithPin(Activity login) {
        Activity lock = Screen.waitForStarted(login);
        // The PIN is entered twice, to set it and then to confirm it, because a fresh login has no
        // PIN yet.
        Flows.enterPin(lock, Flows.PIN);
        Flows.enterPin(lock, Flows.PIN);
        Screen.waitUntil(lock::isFinishing);
        Screen.returnResult(login, lock);
        return Screen.waitForStarted(login);
    }
}
