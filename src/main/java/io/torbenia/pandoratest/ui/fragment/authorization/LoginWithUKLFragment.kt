/*
 * Shows a one-field login screen and sends each text change and button click to LoginUklPresenter,
 * which updates the screen through the LoginUklView callbacks for error text, field text and
 * button state. The binding exists only from onCreateView to onDestroyView. Listeners and
 * presenter attachment are set up in onViewCreated, and the presenter is detached before the
 * binding is dropped. On success the profile is passed to setResult under the "profile" key, which
 * getProfile reads back.
 */
package io.torbenia.pandoratest.ui.fragment.authorization

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentLoginWithUklBinding
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.authorization.presenter.LoginUklPresenter
import io.torbenia.pandoratest.ui.fragment.authorization.view.LoginUklView
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import kotlin.jvm.JvmStatic

class LoginWithUKLFragment : BaseFragment(), LoginUklView {

    companion object {
        @JvmStatic
        fun newInstance(target: Fragment, requestCode: Int): LoginWithUKLFragment {
            val fragment = LoginWithUKLFragment()
            fragment.setTargetFragment(target, requestCode)
            return fragment
        }

        @JvmStatic
        fun getProfile(data: Intent?): Profile? {
            // Returns null when the intent is null or has no "profile" extra; the key must match
            // the one written in onAuthorizationSuccessful.
            return data?.getSerializableExtra("profile") as Profile?
        }
    }

    /**
     * The presenter is created once per fragment instance, so it and its state survive each time
     * the view is destroyed and recreated.
     */
    private val presenter: LoginUklPresenter = LoginUklPresenter(profileManager)

    /**
     * The binding is non-null only while the view exists; every callback uses safe calls, so
     * presenter calls outside that window are ignored.
     */
    private var binding: FragmentLoginWithUklBinding? = null

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?)
            : LinearLayout =
        FragmentLoginWithUklBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun getTitle(resources: Resources)
            : CharSequence = resources.getString(R.string.ttl_login_with_ukl)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            b.editUkl.addTextChangedListener(SimpleTextWatcher { presenter.onUklChanged(it?.toString()) })
            b.btnLogin.setOnClickListener { presenter.onClickAuthorizeButton() }
        }
        presenter.attach(this)
    }

    override fun showError(error: CharSequence?) {
        binding?.textError?.run {
            text = error
            visibility = View.VISIBLE
        }
    }

    override fun hideError() {
        binding?.textError?.visibility = View.INVISIBLE
    }

    override fun bindUkl(ukl: String?) {
        binding?.editUkl?.setText(ukl)
    }

    override fun bindAuthorizeButton(enabled: Boolean) {
        binding?.btnLogin?.isEnabled = enabled
    }

    override fun onAuthorizationSuccessful(profile: Profile) {
        popBackStack()

        val data = Intent().putExtra("profile", profile)
        setResult(Activity.RESULT_OK, data)
    }

    override fun onDestroyView() {
        // Detaching first stops the presenter from calling into the view after its widgets are
        // released.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }
}
