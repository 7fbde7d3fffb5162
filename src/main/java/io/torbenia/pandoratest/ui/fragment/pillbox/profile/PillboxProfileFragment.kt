/*
 * Shows one pillbox profile taken from the fragment arguments and acts as the view for
 * PillboxProfilePresenter, which calls back into the bind, show and hide methods. newInstance
 * packs the profile, list position and names into arguments. onAttach hands the profile to the
 * presenter and registers the delete-confirmation listener. onViewCreated wires the views before
 * attaching the presenter, and onDestroyView detaches it before dropping the binding. Edit screens
 * report back through onActivityResult under request codes 1081 and 1172, and outcomes go to the
 * target fragment as results carrying the position extra that getPosition reads.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPillboxProfileBinding
import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.EditEmailFragment
import io.torbenia.pandoratest.ui.fragment.account.information_doctor.ConceptsAdapter
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.pillbox.edit_profile.EditPillboxProfileFragment
import io.torbenia.pandoratest.ui.view.CollapseButtonView
import io.torbenia.pandoratest.ui.view.NoScrollLinearLayoutManager
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.setVisible
import java.util.ArrayList

class PillboxProfileFragment : BaseFragment(), CollapseButtonView.Listener, PillboxProfileView {

    companion object {

        /**
         * Serves both as an argument key and as the extra name in every result intent, so
         * getPosition can read back whichever position was sent.
         */
        private const val POSITION = "position"

        private const val PILLBOX_PROFILE = "pillbox_profile"
        private const val PILLBOX_NAMES = "pillbox_names"

        @JvmStatic
        fun newInstance(
            target: Fragment,
            requestCode: Int,
            profile: PillboxProfile,
            position: Int,
            names: ArrayList<String>?
        ): PillboxProfileFragment {
            // The target fragment and request code are stored on the new fragment, so setResult
            // later reaches the caller under that code; names may be null.
            val fragment = PillboxProfileFragment()
            fragment.setTargetFragment(target, requestCode)

            val args = Bundle()
            args.putInt(POSITION, position)
            args.putSerializable(PILLBOX_PROFILE, profile)
            args.putStringArrayList(PILLBOX_NAMES, names)
            fragment.arguments = args

            return fragment
        }

        /**
         * Returns -1 when data is null or has no position extra, e.g. a cancelled edit that sent
         * no intent.
         */
        @JvmStatic
        fun getPosition(data: Intent?): Int {
            data?.run {
                return getIntExtra(POSITION, -1)
            }
            return -1
        }
    }

    /**
     * The same string is the dialog tag in confirmDeletePillbox and the result key in onAttach;
     * both must match for a confirmation to reach the presenter.
     */
    private val tagConfirmDeleteProfile = "tag_confirm_delete_profile"
    /**
     * A visible count of 2 pairs with the count > 2 check in showAllergens: with 3 allergens the
     * collapse button appears, while with 2 everything fits and it stays hidden.
     */
    private val allergiesAdapter = ConceptsAdapter().apply {
        collapsingVisibleCount = 2; isCollapsed = true
    }
    private val diseasesAdapter = ConceptsAdapter().apply {
        collapsingVisibleCount = 2; isCollapsed = true
    }
    /**
     * Built once with the fragment and kept across view recreation; only attach and detach follow
     * the view lifecycle.
     */
    private val presenter = PillboxProfilePresenter(
        getPillboxManager(),
        getProfileManager()
    )
    /**
     * Non-null only between onCreateView and onDestroyView; every presenter callback uses safe
     * calls, so one arriving outside that window changes nothing.
     */
    private var binding: FragmentPillboxProfileBinding? = null
    /**
     * A getter, so each access builds a new decoration and each list gets its own; it needs an
     * attached context because of requireContext.
     */
    private val itemDecoration: RecyclerView.ItemDecoration
        get() = ListDividerDecoration.Builder()
            .drawInternal()
            .internalColor(ContextCompat.getColor(requireContext(), R.color.internalDivider))
            .internalWidth(resources.getDimensionPixelSize(R.dimen.divider_height).toFloat())
            .paddingLeft(resources.getDimensionPixelSize(R.dimen.divider_left_padding).toFloat())
            .build()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast gives null when the argument is missing or of another type, and the
        // presenter then receives null.
        presenter.setPillboxProfile(arguments?.getSerializable(PILLBOX_PROFILE) as? PillboxProfile)

        // Registered on the child manager because the confirmation dialog is shown there; any
        // result under this key counts as confirmation.
        childFragmentManager.setFragmentResultListener(tagConfirmDeleteProfile, this) { _, _ ->
            presenter.onConfirmDeletePillbox()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding =
            FragmentPillboxProfileBinding.inflate(inflater, container, false).apply {
                binding = this
            }
        // Safe to force here because binding was assigned just above.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            viewCollapseCommon.setViewGroup(2, layoutCommon)
            viewCollapseAllergies.run {
                setListener(this@PillboxProfileFragment)
                // The collapse flag lives in the adapter, so a recreated view restores the button
                // to match what the list currently shows.
                if (allergiesAdapter.isCollapsed)
                    collapse()
                else
                    expand()
            }
            recyclerAllergies.run {
                layoutManager = NoScrollLinearLayoutManager(view.context)
                addItemDecoration(itemDecoration)
                adapter = allergiesAdapter
            }
            viewCollapseDiseases.run {
                setListener(this@PillboxProfileFragment)
                if (diseasesAdapter.isCollapsed)
                    collapse()
                else
                    expand()
            }
            recyclerDiseases.run {
                layoutManager = NoScrollLinearLayoutManager(view.context)
                addItemDecoration(itemDecoration)
                adapter = diseasesAdapter
            }

            layoutEmail.run {
                root.setOnClickListener { presenter.onClickEmail() }
                textViewHeader.setText(R.string.subtitle_user_data_email)
                textViewValue.setHint(R.string.hint_user_data_email)
                textViewMessage.visibility = View.GONE
            }

            errorLayout.retryButton.setOnClickListener { presenter.onClickRetry() }

        }

        // Attached last so that the presenter's first bind calls find adapters, listeners and
        // layout managers already in place.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before binding is cleared keeps the presenter from calling into a view with no
        // layout.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.pillbox_profile_info, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The delete action is hidden for the default profile; this runs each time the menu is
        // prepared, so it follows the presenter's current answer.
        menu.findItem(R.id.actionDelete).isVisible = !presenter.getDefaultProfile()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionEdit -> presenter.onClickEdit()
            R.id.actionDelete -> presenter.onClickDelete()
        }
        // The super result is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun getTitle(resources: Resources) = resources.getString(R.string.ttl_pillbox_profile)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1081 comes from openEditProfile and 1172 from openEditEmail; other codes
        // are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Result of the edit profile screen
                    1081 -> {
                        // A successful edit closes this screen too, and the edit data is forwarded
                        // with the position added, so the caller gets both.
                        popBackStack()
                        setResult(
                            Activity.RESULT_OK,
                            data?.putExtra(POSITION, arguments?.getInt(POSITION, -1) ?: -1)
                        )
                    }
                    // Result of the edit email screen
                    1172 -> presenter.onSentEmailConfirmation(
                        EditEmailFragment.getEmail(data),
                        EditEmailFragment.getEmailState(data)
                    )
                }
            }
            // Only a cancelled profile edit is handled; a cancelled email edit leaves this screen
            // open with nothing forwarded.
            Activity.RESULT_CANCELED -> when (requestCode) {
                1081 -> {
                    popBackStack()
                    setResult(Activity.RESULT_CANCELED)
                }
            }
        }
    }

    /**
     * The view id picks which adapter's flag to set; ids of other views are ignored.
     */
    override fun onCollapsed(view: CollapseButtonView) {
        when (view.id) {
            R.id.viewCollapseAllergies -> allergiesAdapter.isCollapsed = true
            R.id.viewCollapseDiseases -> diseasesAdapter.isCollapsed = true
        }
    }

    override fun onExpanded(view: CollapseButtonView) {
        when (view.id) {
            R.id.viewCollapseAllergies -> allergiesAdapter.isCollapsed = false
            R.id.viewCollapseDiseases -> diseasesAdapter.isCollapsed = false
        }
    }

    /**
     * Each bind method sets the field value and shows the row only when visible is true.
     */
    override fun bindName(name: String?, visible: Boolean) {
        binding?.profileName?.run {
            value = name; setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    override fun bindPolicy(policy: String?, visible: Boolean) {
        binding?.viewPolicy?.run {
            value = policy; setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    override fun bindPolicyOwner(policyOwner: String?, visible: Boolean) {
        binding?.viewPolicyOwner?.run {
            value = policyOwner; setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    override fun bindBirthday(birthday: String?, visible: Boolean) {
        binding?.profileBirthday?.run {
            value = birthday; setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    override fun bindGender(gender: String?, visible: Boolean) {
        binding?.profileGender?.run {
            value = gender; setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Builds the text from the flags: both true gives the pregnancy text, then ", ", then the
     * lactation text; with neither, the row is hidden and its old value left.
     */
    override fun bindFemale(pregnancy: Boolean, lactation: Boolean) {
        binding?.profileMore?.run {
            setVisible(pregnancy || lactation)
        }
        if (pregnancy || lactation) {
            StringBuilder().run {
                if (pregnancy)
                    append(resources.getString(R.string.pillbox_profile_more_pregnancy))
                if (lactation) {
                    // The comma is added only when the pregnancy text was appended first.
                    if (this.isNotEmpty()) append(", ")
                    append(resources.getString(R.string.pillbox_profile_more_lactation))
                }
                binding?.profileMore?.value = this
            }
        }
    }

    override fun bindMale() {
        binding?.profileMore?.run { visibility = View.GONE }
    }

    override fun bindAllergens(allergens: List<Allergen>) {
        // Only the allergen names reach the adapter; visibility is decided separately by
        // showAllergens or hideAllergens.
        allergiesAdapter.setItems(allergens.map { it.allergen })
    }

    override fun showAllergens(count: Int) {
        binding?.run {
            viewNoAllergens.setVisibility(View.GONE)

            recyclerAllergies.setVisibility(View.VISIBLE)
            viewCollapseAllergies.run {
                // With count 5 the button shows and the adapter's collapsed state trims the list;
                // with count 2 or fewer it is hidden.
                setVisible(count > 2)
            }
        }
    }

    /**
     * Swaps the list and its collapse button for the empty-state view.
     */
    override fun hideAllergens() {
        binding?.run {
            recyclerAllergies.setVisibility(View.GONE)
            viewCollapseAllergies.setVisibility(View.GONE)

            viewNoAllergens.setVisibility(View.VISIBLE)
        }
    }

    override fun bindDiseases(diseases: List<Disease>) {
        diseasesAdapter.setItems(diseases.map { it.disease })
    }

    /**
     * Same rule as showAllergens: the collapse button is shown only for more than 2 diseases.
     */
    override fun showDiseases(count: Int) {
        binding?.run {
            viewNoDiseases.setVisibility(View.GONE)

            recyclerDiseases.setVisibility(View.VISIBLE)
            viewCollapseDiseases.run {
                setVisible(count > 2)
            }
        }
    }

    override fun hideDiseases() {
        binding?.run {
            recyclerDiseases.setVisibility(View.GONE)
            viewCollapseDiseases.setVisibility(View.GONE)

            viewNoDiseases.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Shows a yes or no string resource rather than the raw flag.
     */
    override fun bindNotifications(notify: Boolean) {
        binding?.profileNotific?.run {
            value =
                getString(if (notify) R.string.push_email_settings_yes else R.string.push_email_settings_no)
        }
    }

    override fun bindEmail(email: String?, visible: Boolean) {
        binding?.layoutEmail?.run {
            textViewValue.setText(email)
            root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hides only the status line under the email; the email row itself stays as bindEmail left it.
     */
    override fun hideEmailConfirmation() {
        binding?.layoutEmail?.textViewMessage?.run {
            visibility = View.GONE
        }
    }

    /**
     * The confirmed and unconfirmed states share one text view and differ only in string and
     * color.
     */
    override fun showEmailConfirmed() {
        binding?.layoutEmail?.textViewMessage?.run {
            setText(R.string.email_state_confirmed)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.verified
                )
            )
            visibility = View.VISIBLE
        }
    }

    override fun showEmailUnConfirmed() {
        binding?.layoutEmail?.textViewMessage?.run {
            setText(R.string.email_state_non_confirmed)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.no_verified
                )
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * Hides the content and shows the error layout, whose retry button calls
     * presenter.onClickRetry.
     */
    override fun showError(error: CharSequence?) {
        binding?.run {
            content.visibility = View.GONE
            errorLayout.root.visibility = View.VISIBLE
        }
    }

    /**
     * Hides both content and error so only the base fragment's progress is visible until
     * showContent or showError.
     */
    override fun showProgress() {
        super.showProgress()
        binding?.run {
            content.visibility = View.GONE
            errorLayout.root.visibility = View.GONE
        }
    }

    override fun showContent() {
        binding?.run {
            errorLayout.root.visibility = View.GONE
            content.visibility = View.VISIBLE
        }
    }

    /**
     * The name is formatted into the warning text; pressing the button fires the listener
     * registered in onAttach.
     */
    override fun confirmDeletePillbox(name: String?) {
        ConfirmationDialogFragment.show(
            childFragmentManager,
            tagConfirmDeleteProfile,
            getString(R.string.ttl_attention),
            getString(R.string.attention_delete_profile, name),
            getString(R.string.btn_ok)
        )
    }

    /**
     * Failures in deleting and saving both switch the screen to the error layout.
     */
    override fun notifyDeleteProfileFailed() {
        showError(getString(R.string.pillbox_profile_error_delete))
    }

    override fun notifyDeleteProfileSuccessful() {
        // The position here defaults to 0 when missing, unlike the -1 used in getPosition and
        // onActivityResult.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(POSITION, arguments?.getInt(POSITION, 0) ?: 0)
        )
        // Leaves the screen once the result is set, so the caller sees the deletion when it
        // regains focus.
        pressBack()
    }

    override fun openEditProfile(pillboxProfile: PillboxProfile) {
        // Request code 1081 routes the edit result back to onActivityResult; missing names become
        // an empty list.
        replaceFragment(
            EditPillboxProfileFragment.newInstance(
                this, 1081,
                pillboxProfile,
                arguments?.getStringArrayList(PILLBOX_NAMES) ?: ArrayList()
            ), true
        )
    }

    override fun openEditEmail(email: String, emailState: EmailState?) {
        // Request code 1172 routes the new email and its state back to
        // presenter.onSentEmailConfirmation.
        replaceFragment(
            EditEmailFragment.newInstance(
                this,
                1172,
                email,
                emailState
            ), true
        )
    }

    override fun showEmailConfirmationCodeSent(email: String) {
        // The string is formatted with the email and then parsed as HTML, so markup in the
        // resource is rendered.
        InformationDialogFragment.show(
            childFragmentManager,
            "InformationDialogFragment",
            getString(R.string.ttl_attention),
            Html.fromHtml(getString(R.string.msg_email_confirmation_code_sent_successful, email)),
            getString(android.R.string.ok)
        )
    }

    override fun notifySaveProfileFailed() {
        showError(getString(R.string.pillbox_profile_edit_save_error))
    }

    /**
     * Returns the saved profile together with the position, so the caller can replace the matching
     * list entry.
     */
    override fun notifyProfileSaveSuccessful(pillboxProfile: PillboxProfile) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(POSITION, arguments?.getInt(POSITION, 0) ?: 0)
                .putExtra(PILLBOX_PROFILE, pillboxProfile)
        )
        pressBack()
    }
}
