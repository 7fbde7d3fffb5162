/*
 * Shows the list of person profiles passed in through arguments, and turns list clicks, the add
 * menu action and returning screens into presenter calls. The presenter is built with the fragment
 * and receives the profiles in onAttach. It is attached once the view exists and detached before
 * the binding is dropped, so it calls back through PillboxProfilesView only while the views are
 * live. Create, view and edit screens open with this fragment as their target, each under its own
 * request code, and report back through onActivityResult. The delete confirmation comes back as a
 * fragment result from the child dialog. When the presenter has recorded a change, onDestroy hands
 * a result with the selected profile id to the target.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.profiles

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPillboxProfilesBinding
import io.torbenia.pandoratest.model.PersonProfile
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.ui.adapter.PillboxProfilesAdapter
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.pillbox.edit_profile.EditPillboxProfileFragment
import io.torbenia.pandoratest.ui.fragment.pillbox.profile.PillboxProfileFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class PillboxProfilesFragment : BaseFragment(), PillboxProfilesView {

    companion object {
        /**
         * Bundle keys: POSITION and PROFILE travel with the delete confirmation dialog and come
         * back in its result, while PROFILES carries the initial list.
         */
        private const val POSITION = "position"
        private const val PROFILES = "profiles"
        private const val PROFILE = "profile"

        /**
         * Each request code marks one of the three screens this fragment opens as target, so
         * onActivityResult knows how to read the returned Intent.
         */
        private const val REQUEST_VIEW_PROFILE = 1077
        private const val REQUEST_EDIT_PROFILE = 1081
        private const val REQUEST_CREATE_PROFILE = 1193

        @JvmStatic
        fun newInstance(
            target: Fragment,
            requestCode: Int,
            profiles: List<PersonProfile>
        ): PillboxProfilesFragment {
            return PillboxProfilesFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList so that putSerializable can store it,
                    // since that call needs a Serializable value.
                    putSerializable(PROFILES, ArrayList<PersonProfile>(profiles))
                }
            }
        }
    }

    /**
     * This is set to null in onDestroyView. The show methods use it with a safe call, so presenter
     * calls after the view is gone do nothing, while _binding throws if read then.
     */
    private var binding: FragmentPillboxProfilesBinding? = null
    private val _binding: FragmentPillboxProfilesBinding
        get() = binding!!

    private val profilesAdapter = PillboxProfilesAdapter()
    /**
     * This is a property initializer, so pillboxManager is read when the fragment object is
     * constructed, before onAttach runs.
     */
    private val presenter = PillboxProfilesPresenter(pillboxManager)

    private val tagConfirmDeleteProfile = "tag_confirm_delete_profile"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listeners are set on each attach and pass the clicked row's position and profile
        // unchanged to the presenter.
        profilesAdapter.itemClickListener = { position, profile ->
            presenter.onClickProfile(position, profile)
        }
        profilesAdapter.editClickListener = { position, profile ->
            presenter.onClickEditProfile(position, profile)
        }
        profilesAdapter.deleteClickListener = { position, profile ->
            presenter.onClickDeleteProfile(position, profile)
        }

        // A missing or wrongly typed argument gives null, which the presenter treats as an empty
        // list. This runs before attach, so the list is bound to the view later, in onAttached.
        val profiles = arguments?.getSerializable(PROFILES) as? ArrayList<PersonProfile>
        presenter.setPersonProfiles(profiles)

        // The listener is registered on the child manager with this fragment as lifecycle owner,
        // using the same manager and request key the confirmation dialog is shown with. A result
        // without a position reads as -1.
        childFragmentManager.setFragmentResultListener(
            tagConfirmDeleteProfile, this
        ) { _, result ->
            val position = result.getInt(POSITION, -1)
            val profile = result.getSerializable(PROFILE) as? PersonProfile
            presenter.onDeleteProfileConfirmed(position, profile)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding = FragmentPillboxProfilesBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = profilesAdapter

                addItemDecoration(
                    ListDividerDecoration.Builder()
                        .drawExternal()
                        .drawInternal()
                        .externalColor(ContextCompat.getColor(context, R.color.externalDivider))
                        .internalColor(ContextCompat.getColor(context, R.color.internalDivider))
                        .internalWidth(1.0f)
                        .externalWidth(1.0f)
                        .paddingLeft(0.0f)
                        .build()
                )
            }
        }
        // The presenter is attached only after the RecyclerView has its adapter, so the first bind
        // from onAttached fills a list that is ready.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared, so no presenter callback runs
        // against a view that is being torn down.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.pillbox_profiles, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionAdd -> {
                presenter.onClickAddProfile()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored and leave the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CREATE_PROFILE -> {
                    val profile = EditPillboxProfileFragment.getPillboxProfile(data)
                    presenter.onProfileCreated(profile)
                }
                REQUEST_EDIT_PROFILE -> {
                    val profile = EditPillboxProfileFragment.getPillboxProfile(data)
                    presenter.onEditPillboxProfile(profile)
                }
                REQUEST_VIEW_PROFILE -> {
                    // Both the position and the profile are read from the returned Intent. The
                    // presenter then replaces that row, or removes it when the profile is null.
                    val position = PillboxProfileFragment.getPosition(data)
                    val profile = EditPillboxProfileFragment.getPillboxProfile(data)
                    presenter.onViewPillboxProfile(position, profile)
                }
            }
        }
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_pillbox_profiles)
    }

    override fun onDestroy() {
        // The flag is set on create, edit, return from the view screen and delete. The id can
        // still be null, for example when the only change was a delete.
        if (presenter.checkAvailablePillboxes) {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("pillbox_id", presenter.selectedProfileId)
            )
        }
        super.onDestroy()
    }

    override fun bindProfiles(profiles: List<PersonProfile>) {
        profilesAdapter.setItems(profiles)
    }

    override fun showProfiles() {
        binding?.apply {
            empty.isVisible = false
            recyclerView.isVisible = true
        }
    }

    override fun showNoProfiles() {
        binding?.apply {
            empty.isVisible = true
            recyclerView.isVisible = false
        }
    }

    /**
     * names lists the names of the existing profiles, with null names given as empty strings.
     */
    override fun createProfile(names: List<String>) {
        val fragment = EditPillboxProfileFragment.newInstance(
            target = this,
            requestCode = REQUEST_CREATE_PROFILE,
            names = ArrayList(names)
        )
        replaceFragment(fragment, true)
    }

    override fun showTooMachProfilesError() {
        InformationDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = "InformationDialogFragment",
            message = getString(R.string.msg_too_much_pillbox_profiles)
        )
    }

    override fun viewProfile(position: Int, pillboxProfile: PillboxProfile, names: List<String>) {
        replaceFragment(
            PillboxProfileFragment.newInstance(
                target = this,
                requestCode = REQUEST_VIEW_PROFILE,
                profile = pillboxProfile,
                position = position,
                names = ArrayList(names)
            ),
            true
        )
    }

    override fun editProfile(position: Int, pillboxProfile: PillboxProfile, names: List<String>) {
        replaceFragment(
            EditPillboxProfileFragment.newInstance(
                target = this,
                requestCode = REQUEST_EDIT_PROFILE,
                profile = pillboxProfile,
                names = ArrayList(names)
            ),
            true
        )
    }

    override fun showDeleteProfileConfirmation(position: Int, profile: PersonProfile) {
        ConfirmationDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = tagConfirmDeleteProfile,
            title = getString(R.string.ttl_attention),
            message = getString(R.string.attention_delete_profile, profile.name),
            confirmationText = getString(R.string.btn_ok),
            extras = Bundle().apply {
                // The position and profile go along as extras, under the keys that the result
                // listener in onAttach reads back.
                putInt(POSITION, position)
                putSerializable(PROFILE, profile)
            }
        )
    }

    override fun notifyDeleteProfileFailed() {
        showError(getString(R.string.pillbox_profile_error_delete))
    }

}
