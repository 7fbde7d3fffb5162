/*
 * Edits an existing pillbox profile or creates a new one, acting as the passive view of
 * EditPillboxProfilePresenter. Input from text fields, switches, dialogs and child search screens
 * is forwarded to the presenter, and the presenter calls back the bind and show methods to redraw
 * the screen. The arguments set by newInstance reach the presenter in onAttach; onViewCreated then
 * installs every listener before calling presenter.attach. Results arrive by three routes:
 * fragment result listeners for the search and date screens, onActivityResult request codes for
 * the sex dialog and email editor, and setResult toward the target fragment when the profile is
 * saved or the screen is cancelled.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.edit_profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentEditPillboxProfileBinding
import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.model.Sex
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.SearchConceptFragment
import io.torbenia.pandoratest.ui.fragment.account.EditEmailFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.SexDialog
import io.torbenia.pandoratest.ui.input.CyrillicInputFilter
import io.torbenia.pandoratest.ui.input.LengthInputFilter
import io.torbenia.pandoratest.ui.input.RuEnLettersInputFilter
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.setVisible
import java.util.Date

/**
 * Every view callback goes through the nullable binding, so presenter calls that arrive after
 * onDestroyView do nothing.
 */
class EditPillboxProfileFragment : BaseFragment(), EditPillboxProfileView {

    /**
     * PILLBOX_PROFILE is used both as the argument key for the profile being edited and as the
     * extra key of the result intent read by getPillboxProfile.
     */
    companion object {
        private const val PILLBOX_PROFILE = "pillbox_profile"
        private const val PILLBOX_NAMES = "pillbox_names"

        /**
         * Builds the screen for an existing profile; the profile and the names list go into the
         * arguments and are handed to the presenter in onAttach.
         */
        @JvmStatic
        fun newInstance(
            target: Fragment,
            requestCode: Int,
            profile: PillboxProfile,
            names: ArrayList<String>
        ): EditPillboxProfileFragment =
            EditPillboxProfileFragment().apply {
                // The target fragment and request code are kept by the framework, so the result
                // set on save or back press can be routed to the fragment that opened this screen.
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putSerializable(PILLBOX_PROFILE, profile)
                    putStringArrayList(PILLBOX_NAMES, names)
                }
            }

        /**
         * Same as the other factory but with no profile argument, so onAttach passes null to
         * presenter.setPillboxProfile.
         */
        @JvmStatic
        fun newInstance(
            target: Fragment,
            requestCode: Int,
            names: ArrayList<String>
        ): EditPillboxProfileFragment =
            EditPillboxProfileFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putStringArrayList(PILLBOX_NAMES, names)
                }
            }

        /**
         * Returns null when the intent is null, has no profile extra, or holds something that is
         * not a PillboxProfile; it reads the intent built in notifyProfileSaveSuccessful.
         */
        @JvmStatic
        fun getPillboxProfile(data: Intent?): PillboxProfile? {
            val result = data?.getSerializableExtra(PILLBOX_PROFILE)
            return if (result is PillboxProfile) result else null
        }
    }

    /**
     * Created with the fragment instance, not the view, so it outlives view recreation; attach and
     * detach bind it to each new view.
     */
    private val presenter = EditPillboxProfilePresenter(pillboxManager, profileManager)

    /**
     * Each tag is both passed to SearchConceptFragment and used as the fragment result key
     * registered in onAttach, so the two strings must stay equal.
     */
    private val tagSearchAllergen = "search_allergen"
    private val tagSearchDisease = "search_disease"

    /**
     * The adapter removes nothing itself: a remove click goes to the presenter, and the list
     * changes only when the presenter calls bindAllergens.
     */
    private val allergiesAdapter: ConceptsAdapter = ConceptsAdapter().apply {
        removeClickListener = {
            presenter.onDeleteAllergen(it)
        }
    }
    private val diseasesAdapter: ConceptsAdapter = ConceptsAdapter().apply {
        removeClickListener = {
            presenter.onDeleteDiseases(it)
        }
    }

    /**
     * Created in onStart and removed in onStop, so back handling is intercepted only while the
     * fragment is started.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    private var binding: FragmentEditPillboxProfileBinding? = null

    /**
     * Each call builds a new decoration, so the allergen and disease lists each get their own
     * instance.
     */
    private fun getItemDecoration(): RecyclerView.ItemDecoration = ListDividerDecoration.Builder()
        .drawInternal()
        .internalColor(ContextCompat.getColor(requireContext(), R.color.internalDivider))
        .internalWidth(resources.getDimensionPixelSize(R.dimen.divider_height).toFloat())
        .paddingLeft(resources.getDimensionPixelSize(R.dimen.divider_left_padding).toFloat()).build()

    /**
     * Runs on every attach, so the presenter is handed the arguments again each time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null both for a missing profile argument and for a value of another
        // type.
        presenter.setPillboxProfile(arguments?.getSerializable(PILLBOX_PROFILE) as? PillboxProfile)
        presenter.setNames(arguments?.getStringArrayList(PILLBOX_NAMES))
        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is at least started and the listener is cleared when it is destroyed.
        parentFragmentManager.setFragmentResultListener(tagSearchAllergen, this) { _, bundle ->
            presenter.onAddAllergen(SearchConceptFragment.getConceptValue(bundle))
        }
        parentFragmentManager.setFragmentResultListener(tagSearchDisease, this) { _, bundle ->
            presenter.onAddDiseases(SearchConceptFragment.getConceptValue(bundle))
        }
        // The date dialog is shown on childFragmentManager under this same string in
        // openPickBirthday, so this listener is registered on the child manager and not the
        // parent.
        childFragmentManager.setFragmentResultListener("DateDialogFragment", this) { _, bundle ->
            presenter.onBirthdayChanged(DateDialogFragment.getSelectedDate(bundle))
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.onBackPressedDispatcher?.also { dispatcher ->
            backPressedCallback = object : OnBackPressedCallback(true) {
                // The callback disables itself before calling activity.onBackPressed, because
                // while enabled the dispatcher would route that call straight back here and
                // recurse; the back press then proceeds and the target receives RESULT_CANCELED.
                override fun handleOnBackPressed() {
                    isEnabled = false
                    activity?.onBackPressed()
                    setResult(Activity.RESULT_CANCELED)
                }
            }.also {
                dispatcher.addCallback(it)
            }
        }
    }

    override fun onStop() {
        backPressedCallback?.remove()
        super.onStop()
    }

    /**
     * The root of this binding is a FrameLayout, which is why the return type is narrowed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return FragmentEditPillboxProfileBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        setupAllergens()
        setupDiseases()
        setupName()
        setupPregnancy()
        setupLactation()
        setupNotifications()
        setupDuplicateEmail()
        // Installs keyboard-hiding touch listeners on every non-EditText view in the subtree that
        // holds focusableHack.
        binding?.also { binding ->
            setupUI(binding.focusableHack.parent as View)
            binding.viewPolicy.addTextChangedListener(SimpleTextWatcher {
                presenter.onPolicyChanged(it.toString())
            })
            binding.viewPolicyOwner.also {
                // Limits the policy owner to the letters RuEnLettersInputFilter allows and to at
                // most 10 characters; unlike the name field, no error message is shown.
                it.filters = arrayOf(
                    RuEnLettersInputFilter(),
                    InputFilter.LengthFilter(10)
                )
                it.addTextChangedListener(SimpleTextWatcher { editable ->
                    presenter.onPolicyOwnerChanged(editable.toString())
                })
            }
            binding.viewProfileBirthday.setOnClickListener {
                presenter.onClickBirthday()
            }
            binding.viewGender.setOnClickListener {
                presenter.onClickGender()
            }
            // The email row is an included layout; only its header, hint and click handling are
            // set here, and the value and message are filled later by the bindEmail methods.
            binding.layoutEmail.apply {
                root.setOnClickListener {
                    presenter.onClickEmail()
                }
                textViewHeader.setText(R.string.subtitle_user_data_email)
                textViewValue.setHint(R.string.hint_user_data_email)
                textViewMessage.visibility = View.GONE
            }
            binding.btnAddAllergies.setOnClickListener {
                addAllergen()
            }
            binding.btnAddDisease.setOnClickListener {
                addDisease()
            }
        }
        // Called last, after all listeners and adapters are in place.
        presenter.attach(this)
    }

    /**
     * Makes the scrolling content able to take focus on touch, so tapping empty space pulls focus
     * away from a text field; FOCUS_BEFORE_DESCENDANTS lets the container take focus before its
     * children.
     */
    private fun setupContent() {
        binding?.content?.also { content ->
            content.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            content.isFocusable = true
            content.isFocusableInTouchMode = true
            content.setOnTouchListener { view, _ ->
                view.requestFocusFromTouch()
                // Returning false leaves the touch unconsumed, so scrolling and child clicks still
                // work.
                false
            }
        }
    }

    private fun setupName() {
        binding?.profileName?.also { textInputEditText ->
            textInputEditText.filters = arrayOf(
                CyrillicInputFilter {
                    // Calls the base class showError on purpose: this class's override ignores the
                    // message and swaps the whole content for the error layout, which would be
                    // wrong for a typing hint.
                    super.showError(getString(R.string.pillbox_profile_msg_only_cyrillic))
                },
                LengthInputFilter(50) {
                    super.showError(getString(R.string.pillbox_profile_msg_too_long_name))
                }
            )
            textInputEditText.addTextChangedListener(SimpleTextWatcher { editable ->
                presenter.onNameChanged(editable.toString())
            })
        }
    }

    private fun setupPregnancy() {
        binding?.profilePregnancy?.also {
            it.setOnCheckedChangeListener { _, b -> presenter.onPregnancyChanged(b) }
        }
    }

    private fun setupLactation() {
        binding?.profileLactation?.also {
            it.setOnCheckedChangeListener { _, b -> presenter.onLactationChanged(b) }
        }
    }

    private fun setupNotifications() {
        binding?.also { binding ->
            binding.notificationsEnable.setOnCheckedChangeListener { _, isChecked ->
                presenter.onSendNotificationsChanged(isChecked)
                // When notifications are switched on, the screen scrolls to the bottom after 300
                // ms so the layout can settle before fullScroll runs.
                if (isChecked) {
                    binding.layoutDuplicateEmail.postDelayed({ binding.content.fullScroll(View.FOCUS_DOWN) }, 300)
                }
            }
        }
    }

    private fun setupDuplicateEmail() {
        binding?.also { binding ->
            binding.switchEmail.setOnCheckedChangeListener { _, isChecked ->
                presenter.onDuplicateEmailNotifications(isChecked)
                // Same delayed scroll as for notifications, so the email row at the bottom comes
                // into view.
                if (isChecked) {
                    binding.layoutEmail.root.postDelayed({ binding.content.fullScroll(View.FOCUS_DOWN) }, 300)
                }
            }
        }
    }

    private fun setupAllergens() {
        binding?.recyclerAllergies?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(getItemDecoration())
            it.adapter = allergiesAdapter
        }
    }

    private fun setupDiseases() {
        binding?.recyclerDiseases?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(getItemDecoration())
            it.adapter = diseasesAdapter
        }
    }

    /**
     * The up button is drawn as a close icon.
     */
    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.pillbox_profile_edit, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The save action's enabled state is read from the presenter each time the menu is
        // prepared.
        menu.findItem(R.id.actionSave).isEnabled = presenter.isSaveEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionSave -> {
            // The keyboard is hidden before saving, which also clears focus from the active field.
            hideSoftKeyboard()
            presenter.onClickSave()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored. The codes must match those passed in
        // openPickGender and openEditEmail.
        if (resultCode == Activity.RESULT_OK) {
            // 1082: sex dialog, 1172: email editor
            when (requestCode) {
                1082 ->
                    presenter.onGenderChanged(SexDialog.getSex(data))
                1172 ->
                    presenter.onSentEmailConfirmation(
                        EditEmailFragment.getEmail(data),
                        EditEmailFragment.getEmailState(data)
                    )
            }
        }
    }

    /**
     * Chooses the title for a new profile or an existing one from presenter.isNew.
     */
    override fun getTitle(resources: Resources): String = resources.getString(
        if (presenter.isNew) R.string.ttl_pillbox_profile_edit_new else R.string.ttl_pillbox_profile_edit
    )

    private fun addAllergen() {
        replaceFragment(SearchConceptFragment.newAllergenInstance(tagSearchAllergen), true)
    }

    private fun addDisease() {
        replaceFragment(SearchConceptFragment.newDiseaseInstance(tagSearchDisease), true)
    }

    /**
     * Name, birthday and gender are disabled, while the two policy fields are hidden instead of
     * disabled.
     */
    override fun bindFullEnabled(enabled: Boolean) {
        binding?.also { binding ->
            binding.profileName.isEnabled = enabled
            binding.viewProfileBirthday.isEnabled = enabled
            binding.viewGender.isEnabled = enabled
            binding.viewPolicy.setVisible(enabled)
            binding.viewPolicyOwner.setVisible(enabled)
        }
    }

    override fun bindPolicy(policy: String?) {
        binding?.also { binding ->
            binding.viewPolicy?.setText(policy)
        }
    }

    override fun bindName(name: String?) {
        binding?.also { binding ->
            binding.profileName?.setText(name)
        }
    }

    override fun bindPolicyOwner(owner: String?) {
        binding?.also { binding ->
            binding.viewPolicyOwner?.setText(owner)
        }
    }

    override fun bindBirthday(birthday: String?) {
        binding?.also { binding ->
            binding.viewProfileBirthday?.setValue(birthday)
        }
    }

    override fun bindPregnancy(pregnancy: Boolean) {
        binding?.also { binding ->
            binding.profilePregnancy?.isChecked = pregnancy
        }
    }

    override fun bindLactation(lactation: Boolean) {
        binding?.also { binding ->
            binding.profileLactation?.isChecked = lactation
        }
    }

    /**
     * Serves both male and unset sex: null shows the no-sex label, any other value shows the male
     * title, and the pregnancy and lactation rows are hidden in both cases.
     */
    override fun bindMale(gender: Sex?) {
        binding?.also { binding ->
            binding.viewGender.setValue(
                if (gender == null) getString(R.string.pillbox_profile_edit_no_sex) else Sex.MALE.title
            )
            binding.profilePregnancyLayout.visibility = View.GONE
            binding.profileLactationLayout.visibility = View.GONE
        }
    }

    override fun bindFemale() {
        binding?.also { binding ->
            binding.viewGender.setValue(Sex.FEMALE.title)
            binding.profilePregnancyLayout.visibility = View.VISIBLE
            binding.profileLactationLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Setting isChecked fires the listener from setupNotifications whenever the state changes, so
     * this also calls the presenter and may trigger the delayed scroll.
     */
    override fun bindSendNotifications(checked: Boolean) {
        binding?.also { binding ->
            binding.notificationsEnable.isChecked = checked
            // The duplicate email row is shown only while notifications are enabled.
            binding.layoutDuplicateEmail.setVisible(checked)
        }
    }

    /**
     * As with notifications, a change of isChecked here fires the setupDuplicateEmail listener.
     */
    override fun bindDuplicateEmailNotifications(checked: Boolean) {
        binding?.also { binding ->
            binding.switchEmail.isChecked = checked
            binding.layoutEmail.root.setVisible(checked)
        }
    }

    /**
     * maxDate is the current moment, so a future birthday cannot be picked; the picked date
     * returns through the child result listener set in onAttach.
     */
    override fun openPickBirthday(birthday: Date?) {
        DateDialogFragment.show(
            childFragmentManager,
            "DateDialogFragment",
            getString(R.string.ttl_select_date),
            selectedDate = birthday,
            maxDate = Date()
        )
    }

    override fun openPickGender(sex: Sex?) {
        SexDialog.show(this, 1082, sex)
    }

    /**
     * The passed error text is not shown; the content is hidden and the error layout is shown
     * until showProgress reverses it.
     */
    override fun showError(error: CharSequence?) {
        binding?.also {
            it.content.visibility = View.GONE
            it.errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun bindEmail(email: String?) {
        binding?.apply {
            layoutEmail?.apply {
                textViewValue?.text = email
            }
        }
    }

    /**
     * The message shows the confirmed text in the verified color; bindEmailNonConfirmed mirrors it
     * with the no_verified color, and bindNoEmail hides it.
     */
    override fun bindEmailConfirmed() {
        binding?.apply {
            layoutEmail?.apply {
                textViewMessage?.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.verified))
                    setText(R.string.email_state_confirmed)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun bindEmailNonConfirmed() {
        binding?.apply {
            layoutEmail?.apply {
                textViewMessage?.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.no_verified))
                    setText(R.string.email_state_non_confirmed)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun bindNoEmail() {
        binding?.apply {
            layoutEmail?.apply {
                textViewMessage?.apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The adapter gets each allergen's inner value, and null entries stay null in the same
     * position.
     */
    override fun bindAllergens(allAllergens: List<Allergen?>) {
        allergiesAdapter.items = allAllergens.map { it?.allergen }
    }

    override fun showAllergens() {
        binding?.also {
            it.recyclerAllergies.visibility = View.VISIBLE
            it.viewNoAllergens.visibility = View.GONE
        }
    }

    override fun showNoAllergens() {
        binding?.also {
            it.recyclerAllergies.visibility = View.GONE
            it.viewNoAllergens.visibility = View.VISIBLE
        }
    }

    /**
     * The disease list follows the same mapping as bindAllergens, keeping null entries.
     */
    override fun bindDiseases(allDiseases: List<Disease?>) {
        diseasesAdapter.items = allDiseases.map { it?.disease }
    }

    override fun showDiseases() {
        binding?.also {
            it.recyclerDiseases.visibility = View.VISIBLE
            it.viewNoDiseases.visibility = View.GONE
        }
    }

    override fun showNoDiseases() {
        binding?.also {
            it.recyclerDiseases.visibility = View.GONE
            it.viewNoDiseases.visibility = View.VISIBLE
        }
    }

    /**
     * Shown on childFragmentManager as a modal information dialog; the form stays as it is.
     */
    override fun showProfileNameAlreadyExists() {
        InformationDialogFragment.show(
            childFragmentManager, "InformationDialogFragment",
            message = getString(R.string.pillbox_profile_msg_name_already_exists)
        )
    }

    /**
     * Goes through this class's showError, so a failed save replaces the form with the error
     * layout and the message itself is not displayed.
     */
    override fun notifySaveProfileFailed() {
        showError(getString(R.string.pillbox_profile_edit_save_error))
    }

    /**
     * Pops this screen, then sends RESULT_OK with the saved profile under PILLBOX_PROFILE so the
     * target can read it with getPillboxProfile.
     */
    override fun notifyProfileSaveSuccessful(pillboxProfile: PillboxProfile) {
        popBackStack()
        setResult(Activity.RESULT_OK, Intent().putExtra(PILLBOX_PROFILE, pillboxProfile))
    }

    /**
     * Opens the email editor with request code 1172, and its OK result returns through
     * onActivityResult.
     */
    override fun openEditEmail(email: String?, emailState: EmailState?) {
        replaceFragment(
            EditEmailFragment.newInstance(this, 1172, email, emailState),
            true
        )
    }

    /**
     * The message resource is formatted with the email and then parsed as HTML, so its markup is
     * rendered.
     */
    override fun showEmailConfirmationCodeSent(email: String) {
        InformationDialogFragment.show(
            childFragmentManager, "InformationDialogFragment",
            getString(R.string.ttl_attention),
            Html.fromHtml(getString(R.string.msg_email_confirmation_code_sent_successful, email))
        )
    }

    /**
     * Does nothing when there is no activity or no focused view; otherwise it hides the keyboard
     * and clears focus from the focused view.
     */
    private fun hideSoftKeyboard() {
        activity?.also {
            it.currentFocus?.also { view ->
                getInputMethodManager()?.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
            }
        }
    }

    private fun getInputMethodManager(): InputMethodManager? =
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * Walks the view tree recursively; EditText views get no listener so tapping them still brings
     * up the keyboard, and every other view hides it while returning false to leave the touch
     * unconsumed.
     */
    private fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard()
                false
            }
        }
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * Restores the form and hides the error layout that showError revealed, before the base class
     * shows its progress.
     */
    override fun showProgress() {
        binding?.also {
            it.errorLayout?.root?.visibility = View.GONE
            it.content.visibility = View.VISIBLE
        }
        super.showProgress()
    }

}
