/*
 * Shows one ward's profile and lets the user confirm or cancel the biological relationship and
 * edit the second entitled person, with WardPresenter making the decisions and calling back
 * through the WardView bind methods. The profile comes in serialized in the arguments and is
 * handed to the presenter in onAttach. The presenter is attached only at the end of onViewCreated,
 * after the click listeners exist, and detached before the binding is dropped. Edited profiles
 * come back from EditSecondEntitledFragment through a fragment result keyed by
 * KEY_EDIT_SECOND_ENTITLED. Changes go out to the caller through setResult under the WARD_PROFILE
 * extra, which getWardProfile reads back.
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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWardBinding
import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.presenter.WardPresenter
import io.torbenia.pandoratest.ui.fragment.account.view.WardView

class WardFragment : BaseFragment(), WardView {

    /**
     * Built once per fragment instance with BaseFragment's profileManager, so it keeps its state
     * when the view is destroyed and recreated; only attach and detach follow the view lifecycle.
     */
    private val presenter: WardPresenter = WardPresenter(profileManager)
    /**
     * Non-null only between onCreateView and onDestroyView; every bind method goes through safe
     * calls, so a presenter callback outside that window changes nothing.
     */
    private var binding: FragmentWardBinding? = null

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_ward)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The profile is set here, before onViewCreated attaches the presenter, so the presenter
        // already holds the data when its first bind calls arrive.
        presenter.setWardProfile(arguments?.getSerializable(WARD_PROFILE) as WardProfile)
        // Registered with this fragment as lifecycle owner under the same key passed to
        // EditSecondEntitledFragment.newInstance in openEditSecondEntitled; a result under any
        // other key never reaches this listener.
        parentFragmentManager.setFragmentResultListener(KEY_EDIT_SECOND_ENTITLED, this) { _, result ->
            val wardProfile = EditSecondEntitledFragment.getWardProfile(result)
            // A result that carries no profile is ignored, and the presenter keeps its current
            // profile.
            if (wardProfile != null) presenter.onWardProfileChanged(wardProfile)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        binding = FragmentWardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.textViewConfirmRelationship.setOnClickListener { presenter.onClickConfirmRelationship() }
            binding.textViewCancelRelationship.setOnClickListener { presenter.onClickCancelRelationship() }
            binding.imageViewEditSecondEntitled.setOnClickListener { presenter.onClickEditSecondEntitled() }
        }
        // Attached last, because the presenter may call the bind methods at once and they need the
        // inflated binding.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared, so no late presenter call can arrive while the
        // views are going away.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun openEditSecondEntitled(wardProfile: WardProfile) {
        replaceFragment(EditSecondEntitledFragment.newInstance(KEY_EDIT_SECOND_ENTITLED, wardProfile), true)
    }

    override fun notifyWardChanged(ward: WardProfile?) {
        // The ward is stored under WARD_PROFILE so that the companion's getWardProfile on the
        // receiving side can extract it.
        setResult(Activity.RESULT_OK, Intent().putExtra(WARD_PROFILE, ward))
    }

    override fun bindWardFullName(fullName: String?) {
        binding?.itemViewFio?.setValue(fullName)
    }

    override fun bindWardBirthDate(ward: WardProfile?) {
        // The text is built by getBirthDateAndAge, which puts the formatted date and an age in
        // years, months or days into one string.
        binding?.let { binding ->
            binding.itemViewBirthDate?.setValue(ward.getBirthDateAndAge(resources))
        }
    }

    override fun bindWardSex(sex: String?) {
        binding?.itemViewSex?.setValue(sex)
    }

    override fun bindWardOms(oms: String?) {
        binding?.itemViewOms?.setValue(oms)
    }

    override fun bindWardSnils(snils: String?) {
        binding?.itemViewSnils?.setValue(snils)
    }

    override fun bindBiologicalRelationship(confirmed: Boolean) {
        binding?.let { binding ->
            binding.textViewConfirmRelationship.visibility = if (confirmed) View.GONE else View.VISIBLE
            binding.textViewCancelRelationship.visibility = if (confirmed) View.VISIBLE else View.GONE
        }
    }

    override fun bindEntitledFullName(fullName: String?, visible: Boolean) {
        // Each entitled field follows the same pattern: the value is set even when the row is
        // hidden, and visible switches between VISIBLE and GONE so hidden rows take no space.
        binding?.itemViewEntitledFio?.apply {
            setValue(fullName)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEntitledBirthDate(birthDate: String?, visible: Boolean) {
        binding?.itemViewEntitledBirthDate?.apply {
            setValue(birthDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEntitledPassport(passport: String?, visible: Boolean) {
        binding?.itemViewEntitledPassport?.apply {
            setValue(passport)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEntitledPolicy(policy: String?, visible: Boolean) {
        binding?.itemViewEntitledPolicy?.apply {
            setValue(policy)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEntitledSnils(snils: String?, visible: Boolean) {
        binding?.itemViewEntitledSnils?.apply {
            setValue(snils)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEntitledPhone(phone: String?, visible: Boolean) {
        binding?.itemViewEntitledPhone?.apply {
            setValue(phone)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEntitledEmail(email: String?, visible: Boolean) {
        binding?.itemViewEntitledEmail?.apply {
            setValue(email)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEntitledVisibility(visible: Boolean) {
        // Switches between the empty placeholder and the whole second-entitled block; exactly one
        // of the two is shown.
        binding?.let { binding ->
            binding.textViewEntitledEmpty.visibility = if (visible) View.GONE else View.VISIBLE
            binding.layoutSecondEntitled.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    companion object {

        private const val KEY_EDIT_SECOND_ENTITLED = "EditSecondEntitledFragment"
        private const val WARD_PROFILE = "ward_profile"

        /**
         * The target fragment and request code let the caller match the returned result;
         * WardsFragment passes REQUEST_EDIT_WARD and reads the profile in its onActivityResult.
         */
        fun newInstance(target: Fragment, requestCode: Int, wardProfile: WardProfile): WardFragment =
            WardFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply { putSerializable(WARD_PROFILE, wardProfile) }
            }

        /**
         * Gives null when data is null, when the extra is missing, or when it is not a
         * WardProfile.
         */
        fun getWardProfile(data: Intent?): WardProfile? = data?.getSerializableExtra(WARD_PROFILE) as? WardProfile
    }
}
