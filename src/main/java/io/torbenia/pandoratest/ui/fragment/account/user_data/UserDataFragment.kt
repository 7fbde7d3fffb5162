/*
 * Shows the profile data screen: identity document, SNILS, name, birth date, sex, phone, email and
 * address. Taps open edit screens or a document-confirmation flow. A UserDataPresenter is attached
 * in onViewCreated and detached in onDestroyView, and it drives the view through the UserDataView
 * callbacks (bind*, show*, edit*). Confirming or disputing the document or SNILS goes through
 * dialogs whose answers return as fragment results keyed by tags registered in onAttach. Disputes
 * then pass through a cached correctionAllowedCode and Settings, fetched lazily, before a feedback
 * or update screen opens. Child screens report back through onActivityResult with request codes,
 * which reload the profile or pass new contact values to the presenter.
 */
package io.torbenia.pandoratest.ui.fragment.account.user_data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable
import io.torbenia.pandoratest.databinding.FragmentUserDataBinding
import io.torbenia.pandoratest.model.CheckAllowedStatus
import io.torbenia.pandoratest.model.CorrectionAllowedCode
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AddressStatus
import io.torbenia.pandoratest.model.profile.Confirmations
import io.torbenia.pandoratest.model.profile.PdpDocument
import io.torbenia.pandoratest.model.profile.PhoneStatus
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.activity.LoginActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.EditAddressFragment
import io.torbenia.pandoratest.ui.fragment.account.EditEmailFragment
import io.torbenia.pandoratest.ui.fragment.account.EditPhoneFragment
import io.torbenia.pandoratest.ui.fragment.account.MoAttachmentsFragment
import io.torbenia.pandoratest.ui.fragment.account.WardsFragment
import io.torbenia.pandoratest.ui.fragment.account.confirmation_feedback.ConfirmationFeedbackFragment
import io.torbenia.pandoratest.ui.fragment.account.information_doctor.InfoForDoctorFragment
import io.torbenia.pandoratest.ui.fragment.account.notifications_settings.NotificationsSettingsFragment
import io.torbenia.pandoratest.ui.fragment.account.policy_oms.PolicyOMSFragment
import io.torbenia.pandoratest.ui.fragment.account.update_passport.UpdatePassportFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.QuestionFragment
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.ui.view.ItemView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Locale

/**
 * Acts as the UserDataView for its presenter. Also owns the document-confirmation decision chain:
 * onConfirmPassportClick/onConfirmSnilsClick, then correctDocumentData, checkContactsToCorrection,
 * checkSettings and checkAuthToCorrection.
 */
class UserDataFragment : BaseFragment(), UserDataView {
    /**
     * Which document the current confirmation flow is about. onConfirmPassportClick sets DOCUMENTS
     * for a ward profile and PASSPORT otherwise, and onConfirmSnilsClick sets SNILS.
     * sendConfirmation, sendMistakeData and sendWardMistakeData read it later, after a dialog
     * round trip.
     */
    enum class ConfirmationType {
        DOCUMENTS,
        PASSPORT,
        SNILS
    }

    /**
     * Created together with the fragment rather than the view, so it survives view recreation.
     * attach and detach connect it to each new view.
     */
    private val presenter = UserDataPresenter(profileManager, storage)
    /**
     * Cached after the first fetch in checkContactsToCorrection and never cleared in this class,
     * so later correction attempts reuse it without a network call.
     */
    private var settings: Settings? = null
    /**
     * Cached answer of profileManager.passportCorrectionAllowed. It is reset to null after a
     * successful email, address or phone edit (request codes 1172, 1195, 1194), so the next
     * correction attempt asks the server again.
     */
    private var correctionAllowedCode: CorrectionAllowedCode? = null
    /**
     * Stays null until a confirm icon is tapped. While it is null, sendWardMistakeData and
     * sendMistakeData do nothing.
     */
    private var confirmationType: ConfirmationType? = null
    /**
     * Non-null only between onCreateView and onDestroyView. The null checks throughout let
     * asynchronous callbacks arrive after the view is gone without touching it.
     */
    private var binding: FragmentUserDataBinding? = null
    /**
     * Set by bindProfile and by a successful sendConfirmation. It is cleared when the MO screen
     * returns the refresh_profile action. Every click handler checks it for null before deciding
     * anything.
     */
    private var profile: Profile? = null
    /**
     * Each tag is both the dialog tag passed to show and the request key of a child fragment
     * result listener registered in onAttach, so the two must stay identical.
     */
    private val tagConfirmDocumentDataIsCorrect = "tag_confirm_document_data_is_correct"
    private val tagConfirmDocumentHasMistake = "tag_confirm_document_has_mistake"
    private val tagConfirmExit = "tag_confirm_exit"
    /**
     * Listeners are tied to this fragment as lifecycle owner, so a dialog answer is delivered once
     * the fragment is at least started, including after recreation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.setFragmentResultListener(
            tagConfirmDocumentDataIsCorrect,
            this
        ) { key: String?, result: Bundle ->
            if (QuestionFragment.isResultYes(result)) {
                // Yes to "is the data correct": first ask the server whether confirming is
                // allowed, then send a positive confirmation. confirmationType is read when the
                // callback runs, not when the dialog was shown.
                checkConfirmationAllowed(true){ sendConfirmation(confirmationType) }
            } else if (QuestionFragment.isResultNo(result)) {
                // No to the same question follows the same path as reporting a mistake on already
                // confirmed data.
                onSelectIncorrectDocument()
            }
        }
        // The mistake dialog is only shown for confirmed data. Any result under this key counts as
        // the user reporting a mistake, and the bundle is not examined.
        childFragmentManager.setFragmentResultListener(
            tagConfirmDocumentHasMistake,
            this
        ) { key: String?, result: Bundle? -> onSelectIncorrectDocument() }
        // Any result from the exit confirmation logs out; the bundle is not examined.
        childFragmentManager.setFragmentResultListener(
            tagConfirmExit,
            this
        ) { key: String?, result: Bundle? -> logout() }
        // Registered on the parent manager. The key matches the request key passed to
        // UpdatePassportFragment.newInstance in checkAuthToCorrection, and the boolean it carries
        // decides which message onCorrectPassportData shows.
        parentFragmentManager.setFragmentResultListener(
            "UpdatePassportFragment",
            this
        ) { key: String?, result: Bundle -> onCorrectPassportData(UpdatePassportFragment.isCorrect(result)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // Not attached to the container here; the framework adds the returned root itself.
        binding = FragmentUserDataBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, so returning from a child screen logs again.
        App.getInstance().statisticsManager.logUserDataOpened()
        if (binding != null) {
            // The retry button on the error layout simply asks the presenter to load the profile
            // again.
            binding!!.errorLayout.retryButton.setOnClickListener { v: View? ->
                presenter.loadProfile()
            }
            binding!!.textViewWards.setOnClickListener { v: View? -> presenter.onClickWards() }
            binding!!.layoutPhone.root.setOnClickListener { v: View? -> presenter.onClickPhone() }
            // Phone, email and address share one row layout. Header and hint are set here, and the
            // status message stays hidden until the presenter calls the matching bind*Confirmed or
            // bind*NonConfirmed method.
            binding!!.layoutPhone.textViewHeader.setText(R.string.subtitle_user_data_phone)
            binding!!.layoutPhone.textViewValue.setHint(R.string.hint_user_data_phone)
            binding!!.layoutPhone.textViewMessage.visibility = View.GONE
            binding!!.layoutEmail.root.setOnClickListener { v: View? -> presenter.onClickEmail() }
            binding!!.layoutEmail.textViewHeader.setText(R.string.subtitle_user_data_email)
            binding!!.layoutEmail.textViewValue.setHint(R.string.hint_user_data_email)
            binding!!.layoutEmail.textViewMessage.visibility = View.GONE
            binding!!.layoutAddress.root.setOnClickListener { view1: View? -> presenter.onClickAddress() }
            binding!!.layoutAddress.textViewHeader.setText(R.string.subtitle_user_data_address)
            binding!!.layoutAddress.textViewValue.setHint(R.string.hint_user_data_address)
            binding!!.layoutAddress.textViewMessage.visibility = View.GONE
            binding!!.textOms.setOnClickListener { v: View? -> onClickOms() }
            binding!!.textMo.setOnClickListener { v: View? -> onClickMo() }
            binding!!.textInfoToDoctor.setOnClickListener { v: View? -> onClickInfoToDoctor() }
            binding!!.textNotificationsSettings.setOnClickListener { view1: View? -> onClickNotificationsSettings() }
        }
        // Attached last, so any bind calls the presenter makes on attach find every listener and
        // label already set.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is dropped, so the presenter stops calling back before the
        // views disappear.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /**
     * Entry to the correction chain for a non-ward profile. It uses the cached
     * correctionAllowedCode or fetches it with a progress indicator, caches the result and
     * continues in checkContactsToCorrection. BaseApiThrowable errors appear as an information
     * dialog; any other error uses the inline showError.
     */
    private fun correctDocumentData() {
        if (correctionAllowedCode != null) {
            checkContactsToCorrection(correctionAllowedCode)
        } else {
            sendSingleWithProgress(profileManager.passportCorrectionAllowed, { r: CorrectionAllowedCode ->
                correctionAllowedCode = r
                checkContactsToCorrection(r)
            }, { throwable: Throwable? ->
                hideProgress()
                // An empty string is the fallback when ErrorConsumer cannot extract a message.
                val error = ErrorConsumer.getMessage(throwable!!, "")
                if (throwable is BaseApiThrowable) {
                    InformationDialogFragment.show(
                        childFragmentManager,
                        "",
                        null,
                        error
                    )
                } else {
                    showError(error)
                }
            })
        }
    }

    /**
     * Second step. CONTACTS_MISSED stops the chain with a message, whose text depends on whether
     * the profile is a ward. Any other code needs Settings, taken from the cache or fetched once,
     * before checkSettings. A null code ends the chain silently.
     */
    private fun checkContactsToCorrection(correctionAllowedCode: CorrectionAllowedCode?) {
        if (correctionAllowedCode == null) {
            return
        }
        if (correctionAllowedCode === CorrectionAllowedCode.CONTACTS_MISSED) {
            InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment", null,
                getString(
                    if (profile != null && profile!!.ward) R.string.msg_passport_correction_not_allowed else R.string.msg_documents_correction_not_allowed
                )
            )
        } else if (settings != null) {
            checkSettings(settings)
        } else {
            sendSingleWithProgress(
                profileManager.settings
            ) { r: Settings? ->
                settings = r
                checkSettings(settings)
            }
        }
    }

    /**
     * Last step of the chain. AUTH_DOCUMENT_MISSED and POLICY_RENEW_NEED only show messages. OK
     * opens UpdatePassportFragment with the profile's authDocument, contacts and authSnils, all
     * null without a profile. Every other code, including CONTACTS_MISSED (already filtered in
     * checkContactsToCorrection), does nothing.
     */
    private fun checkAuthToCorrection(correctionAllowedCode: CorrectionAllowedCode?) {
        if (correctionAllowedCode == null) {
            return
        }
        when (correctionAllowedCode) {
            CorrectionAllowedCode.AUTH_DOCUMENT_MISSED -> InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment", null, getString(R.string.msg_auth_document_missed)
            )

            CorrectionAllowedCode.POLICY_RENEW_NEED -> {
                InformationDialogFragment.show(
                    childFragmentManager,
                    "InformationDialogFragment", null, getString(R.string.msg_policy_renew_need)
                )
            }
            CorrectionAllowedCode.OK -> replaceFragment(
                UpdatePassportFragment.newInstance(
                    "UpdatePassportFragment",
                    if (profile != null) profile!!.authDocument else null,
                    if (profile != null) profile!!.contacts else null,
                    if (profile != null) profile!!.authSnils else null
                ), true
            )

            else -> {}
        }
    }

    /**
     * Chooses the route by passportDataIncorrectVersion. For example, version 3 opens the feedback
     * screen through sendMistakeData and skips the auth check. Version 4 or above goes to
     * checkAuthToCorrection, refetching the code if a contact edit cleared the cache meanwhile.
     */
    private fun checkSettings(settings: Settings?) {
        if (settings == null) {
            return
        }
        if (settings.passportDataIncorrectVersion < 4) {
            sendMistakeData()
        } else {
            if (correctionAllowedCode != null) {
                checkAuthToCorrection(correctionAllowedCode)
            } else {
                sendSingleWithProgress(
                    profileManager.passportCorrectionAllowed
                ) { r: CorrectionAllowedCode ->
                    correctionAllowedCode = r
                    checkAuthToCorrection(r)
                }
            }
        }
    }

    /**
     * Opens ConfirmationFeedbackFragment without phone input for the chosen document. PASSPORT and
     * DOCUMENTS share request code 1022 and SNILS uses 1165; onActivityResult handles both. A null
     * confirmationType opens nothing.
     */
    private fun sendMistakeData() {
        if (confirmationType === ConfirmationType.PASSPORT) {
            replaceFragment(
                ConfirmationFeedbackFragment.newPassportDataInstance(
                    this,
                    1022,
                    false
                ), true
            )
        } else if (confirmationType === ConfirmationType.DOCUMENTS) {
            replaceFragment(
                ConfirmationFeedbackFragment.newDocumentDataInstance(
                    this,
                    1022,
                    false
                ), true
            )
        } else if (confirmationType === ConfirmationType.SNILS) {
            replaceFragment(
                ConfirmationFeedbackFragment.newSnilsInstance(
                    this,
                    1165,
                    false
                ), true
            )
        }
    }

    /**
     * Only the document and SNILS rows are bound here; the presenter binds the other rows through
     * their own callbacks. A null profile is stored but leaves the view as it was.
     */
    override fun bindProfile(profile: Profile?) {
        this.profile = profile
        if (profile != null) {
            bindPassport(profile.confirmations, profile.pbdDocument, profile.ward)
            bindSnils(profile.confirmations, profile.snils, profile.ward)
            if (binding != null && binding!!.content != null) {
                binding!!.content!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps the three-state passportData to an icon and tint and decides where the icon lives. For
     * wards it sits inside itemIdentityDocument with a click listener. For other profiles the
     * separate iconMyDataConfirmation shows it and the item's own icon is hidden.
     */
    private fun bindPassport(confirmations: Confirmations?, passport: PdpDocument?, isWard: Boolean) {
        val passportDataConfirmed = confirmations?.passportData
        val statusDrawable: Drawable?
        val tintColor: Int
        val ctx = requireContext()
        // null gives the status icon in grey, true gives the same icon in green, and false
        // switches to the announcement icon in grey.
        if (passportDataConfirmed == null) {
            statusDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_passport_confirmation_status)
            tintColor = ContextCompat.getColor(ctx, R.color.greyIcon)
        } else if (passportDataConfirmed) {
            statusDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_passport_confirmation_status)
            tintColor = ContextCompat.getColor(ctx, R.color.green)
        } else {
            statusDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_announcement)
            tintColor = ContextCompat.getColor(ctx, R.color.greyIcon)
        }
        // A missing document leaves the value empty, and the subtitle below falls back to the
        // generic identity-document title.
        val text = if (passport != null) passport.fullNumber else null
        if (binding != null) {
            binding!!.itemIdentityDocument.setValue(text)
            binding!!.iconMyDataConfirmation.visibility =
                if (isWard) View.GONE else View.VISIBLE
            if (isWard) {
                binding!!.itemIdentityDocument.setIconTint(tintColor)
                binding!!.itemIdentityDocument.showIcon()
                binding!!.itemIdentityDocument.setIcon(statusDrawable)
                binding!!.itemIdentityDocument.setListener(object : ItemView.Listener {
                    override fun onClickIcon() {
                        onConfirmPassportClick()
                    }
                })
            } else {
                binding!!.iconMyDataConfirmation.setOnClickListener { view: View? -> onConfirmPassportClick() }
                ImageViewCompat.setImageTintList(
                    binding!!.iconMyDataConfirmation,
                    ColorStateList.valueOf(tintColor)
                )
                binding!!.iconMyDataConfirmation.setImageDrawable(statusDrawable)
                binding!!.itemIdentityDocument.hideIcon()
            }
            binding!!.itemIdentityDocument.setSubtitle(
                if (passport == null) getString(
                    R.string.ttl_identity_document
                ) else passport.typeName
            )
        }
    }

    /**
     * Same three-state icon mapping as bindPassport, applied to snilsData. The icon and its click
     * listener are set only for wards, so onConfirmSnilsClick can be reached only through a
     * visible ward icon.
     */
    private fun bindSnils(confirmations: Confirmations?, snils: String?, ward: Boolean) {
        if (binding != null) {
            binding!!.itemSnils.setValue(snils)
            if (ward) {
                val snilsDataConfirmed = confirmations?.snilsData
                binding!!.itemSnils.showIcon()
                binding!!.itemSnils.setListener(object : ItemView.Listener {
                    override fun onClickIcon() {
                        onConfirmSnilsClick()
                    }
                })
                val context = binding!!.itemIdentityDocument.context
                if (snilsDataConfirmed == null) {
                    binding!!.itemSnils.setIcon(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_passport_confirmation_status
                        )
                    )
                    binding!!.itemSnils.setIconTint(ContextCompat.getColor(context, R.color.greyIcon))
                } else if (snilsDataConfirmed) {
                    binding!!.itemSnils.setIcon(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_passport_confirmation_status
                        )
                    )
                    binding!!.itemSnils.setIconTint(ContextCompat.getColor(context, R.color.green))
                } else {
                    binding!!.itemSnils.setIcon(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_announcement
                        )
                    )
                    binding!!.itemSnils.setIconTint(ContextCompat.getColor(context, R.color.greyIcon))
                }
            } else {
                binding!!.itemSnils.hideIcon()
            }
        }
    }

    /**
     * Decision table for the document icon. With no document number and passportData false, a
     * request-sent message appears. With no number otherwise, wards go to the presenter and others
     * into the correction chain. With a number and passportData true, the mistake dialog opens;
     * otherwise the Yes/No question. A null profile or confirmations does nothing.
     */
    private fun onConfirmPassportClick() {
        confirmationType =
            if (profile != null && profile!!.ward) ConfirmationType.DOCUMENTS else ConfirmationType.PASSPORT
        if (profile != null && profile!!.confirmations != null) {
            val passportConfirmed = profile!!.confirmations!!.passportData
            val document = profile!!.pbdDocument
            // A null document and an empty fullNumber are treated alike here.
            if (TextUtils.isEmpty(if (document != null) document.fullNumber else null)) {
                if (passportConfirmed != null && !passportConfirmed) {
                    InformationDialogFragment.show(
                        childFragmentManager,
                        "InformationDialogFragment", null,
                        getString(if (profile!!.ward) R.string.msg_request_update_passport_sent else R.string.msg_request_update_documents_sent)
                    )
                } else {
                    if (profile!!.ward) {
                        sendWardMistakeData()
                    } else {
                        correctDocumentData()
                    }
                }
            } else {
                // Comparing with true treats a null confirmation like false, so an unconfirmed
                // document gets the Yes/No question.
                if (passportConfirmed == true) {
                    ConfirmationDialogFragment.show(
                        childFragmentManager,
                        tagConfirmDocumentHasMistake,
                        null,
                        getString(
                            if (profile!!.ward) R.string.question_passport_has_mistakes else R.string.question_documents_has_mistakes
                        ),
                        getString(R.string.btn_yes_allcaps)
                    )
                } else {
                    QuestionFragment.show(
                        childFragmentManager,
                        tagConfirmDocumentDataIsCorrect,
                        getString(
                            if (profile!!.ward) R.string.dlg_question_passport_data_is_correct else R.string.dlg_question_documents_data_is_correct
                        )
                    )
                }
            }
        }
    }

    /**
     * Asks the server whether a confirmation with the given flag may be sent. Only OK runs
     * onAllowed; the two email statuses explain what is missing, and any other status does
     * nothing. The subscription is registered through addDisposable with id 1173, and errors go to
     * a consumer with a fixed message.
     */
    private fun checkConfirmationAllowed(confirmed: Boolean, onAllowed: () -> Unit) =
        addDisposable(1173,
            profileManager.checkAllowed(confirmed)
                .subscribe({
                    when (it) {
                        CheckAllowedStatus.OK -> onAllowed()
                        CheckAllowedStatus.EMAIL_REQUIRED ->
                            InformationDialogFragment.show(
                                childFragmentManager,
                                "InformationDialogFragment", null,
                                getString(R.string.msg_check_allowed_email_required)
                            )
                        CheckAllowedStatus.ENTITLED_EMAIL_REQUIRED ->
                            InformationDialogFragment.show(
                                childFragmentManager,
                                "InformationDialogFragment", null,
                                getString(R.string.msg_check_allowed_entitled_email_required)
                            )
                        else -> {}
                    }
                }, getErrorConsumer(R.string.error_check_confirmation_allowed))
        )

    /**
     * Same decision table as onConfirmPassportClick, using the SNILS string and snilsData. The
     * request-sent message here is the SNILS one whether or not the profile is a ward.
     */
    private fun onConfirmSnilsClick() {
        confirmationType = ConfirmationType.SNILS
        if (profile != null && profile!!.confirmations != null) {
            val snilsConfirmed = profile!!.confirmations!!.snilsData
            if (TextUtils.isEmpty(profile!!.snils)) {
                if (snilsConfirmed != null && !snilsConfirmed) {
                    InformationDialogFragment.show(
                        childFragmentManager,
                        "InformationDialogFragment", null,
                        getString(R.string.msg_request_update_snils_sent)
                    )
                } else {
                    if (profile!!.ward) {
                        sendWardMistakeData()
                    } else {
                        correctDocumentData()
                    }
                }
            } else {
                if (snilsConfirmed == true) {
                    ConfirmationDialogFragment.show(
                        childFragmentManager,
                        tagConfirmDocumentHasMistake,
                        null,
                        getString(R.string.question_snils_has_mistakes),
                        getString(R.string.btn_yes_allcaps)
                    )
                } else {
                    QuestionFragment.show(
                        childFragmentManager,
                        tagConfirmDocumentDataIsCorrect,
                        getString(R.string.dlg_question_snils_data_is_correct)
                    )
                }
            }
        }
    }

    /**
     * Reloads the profile before showing the outcome, so the rows update behind the dialog. true
     * shows the request-sent message, whose text depends on whether the profile is a ward; false
     * shows the auth-document-missing message.
     */
    private fun onCorrectPassportData(correct: Boolean) {
        presenter.loadProfile()
        if (correct) {
            InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment", null,
                getString(
                    if (profile != null && profile!!.ward) R.string.msg_request_update_passport_sent else R.string.msg_request_update_documents_sent
                )
            )
        } else {
            InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment", null, getString(R.string.msg_auth_document_missed)
            )
        }
    }

    /**
     * Only RESULT_OK is handled; cancelled child screens change nothing. Codes 1022 and 1165 come
     * from the feedback screens, 1172, 1194 and 1195 from the edit screens, and 1175 from the MO
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1022 || requestCode == 1165) {
                presenter.loadProfile()
                // Without an is_correct extra the profile is only reloaded and no dialog is shown.
                if (data != null && data.hasExtra("is_correct")) {
                    // 1022 reuses onCorrectPassportData. 1165 shows the documents-sent or
                    // auth-document-missing message directly, with no ward-dependent text.
                    if (requestCode == 1022) {
                        onCorrectPassportData(data.getBooleanExtra("is_correct", false))
                    } else {
                        if (data.getBooleanExtra("is_correct", false)) {
                            InformationDialogFragment.show(
                                childFragmentManager,
                                "InformationDialogFragment", null,
                                getString(R.string.msg_request_update_documents_sent)
                            )
                        } else {
                            InformationDialogFragment.show(
                                childFragmentManager,
                                "InformationDialogFragment", null,
                                getString(R.string.msg_auth_document_missed)
                            )
                        }
                    }
                }
            } else if (requestCode == 1172) {
                // The cached code is cleared because the edit may change what the server allows.
                // The presenter receives the new email and its state from the result.
                correctionAllowedCode = null
                presenter.onSentEmailConfirmation(
                    EditEmailFragment.getEmail(data),
                    EditEmailFragment.getEmailState(data)
                )
            } else if (requestCode == 1195) {
                correctionAllowedCode = null
                presenter.onAddressChanged(
                    EditAddressFragment.getAddress(data),
                    EditAddressFragment.getAddressDetails(data),
                    EditAddressFragment.getAddressStatus(data)
                )
            } else if (requestCode == 1194) {
                correctionAllowedCode = null
                presenter.onPhoneChanged(
                    EditPhoneFragment.getPhone(data),
                    EditPhoneFragment.getPhoneStatus(data)
                )
            } else if (requestCode == 1175) {
                // Only the stored profile is dropped; the rows are not rebound here.
                if (data != null && "refresh_profile" == data.action) {
                    profile = null
                }
            }
        }
    }

    /**
     * Shows progress on subscribe and hides it on either outcome. A true result opens
     * LoginActivity and finishes the host activity, a false one only hides progress, and errors go
     * to ErrorConsumer.processThrowable with a logout message.
     */
    private fun logout() {
        addDisposable(1015,
            profileManager.logout()
                .doOnSubscribe { disposable: Disposable? -> showProgress() }
                .subscribe({ success: Boolean? ->
                    hideProgress()
                    if (success!!) {
                        val activity: FragmentActivity? = activity
                        // The activity can be gone by the time the response arrives; then nothing
                        // is started.
                        if (activity != null) {
                            LoginActivity.start(activity)
                            activity.finish()
                        }
                    }
                }) { throwable: Throwable ->
                    hideProgress()
                    ErrorConsumer.processThrowable(
                        throwable,
                        getString(R.string.error_logout)
                    )
                })
    }

    /**
     * Reached from the No answer and from the mistake dialog. When passportData is explicitly
     * false, only the request-sent message appears. Otherwise wards go to the presenter and other
     * profiles into the correction chain.
     */
    private fun onSelectIncorrectDocument() {
        if (profile != null && profile!!.confirmations != null && profile!!.confirmations!!
                .passportData != null && !profile!!.confirmations!!.passportData!!
        ) {
            InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment", null,
                getString(
                    if (profile != null && profile!!.ward) R.string.msg_request_update_passport_sent else R.string.msg_request_update_documents_sent
                )
            )
        } else {
            if (profile != null && profile!!.ward) {
                sendWardMistakeData()
            } else {
                correctDocumentData()
            }
        }
    }

    private fun sendWardMistakeData() {
        // The presenter receives the chosen type and may answer through openFeedbackInput or
        // showInformationDialog.
        if (confirmationType != null) presenter.onClickUnconfirmed(confirmationType!!)
    }

    /**
     * Any type other than SNILS, including null, sends a passport confirmation. The Observable is
     * wrapped with Single.fromObservable, which needs exactly one emitted item. On true, the
     * profile is reread from profileManager.cachedProfile, both rows are rebound and the presenter
     * gets the same profile. On false nothing is shown.
     */
    private fun sendConfirmation(confirmationType: ConfirmationType?) {
        val observable =
            if (confirmationType === ConfirmationType.SNILS) profileManager.sendSnilsConfirmation(
                true,
                null,
                null
            ) else profileManager.sendPassportConfirmation(true, null, null)
        sendSingleWithProgress(Single.fromObservable(observable), object : Consumer<Disposable?> {
            override fun accept(t: Disposable?) {
                showProgress()
            }
        }, object : Consumer<Boolean?> {
            override fun accept(success: Boolean?) {
                if (success!!) {
                    profile = profileManager.cachedProfile
                    bindPassport(
                        profile?.confirmations,
                        profile?.pbdDocument,
                        profile != null && profile!!.ward
                    )
                    bindSnils(profile?.confirmations, profile?.snils, profile != null && profile!!.ward)
                    presenter.setProfile(profile)
                }
            }
        }, getErrorConsumer(R.string.error_send_confirmation))
    }

    /**
     * With a null or empty list, or no entry whose fifth component is set, the title is
     * ttl_my_data. For example, a first matching entry with the fourth component also set gives
     * ttl_data.
     */
    override fun getTitle(resources: Resources): CharSequence {
        val list = App.getInstance().dataStorage.wardProfilesList
        if (list != null) {
            // the first profile with the fifth component set decides the title
            for (profile in list) {
                if (profile.component5()) {
                    if (profile.component4()) {
                        return resources.getString(R.string.ttl_data)
                    }
                    return resources.getString(R.string.ttl_my_data)
                }
            }
        }
        return resources.getString(R.string.ttl_my_data)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Existing items are removed first, so the menu shows only the user_data items.
        menu.clear()
        inflater.inflate(R.menu.user_data, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The exit question's answer arrives under tagConfirmExit and triggers logout. The base
        // result is returned even for the handled item.
        if (id == R.id.actionChangeUser) {
            ConfirmationDialogFragment.show(
                childFragmentManager,
                tagConfirmExit,
                null,
                getString(R.string.question_exit_profile),
                getString(R.string.btn_yes).uppercase(Locale.ROOT)
            )
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClickOms() {
        replaceFragment(PolicyOMSFragment(), true)
    }

    /**
     * Request code 1175 ties the MO screen's result to the refresh_profile branch in
     * onActivityResult.
     */
    private fun onClickMo() {
        replaceFragment(
            MoAttachmentsFragment.newInstance(
                this,
                1175
            ), true
        )
    }

    private fun onClickInfoToDoctor() {
        replaceFragment(InfoForDoctorFragment.newInstance(), true)
    }

    private fun onClickNotificationsSettings() {
        replaceFragment(NotificationsSettingsFragment(), true)
    }

    /**
     * The error layout is hidden before progress shows, so a retry panel from an earlier failure
     * does not stay visible during loading.
     */
    override fun showProgress() {
        if (binding != null && binding!!.errorLayout != null && binding!!.errorLayout.root != null) {
            binding!!.errorLayout.root.visibility = View.GONE
        }
        super.showProgress()
    }

    /**
     * Delegates to the two-argument overload with null as its second argument.
     */
    override fun showError(error: CharSequence?) {
        showError(error, null)
    }

    /**
     * The presenter may call this after the fragment lost its context; then nothing is shown.
     */
    override fun showConfirmationError(errorRes: Int) {
        val context = context
        if (context != null) {
            showError(context.getString(errorRes))
        }
    }

    override fun showInformationDialog(stringResId: Int) {
        val context = context
        if (context != null) {
            InformationDialogFragment.show(
                childFragmentManager,
                "InformationDialogFragment", null, context.getString(stringResId)
            )
        }
    }

    /**
     * Presenter-driven version of sendMistakeData that lets the presenter decide on phone input.
     * It uses the same request codes, so results return through the same onActivityResult
     * branches. A null type opens nothing.
     */
    override fun openFeedbackInput(confirmationType: ConfirmationType?, withPhoneInput: Boolean) {
        when (confirmationType) {
            ConfirmationType.SNILS ->
                replaceFragment(
                    ConfirmationFeedbackFragment.newSnilsInstance(
                        this,
                        1165,
                        withPhoneInput
                    ),
                    true
                )

            ConfirmationType.PASSPORT ->
                replaceFragment(
                    ConfirmationFeedbackFragment.newPassportDataInstance(
                        this,
                        1022,
                        withPhoneInput
                    ),
                    true
                )

            ConfirmationType.DOCUMENTS ->
                replaceFragment(
                    ConfirmationFeedbackFragment.newDocumentDataInstance(
                        this,
                        1022,
                        withPhoneInput
                    ),
                    true
                )

            else -> {}
        }
    }

    /**
     * Visibility of the wards link is decided by the presenter.
     */
    override fun bindWardsVisibility(visible: Boolean) {
        if (binding != null && binding!!.textViewWards != null) {
            binding!!.textViewWards.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reverted by showProgress, which hides this layout again when a retry starts loading.
     */
    override fun showErrorLayout() {
        if (binding != null && binding!!.errorLayout != null && binding!!.errorLayout.root != null) {
            binding!!.errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun showLoadProfileFailedError() {
        showError(getString(R.string.error_update_profile))
    }

    override fun hideContent() {
        if (binding != null && binding!!.content != null) {
            binding!!.content!!.visibility = View.GONE
        }
    }

    /**
     * UserDataView's default implementation is chosen explicitly over the base class's version of
     * this method.
     */
    override fun showApiError(error: String?) {
        super<UserDataView>.showApiError(error)
    }

    override fun openWards() {
        replaceFragment(WardsFragment(), true)
    }

    /**
     * The value is set even when the row is hidden, so later showing the row needs no rebind.
     * bindBirthDate and bindSex below follow the same pattern.
     */
    override fun bindFullName(fullName: String?, visible: Boolean) {
        if (binding != null && binding!!.itemFio != null) {
            binding!!.itemFio.setValue(fullName)
            setVisible(binding!!.itemFio, visible)
        }
    }

    override fun bindBirthDate(birthDate: String?, visible: Boolean) {
        if (binding != null && binding!!.itemBirthday != null) {
            binding!!.itemBirthday.setValue(birthDate)
            setVisible(binding!!.itemBirthday, visible)
        }
    }

    override fun bindSex(sex: String?, visible: Boolean) {
        if (binding != null && binding!!.itemSex != null) {
            binding!!.itemSex.setValue(sex)
            setVisible(binding!!.itemSex, visible)
        }
    }

    private fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the value text changes; the confirmation message is handled separately by
     * hideEmailConfirmation and the two bindEmail* state methods.
     */
    override fun bindEmail(email: String?) {
        if (binding != null && binding!!.layoutEmail != null && binding!!.layoutEmail.textViewValue != null) {
            binding!!.layoutEmail.textViewValue.text = email
        }
    }

    override fun hideEmailConfirmation() {
        if (binding != null && binding!!.layoutEmail != null && binding!!.layoutEmail.textViewMessage != null) {
            binding!!.layoutEmail.textViewMessage.visibility = View.GONE
        }
    }

    /**
     * Confirmed and unconfirmed states differ only in message text and the verified or no_verified
     * color. Each call makes the message visible again after hideEmailConfirmation.
     */
    override fun bindEmailConfirmed() {
        if (binding != null && binding!!.layoutEmail != null && binding!!.layoutEmail.textViewMessage != null) {
            binding!!.layoutEmail.textViewMessage.setText(R.string.email_state_confirmed)
            binding!!.layoutEmail.textViewMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.verified
                )
            )
            binding!!.layoutEmail.textViewMessage.visibility = View.VISIBLE
        }
    }

    override fun bindEmailNoConfirmation() {
        if (binding != null && binding!!.layoutEmail != null && binding!!.layoutEmail.textViewMessage != null) {
            binding!!.layoutEmail.textViewMessage.setText(R.string.email_state_non_confirmed)
            binding!!.layoutEmail.textViewMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.no_verified
                )
            )
            binding!!.layoutEmail.textViewMessage.visibility = View.VISIBLE
        }
    }

    /**
     * Request code 1172 routes the result to presenter.onSentEmailConfirmation and clears the
     * cached correction code.
     */
    override fun editEmail(email: String?, emailState: EmailState?) {
        replaceFragment(
            EditEmailFragment.newInstance(
                this,
                1172,
                email,
                emailState
            ), true
        )
    }

    /**
     * The message is formatted with the address and parsed as HTML, so the string resource can
     * carry markup around it.
     */
    override fun showEmailConfirmationCodeSent(email: String) {
        InformationDialogFragment.show(
            childFragmentManager,
            "InformationDialogFragment",
            getString(R.string.ttl_attention), Html.fromHtml(
                getString(
                    R.string.msg_email_confirmation_code_sent_successful, email
                )
            )
        )
    }

    /**
     * Only the value text changes; the phone status message is handled by hidePhoneStatus and the
     * two bindPhone* state methods.
     */
    override fun bindPhone(phone: String?) {
        if (binding != null && binding!!.layoutPhone != null && binding!!.layoutPhone.textViewValue != null) {
            binding!!.layoutPhone.textViewValue.text = phone
        }
    }

    override fun hidePhoneStatus() {
        if (binding != null && binding!!.layoutPhone != null && binding!!.layoutPhone.textViewMessage != null) {
            binding!!.layoutPhone.textViewMessage.visibility = View.GONE
        }
    }

    /**
     * Same pattern as the email state methods: message text and color change, then the message is
     * made visible.
     */
    override fun bindPhoneConfirmed() {
        if (binding != null && binding!!.layoutPhone != null && binding!!.layoutPhone.textViewMessage != null) {
            binding!!.layoutPhone.textViewMessage.setText(R.string.phone_state_confirmed)
            binding!!.layoutPhone.textViewMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.verified
                )
            )
            binding!!.layoutPhone.textViewMessage.visibility = View.VISIBLE
        }
    }

    override fun bindPhoneNonConfirmed() {
        if (binding != null && binding!!.layoutPhone != null && binding!!.layoutPhone.textViewMessage != null) {
            binding!!.layoutPhone.textViewMessage.setText(R.string.phone_state_non_confirmed)
            binding!!.layoutPhone.textViewMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.no_verified
                )
            )
            binding!!.layoutPhone.textViewMessage.visibility = View.VISIBLE
        }
    }

    /**
     * Request code 1194 routes the result to presenter.onPhoneChanged and clears the cached
     * correction code.
     */
    override fun editPhone(phone: String?, phoneStatus: PhoneStatus?) {
        replaceFragment(
            EditPhoneFragment.newInstance(
                this,
                1194,
                phone,
                phoneStatus
            ), true
        )
    }

    /**
     * Only the value text changes; the address status message is handled by hideAddressStatus and
     * the two bindAddress* state methods.
     */
    override fun bindAddress(address: String?) {
        if (binding != null && binding!!.layoutAddress != null && binding!!.layoutAddress.textViewValue != null) {
            binding!!.layoutAddress.textViewValue.text = address
        }
    }

    override fun hideAddressStatus() {
        if (binding != null && binding!!.layoutAddress != null && binding!!.layoutAddress.textViewMessage != null) {
            binding!!.layoutAddress.textViewMessage.visibility = View.GONE
        }
    }

    /**
     * Same pattern as the email and phone state methods: message text and color change, then the
     * message is made visible.
     */
    override fun bindAddressConfirmed() {
        if (binding != null && binding!!.layoutAddress != null && binding!!.layoutAddress.textViewMessage != null) {
            binding!!.layoutAddress.textViewMessage.setText(R.string.address_state_confirmed)
            binding!!.layoutAddress.textViewMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.verified
                )
            )
            binding!!.layoutAddress.textViewMessage.visibility = View.VISIBLE
        }
    }

    override fun bindAddressNonConfirmed() {
        if (binding != null && binding!!.layoutAddress != null && binding!!.layoutAddress.textViewMessage != null) {
            binding!!.layoutAddress.textViewMessage.setText(R.string.address_state_non_confirmed)
            binding!!.layoutAddress.textViewMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.no_verified
                )
            )
            binding!!.layoutAddress.textViewMessage.visibility = View.VISIBLE
        }
    }

    /**
     * Request code 1195 routes the result to presenter.onAddressChanged with the new line, details
     * and status, and clears the cached correction code.
     */
    override fun editAddress(
        addressLine: String?,
        address: Address?,
        addressStatus: AddressStatus?
    ) {
        replaceFragment(
            EditAddressFragment.newInstance(
                this,
                1195,
                addressLine,
                address,
                addressStatus
            ), true
        )
    }
}
