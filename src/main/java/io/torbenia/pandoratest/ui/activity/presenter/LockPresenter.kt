/*
 * Runs a pin-code lock screen through three steps: creating a pin, confirming it, and unlocking
 * with it. setPreferences picks the first step from whether a pin is already stored. addDigit
 * sends each key to the handler for the current step, which collects up to PIN_CODE_LENGTH digits
 * and acts once the entry is full. A confirmed pin is stored encrypted. Unlocking checks either
 * the encrypted value or the older salted hash, and a matching hash is rewritten in the encrypted
 * form. The step, both entries and the preferences are shared by every handler, and bindStep
 * copies them to the view whenever one is attached.
 */
package io.torbenia.pandoratest.ui.activity.presenter

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.ui.activity.view.LockView
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.util.CryptographyManager
import io.torbenia.pandoratest.util.equals
import io.torbenia.pandoratest.util.isEmpty
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.crypto.Cipher

class LockPresenter(
    private val profileManager: ProfileManager,
    private val cryptographyManager: CryptographyManager
) : BasePresenter<LockView>() {

    /**
     * Stays null until setPreferences runs. While it is null, addDigit ignores keys and bindStep
     * shows no step state.
     */
    private var step: Step? = null
    /**
     * Holds the digits typed during setup and during unlock. During confirmation it keeps the
     * first entry, which the confirmation is compared against.
     */
    private var pinCode: String? = null
    private var confirmation: String? = null

    private var preferences: SharedPreferences? = null

    private var isBiometricEnabled = false

    // A non-empty salt means the pin code is still stored as a salted hash
    private val isDeprecatedPinCode: Boolean
        get() = preferences?.getString(KEY_PASSWORD_SALT, "")?.isNotEmpty() ?: false

    /**
     * Biometrics are offered only when they are enabled, the stored pin uses the encrypted format
     * rather than the salted one, and the screen is unlocking.
     */
    private val isFingerprintEnabled: Boolean
        get() = isBiometricEnabled && !isDeprecatedPinCode && step === Step.UNLOCK

    private val text: String?
        get() = if (step === Step.CONFIRMATION) confirmation else pinCode

    /**
     * Uses the main looper, so the delayed step change in onSetupAddDigit runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    enum class Step {
        SETUP, CONFIRMATION, UNLOCK
    }

    fun setBiometricEnabled(isBiometricEnabled: Boolean) {
        this.isBiometricEnabled = isBiometricEnabled
        bindBiometricEnabled()
    }

    fun setPreferences(preferences: SharedPreferences?) {
        this.preferences = preferences
        // A null preferences object or an empty stored value both count as having no pin, so the
        // screen starts in SETUP.
        step = if (preferences.hasPinCode) Step.UNLOCK else Step.SETUP
        bindStep()
    }

    private fun getPinCode(preferences: SharedPreferences?): String? {
        return preferences?.getString(KEY_PIN_CODE, null)
    }

    private val SharedPreferences?.hasPinCode: Boolean
        get() = !getPinCode(this).isNullOrEmpty()

    /**
     * Back during confirmation restarts setup and clears the stored pin. In any other step it
     * returns false, leaving the back press to the caller.
     */
    fun isBackPressedConsumed(context: Context): Boolean {
        val consumed = step === Step.CONFIRMATION
        if (consumed) resetPinCode(context)

        return consumed
    }

    /**
     * The view is attached before binding, so the step state and the biometric dialog reach it.
     */
    fun attachView(context: Context, lockView: LockView) {
        super.attach(lockView)
        bindStep()
        openBiometricDialog(context)
    }

    private fun openBiometricDialog(context: Context) {
        if (isFingerprintEnabled && step === Step.UNLOCK) {
            // The dialog receives a decrypt cipher, and isCorrectPinCode(context, cipher) later
            // uses that cipher to check the stored value.
            view?.openBiometricDialog(cryptographyManager.getPinCodeDecryptCipher(context))
        }
    }

    private fun bindBiometricEnabled() {
        view?.bindBiometricEnabled(isFingerprintEnabled)
    }

    private fun bindStep() {
        bindBiometricEnabled()

        view?.run {
            hideError()
            bindHomeButtonVisible(step === Step.CONFIRMATION)
            bindInput(text)
            bindResetVisible(step === Step.UNLOCK)

            when (step) {
                Step.SETUP -> showSetupState()

                Step.CONFIRMATION -> showConfirmationState()

                Step.UNLOCK -> showUnlockState(isBiometricEnabled)

                null -> {}
            }
        }
    }

    /**
     * Passing null takes the remove branch of setPinCode, so the stored pin is deleted as well as
     * the typed entries.
     */
    fun resetPinCode(context: Context) {
        setPinCode(context, null)

        step = Step.SETUP
        confirmation = null
        pinCode = null

        bindStep()
    }

    /**
     * Because of onErrorReturnItem(false), a failed logout still emits a value. The first callback
     * ignores that value, so the pin is removed and logout is reported in both cases.
     */
    fun resetAndLogout() {
        profileManager.logout()
            .doOnSubscribe { view?.showProgress() }
            .onErrorReturnItem(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                preferences?.removePinCode()

                view?.hideProgress()
                view?.notifyLogoutSuccessful()
            }, {
                view?.hideProgress()
            })
            .run(::addDisposable)
    }

    private fun setPinCode(context: Context, pinCode: String?) {
        // Any other length, including null, removes the stored pin instead of saving it.
        if (pinCode?.length == PIN_CODE_LENGTH) {
            preferences?.setPinCode(context, pinCode)
        } else {
            preferences?.removePinCode()
        }
    }

    /**
     * Stores the encrypted form of the pin. commit writes synchronously and returns whether the
     * write succeeded, which the callers ignore.
     */
    private fun SharedPreferences.setPinCode(context: Context, newPinCode: String?): Boolean {
        return edit()
            .putString(KEY_PIN_CODE, cryptographyManager.encryptPinCode(context, newPinCode))
            .commit()
    }

    private fun SharedPreferences.removePinCode(): Boolean {
        return edit().remove(KEY_PIN_CODE).commit()
    }

    private fun onSetupAddDigit(digit: CharSequence) {
        // formatPinCode cuts the entry to PIN_CODE_LENGTH. For example, "12345" plus "6" stays
        // "12345", so extra keys are dropped.
        pinCode = formatPinCode((pinCode ?: "") + digit)
        bindInput()

        if (isValidPinCode(pinCode)) {
            // The step changes at once, so any key pressed during the delay already goes to
            // confirmation. The view is rebound after NEW_STEP_DELAY ms so the last digit stays
            // visible, and the rebind is skipped if the view has detached.
            step = Step.CONFIRMATION
            handler.postDelayed({
                if (isAttached()) bindStep()
            }, NEW_STEP_DELAY.toLong())
        }
    }

    private fun onConfirmationAddDigit(context: Context, digit: CharSequence) {
        confirmation = formatPinCode((confirmation ?: "") + digit)
        bindInput()

        if (isValidPinCode(confirmation)) {
            // A mismatch leaves both entries full. Further digits are truncated away until
            // removeDigit shortens the confirmation.
            if (pinCode.equals(confirmation)) {
                setPinCode(context, pinCode)

                view?.notifySetupSuccessful()
            } else {
                view?.showErrorNotEquals()
            }
        }
    }

    private fun onUnlockAddDigit(context: Context, digit: CharSequence) {
        pinCode = formatPinCode((pinCode ?: "") + digit)
        bindInput()

        if (isValidPinCode(pinCode)) {
            // A wrong pin keeps the full entry, so digits must be removed before another attempt
            // can be made.
            if (isCorrectPinCode(context, pinCode)) {
                view?.notifyUnlockSuccessful()
            } else {
                view?.showErrorIncorrect()
            }
        }
    }

    private fun bindInput() {
        view?.bindInput(if (step === Step.CONFIRMATION) confirmation else pinCode)
    }

    fun addDigit(context: Context, digit: CharSequence) {
        // Clears any earlier mismatch or incorrect-pin error on every key press.
        view?.hideError()

        when (step) {
            Step.SETUP -> onSetupAddDigit(digit)
            Step.CONFIRMATION -> onConfirmationAddDigit(context, digit)
            Step.UNLOCK -> onUnlockAddDigit(context, digit)
            else -> { }
        }
    }

    fun removeDigit() {
        view?.hideError()

        if (step === Step.CONFIRMATION) {
            // Drops the last character, and an empty or null entry becomes null. For example,
            // "123" becomes "12".
            confirmation = if (confirmation.isNullOrEmpty()) null else confirmation!!.substring(0, confirmation!!.length - 1)
        } else {
            pinCode = if (pinCode.isNullOrEmpty()) null else pinCode!!.substring(0, pinCode!!.length - 1)
        }

        bindInput()
    }

    private fun isCorrectPinCode(context: Context, pinCode: String?): Boolean {
        // A legacy hash that matches is rewritten in the encrypted form and its salt is removed.
        // Later unlocks then take the decrypt path below, and biometrics become available.
        if (isDeprecatedPinCode) {
            val correct = isCorrectPinCode(pinCode)
            if (correct) {
                updatePinCode(context, pinCode)
            }
            return correct
        }

        return cryptographyManager.decryptPinCode(context, getPinCode(preferences)).equals(pinCode)
    }

    fun onClickFingerprint(context: Context) {
        openBiometricDialog(context)
    }

    fun isCorrectPinCode(context: Context, cipher: Cipher?): Boolean {
        // Decrypts the stored value with the cipher unlocked by the biometric dialog. The result
        // is compared with the value decrypted through cryptographyManager.
        return cipher?.let { CryptographyManager.decrypt(it, getPinCode(preferences)) }
            .equals(cryptographyManager.decryptPinCode(context, getPinCode(preferences)))
    }

    private fun updatePinCode(context: Context, pinCode: String?) {
        preferences?.edit()?.run {
            // This is the same key as KEY_PASSWORD_SALT. Removing it makes isDeprecatedPinCode
            // false.
            remove("password_salt")
            remove(KEY_PIN_CODE)
            commit()
        }
        setPinCode(context, pinCode)
    }

    @Deprecated("")
    private fun isCorrectPinCode(pinCode: String?): Boolean {
        val salt = preferences?.getString(KEY_PASSWORD_SALT, "")

        // The legacy format stores sha256 of salt, pin and salt joined together. For example, salt
        // "s" and pin "12345" hash "s12345s".
        return getPinCode(preferences).equals(CryptographyManager.sha256(salt + pinCode + salt))
    }

    companion object {
        private const val KEY_PASSWORD_SALT = "password_salt"
        private const val KEY_PIN_CODE = "pin_code"
        private const val PIN_CODE_LENGTH = 5
        private const val NEW_STEP_DELAY = 500

        /**
         * Entries longer than PIN_CODE_LENGTH are truncated to it, and shorter entries are
         * returned unchanged.
         */
        private fun formatPinCode(pinCode: String): String {
            if (pinCode.isEmpty()) {
                return ""
            }

            return if (pinCode.length > PIN_CODE_LENGTH) pinCode.substring(0, PIN_CODE_LENGTH) else pinCode
        }

        private fun isValidPinCode(pinCode: String?): Boolean {
            return pinCode?.length == PIN_CODE_LENGTH
        }

        @JvmStatic
        fun removePinCode(sharedPreferences: SharedPreferences?) {
            sharedPreferences?.edit()?.remove(KEY_PIN_CODE)?.commit()
        }

        @JvmStatic
        fun hasPinCode(sharedPreferences: SharedPreferences?): Boolean {
            return !sharedPreferences?.getString(KEY_PIN_CODE, null).isNullOrEmpty()
        }
    }
}
