/*
 * PIN lock screen, started for a result, that finishes with RESULT_OK once a PIN is set up, a
 * correct PIN is entered or a biometric check passes. It serves as the view for LockPresenter:
 * digit, backspace, back and up events go to the presenter, which calls back through the LockView
 * methods to switch between setup, confirmation and unlock states, fill the PIN dots and report
 * errors. Biometric unlock runs a BiometricPrompt on a cipher supplied by the presenter and hands
 * the unlocked cipher back for the PIN check. A confirmed reset logs out and opens the login
 * screen.
 */
package io.torbenia.pandoratest.ui.activity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.AcLockBinding;
import io.torbenia.pandoratest.ui.activity.presenter.LockPresenter;
import io.torbenia.pandoratest.ui.activity.view.LockView;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ProgressDialog;
import io.torbenia.pandoratest.ui.view.CheckableImageView;
import io.torbenia.pandoratest.ui.view.KeyboardButton;
import io.torbenia.pandoratest.util.CryptographyManager;
import io.torbenia.pandoratest.util.ResourcesUtils;

import javax.crypto.Cipher;

public class LockActivity extends AppCompatActivity implements LockView {

    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;
    /**
     * Serves as both the reset dialog's tag and the fragment result key of the listener that calls
     * resetAndLogout.
     */
    private final String tagConfirmResetPinCode = "tag_confirm_reset_pin_code";

    /**
     * Built while the activity is constructed, so App's profile manager must already be available
     * then.
     */
    private final LockPresenter presenter = new LockPresenter(
            App.getInstance().getProfileManager(),
            CryptographyManager.getInstance());

    private AcLockBinding binding;

    /**
     * The result is delivered to the fragment rather than to its host activity.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), LockActivity.class), requestCode, Bundle.EMPTY);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LockActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewResetPin.setOnClickListener(v -> onClickReset());
        binding.btnFingerprint.setOnClickListener(v -> onClickFingerprint());
        binding.btnBackspace.setOnClickListener(v -> onClickBackspace());

        App.getInstance().getSurveyManager().clearSurveysCache();

        setSupportActionBar(binding.toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(ResourcesUtils.getDrawable(this, R.drawable.ic_arrow_back, R.color.colorAccent));
            ab.setTitle(null);
        }

        // Only KeyboardButton children get a digit listener; each listener sends the value of its
        // own captured button to the presenter as a string.
        for (int i = 0; i < binding.gridKeyboard.getChildCount(); i++) {
            final View v = binding.gridKeyboard.getChildAt(i);

            if (v instanceof KeyboardButton) {
                v.setOnClickListener(v1 -> {
                    if (v1 instanceof KeyboardButton) {
                        presenter.addDigit(LockActivity.this,
                                String.valueOf(((KeyboardButton) v).getValue()));
                    }
                });
            }
        }

        // Any result under this key triggers reset and logout, whatever the result bundle holds.
        getSupportFragmentManager().setFragmentResultListener(tagConfirmResetPinCode, this, (requestKey, result) -> presenter.resetAndLogout());

        // Callbacks run on the main executor, so they can update views directly.
        biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // Also called when the user taps the negative button to fall back to the PIN, so
                // that choice shows its message as an error.
                showError(errString);
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                // With no crypto object, or when the presenter rejects the cipher, this callback
                // shows nothing and the screen stays open.
                BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
                if (cryptoObject != null) {
                    if (presenter.isCorrectPinCode(LockActivity.this, cryptoObject.getCipher())) {
                        showSuccessMessage(getString(R.string.pin_code_recognized));
                        onUnlocked();
                    }
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // Called for an unmatched attempt while the prompt stays open, unlike
                // onAuthenticationError, which ends the prompt.
                showError(getString(R.string.pin_code_not_recognized));
            }
        });

        // The builder requires negative button text here because no device-credential fallback is
        // enabled.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.pin_confirm_fingerprint))
                .setSubtitle(getString(R.string.fingerprint_touch_scanner))
                .setNegativeButtonText(getString(R.string.button_unlock_using_pin_code))
                .build();

        // Preferences and biometric availability are passed in before attachView, so they are
        // already set when it runs.
        presenter.setPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        presenter.setBiometricEnabled(isBiometricEnabled());
        presenter.attachView(this, this);
    }

    private boolean isBiometricEnabled() {
        BiometricManager biometricManager = BiometricManager.from(this);
        // Only BIOMETRIC_SUCCESS enables the fingerprint path; every other status, listed or not,
        // returns false.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                // Can authenticate successfully
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // No biometric features available on this device
                return false;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                // Biometric features are currently unavailable
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // The user hasn't associated any biometric credentials with their account
                return false;
            default:
                return false;
        }
    }

    private void onClickReset() {
        ConfirmationDialogFragment.show(getSupportFragmentManager(), tagConfirmResetPinCode,
                getString(R.string.ttl_reset_pin_code), getString(R.string.question_reset_pin_code), getString(R.string.btn_reset), null, null);
    }

    private void onClickFingerprint() {
        hideError();
        presenter.onClickFingerprint(LockActivity.this);
    }

    private void onClickBackspace() {
        presenter.removeDigit();
    }

    /**
     * Unlike the CharSequence overload, this one leaves the success message visible. It adds a
     * one-shot transition listener that scrolls to the bottom once the layout animation ends, so
     * the error is brought into view. The listener removes itself so repeated errors don't stack
     * listeners.
     */
    public void showError(int resId) {
        binding.viewError.setText(getString(resId));
        binding.layoutContent.getLayoutTransition().addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                transition.removeTransitionListener(this);
                binding.nestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        // Shown only after the listener is added, so the transition this triggers is caught.
        binding.viewError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        binding.viewError.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showApiError(String message) {
        showError(message);
    }

    @Override
    public void showErrorNotEquals() {
        showError(R.string.error_pin_codes_not_equals);
    }

    @Override
    public void notifySetupSuccessful() {
        onUnlocked();
    }

    @Override
    public void notifyUnlockSuccessful() {
        onUnlocked();
    }

    @Override
    public void openBiometricDialog(Cipher cipher) {
        // Wrapping the presenter's cipher makes the prompt return it unlocked in
        // onAuthenticationSucceeded.
        biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
    }

    @Override
    public void notifyLogoutSuccessful() {
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void showErrorIncorrect() {
        showError(R.string.error_incorrect_pin_code);
    }

    private void hideMessage() {
        binding.viewMessage.setVisibility(View.INVISIBLE);
    }

    private void onUnlocked() {
        // The result is set before finish so the caller receives it. The transition override comes
        // after finish and slides this screen down with no enter animation.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    public void showSuccessMessage(CharSequence text) {
        binding.viewError.setVisibility(View.INVISIBLE);
        binding.viewMessage.setText(text);
        binding.viewMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        ProgressDialog.show(getSupportFragmentManager(), false);
    }

    @Override
    public void hideProgress() {
        ProgressDialog.dismiss(getSupportFragmentManager(), 0L);
    }

    @Override
    public void showError(CharSequence error) {
        binding.viewMessage.setVisibility(View.INVISIBLE);
        binding.viewError.setText(error);
        binding.viewError.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow calls the presenter's resetPinCode instead of navigating up, and the event
        // is always consumed.
        if (item.getItemId() == android.R.id.home) {
            presenter.resetPinCode(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The presenter may swallow back; otherwise the default handling finishes with
        // RESULT_CANCELED.
        if (!presenter.isBackPressedConsumed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void bindBiometricEnabled(boolean allowed) {
        binding.btnFingerprint.setVisibility(allowed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindInput(String value) {
        int digitsCount = value != null ? value.length() : 0;
        // The first digitsCount dots are checked. With four dots and value "12", dots 0 and 1 are
        // checked and 2 and 3 cleared; extra digits just check them all. Every child of layoutDots
        // must be a CheckableImageView for the cast.
        for (int i = 0, count = binding.layoutDots.getChildCount(); i < count; i++) {
            ((CheckableImageView) binding.layoutDots.getChildAt(i)).setChecked(digitsCount > i);
        }
    }

    @Override
    public void bindHomeButtonVisible(boolean visible) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(visible);
        }
    }

    @Override
    public void showSetupState() {
        hideError();
        hideMessage();
        binding.textAction.setText(R.string.pin_code_first_input);
    }

    @Override
    public void showConfirmationState() {
        hideError();
        hideMessage();
        binding.textAction.setText(R.string.pin_code_repeat_input);
    }

    @Override
    public void showUnlockState(boolean fingerprintAvailable) {
        hideError();
        hideMessage();
        // The prompt mentions fingerprint only when the presenter reports it available.
        binding.textAction.setText(fingerprintAvailable ? R.string.pin_code_input_or_fingerprint : R.string.pin_code_input);
    }

    @Override
    public void bindResetVisible(boolean visible) {
        // INVISIBLE keeps the reset link's space in the layout, unlike the fingerprint button,
        // which is set GONE.
        binding.viewResetPin.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
