/*
 * Shows the about screen as a set of tappable rows that lead elsewhere in the app. Three rows hand
 * a MenuItem to openMenu and one asks the host for the profile screen. The three text links push a
 * new fragment through replaceFragment: either ContactsFragment, or a WebFragment built with a
 * localized title and a fixed page address. The binding exists only between onCreateView and
 * onDestroyView, and the listeners are set once in onViewCreated.
 */
package io.torbenia.pandoratest.ui.fragment.about

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentAboutBinding
import io.torbenia.pandoratest.ui.activity.main.MainView
import io.torbenia.pandoratest.ui.activity.main.MenuItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.ContactsFragment
import io.torbenia.pandoratest.ui.fragment.WebFragment

class AboutFragment : BaseFragment() {

    private var binding: FragmentAboutBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): NestedScrollView {
        return FragmentAboutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            layoutServices.setOnClickListener { openMenu(MenuItem.MY_SERVICES) }
            layoutCalendar.setOnClickListener { openMenu(MenuItem.CALENDAR) }
            // This row works only when the hosting context is a MainView; with any other host the
            // tap does nothing.
            layoutProfile.setOnClickListener { (context as? MainView)?.openMyData() }
            layoutPillbox.setOnClickListener { openMenu(MenuItem.PILLBOX) }
            textViewContacts.setOnClickListener { openContacts() }
            textViewPolicy.setOnClickListener { openPolicy() }
            textViewRules.setOnClickListener { openRules() }
        }
    }

    override fun onDestroyView() {
        // Released here so the destroyed view hierarchy is not kept reachable while the fragment
        // object outlives its view.
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): CharSequence = resources.getString(R.string.ttl_about)

    private fun openContacts() {
        replaceFragment(ContactsFragment(), true)
    }

    /**
     * The title and address become WebFragment arguments, so the page can be loaded again if that
     * fragment is recreated.
     */
    private fun openPolicy() {
        replaceFragment(
                WebFragment.newInstance(
                        getString(R.string.ttl_policy),
                        "https://app.example/confidential.html"
                ),
                true
        )
    }

    private fun openRules() {
        replaceFragment(
                WebFragment.newInstance(
                        getString(R.string.ttl_rules),
                        "https://app.example/rules.html"
                ),
                true
        )
    }
}
