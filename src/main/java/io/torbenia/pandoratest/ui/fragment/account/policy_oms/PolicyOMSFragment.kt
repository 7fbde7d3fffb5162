/*
 * Fills two sections of item rows from the cached profile: its policy and its organization. Rows
 * with no value are hidden. The website, address and hotline rows open a browser, map or dialer
 * when tapped. onCreateView stores the binding. onViewCreated then copies the policy and
 * organization into fields once, binds both sections and attaches the click listeners. The click
 * handlers read those same fields.
 */
package io.torbenia.pandoratest.ui.fragment.account.policy_oms

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPolicyOmsBinding
import io.torbenia.pandoratest.model.profile.Organization
import io.torbenia.pandoratest.model.profile.Policy
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.view.ItemView
import io.torbenia.pandoratest.util.IntentUtils
import io.torbenia.pandoratest.util.StringUtils

class PolicyOMSFragment : BaseFragment() {

    /**
     * Set in onCreateView; every later use goes through ?.let, so binding and clicks do nothing
     * without it.
     */
    private var binding: FragmentPolicyOmsBinding? = null

    private var policy: Policy? = null
    private var organization: Organization? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ScrollView {
        return FragmentPolicyOmsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no cached profile both fields stay null and no row is bound, so rows keep their
        // layout state.
        profileManager.cachedProfile?.let { profile ->
            policy = profile.policy
            organization = profile.smo

            bindPolicy()
            bindSmo()
        }

        // Listeners are attached even without a profile; each handler checks its own value for
        // null.
        binding?.let {
            it.itemWebsite.setOnClickListener { onClickWebsite() }
            it.itemAddress.setOnClickListener { onClickAddress() }
            it.itemHotlinePhone.setOnClickListener { onClickHotlinePhone() }
        }
    }

    private fun bindPolicy() {
        binding?.let {
            bindItemView(it.itemSeriesAndNumber, policy?.unmaskedActualNumber)
            bindItemView(it.itemType, policy?.typeTitle)
            bindItemView(it.itemDate, policy?.getFormatDate())
            // These two rows show fixed text whatever the policy holds.
            bindItemView(it.itemState, getString(R.string.policy_state_active))
            bindItemView(it.itemTerritory, "г. Москва")
        }
    }

    private fun bindSmo() {
        binding?.let {
            bindItemView(it.itemSmoName, organization?.name)
            // A null count becomes "", which bindItemView hides.
            bindItemView(it.itemClientsCount, organization?.clientsCount?.toString() ?: "")
            bindItemView(it.itemAddress, organization?.address)
            bindItemView(it.itemContacts, organization?.getPhoneMultiline())
            bindItemView(it.itemHotlinePhone, organization?.hotlinePhone)
            val website = organization?.webSite
            if (StringUtils.isValidUrl(website)) {
                // Show the address without its scheme and leading "//"
                bindItemView(
                    it.itemWebsite,
                    Uri.parse(website).schemeSpecificPart.lowercase().replaceFirst("//", "")
                )
            } else {
                // A value that fails the URL check is shown lowercased as stored; null becomes ""
                // and is hidden.
                bindItemView(it.itemWebsite, website?.lowercase() ?: "")
            }
        }
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_policy_oms)
    }

    private fun onClickWebsite() {
        // Opens the stored value, not the shortened text shown in the row.
        organization?.webSite?.let { IntentUtils.openUrl(activity, it) }
    }
    private fun onClickAddress() {
        organization?.address?.let { IntentUtils.openMap(activity, it) }
    }
    private fun onClickHotlinePhone() {
        organization?.hotlinePhone?.let { IntentUtils.openDialer(activity, it) }
    }

    private fun bindItemView(itemView: ItemView, text: String?) {
        itemView.setValue(text)
        // setValue runs first; a null or empty text then sets GONE so the row leaves no gap.
        itemView.visibility = if (text != null && text.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
