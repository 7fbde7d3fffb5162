/*
 * Collects a free-text feedback comment, and optionally a phone number, for one of several
 * confirmation kinds chosen by the private Type enum. The static factories store the kind and the
 * phone flag in the arguments, and onCreate reads them back. Text watchers keep the phone and
 * feedback fields current and invalidate the menu, so the Send item's enabled state follows the
 * input. On Send, the SERVICE kind hands the text back to the target fragment in a result Intent,
 * which the static getPhone and getComment read. Every other kind posts it through the profile
 * manager and closes once the call completes.
 */
package io.torbenia.pandoratest.ui.fragment.account.confirmation_feedback;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentConfirmationFeedbackBinding;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher;
import io.torbenia.pandoratest.util.PhoneTextWatcher;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ConfirmationFeedbackFragment extends BaseFragment {
    /**
     * Bundle and Intent keys; PHONE and FEEDBACK are shared between the result Intent built here
     * and the static readers below.
     */
    private static final String TYPE = "type";
    private static final String WITH_PHONE_INPUT = "with_phone_input";
    private static final String PHONE = "phone";
    private static final String FEEDBACK = "feedback";

    private FragmentConfirmationFeedbackBinding binding;
    private Disposable disposable;
    private Type type;
    /**
     * Latest input from the watchers; both stay null until their field is first edited, which the
     * Send check and the private getPhone() both handle.
     */
    private String phone;
    private String feedback;
    private boolean withPhoneInput;

    public ConfirmationFeedbackFragment() {
        // Required empty public constructor
    }

    /**
     * Like the other factories, but merges the caller's arguments into the fragment's bundle.
     * Because the SERVICE result Intent copies all arguments, those extra entries travel back to
     * the target fragment along with the feedback. Nothing is merged when either bundle is null.
     */
    public static ConfirmationFeedbackFragment newServiceInstance(Fragment baseFragment, int targetRequestCode, boolean withPhoneInput, Bundle arguments) {
        ConfirmationFeedbackFragment fragment = newInstance(baseFragment, targetRequestCode, Type.SERVICE, withPhoneInput);

        Bundle bundle = fragment.getArguments();
        if (bundle != null && arguments != null) {
            bundle.putAll(arguments);
        }
        return fragment;
    }

    public static ConfirmationFeedbackFragment newPassportDataInstance(Fragment baseFragment, int targetRequestCode, boolean withPhoneInput) {
        return newInstance(baseFragment, targetRequestCode, Type.SEND_PASSPORT_DATA, withPhoneInput);
    }

    public static ConfirmationFeedbackFragment newSnilsInstance(Fragment baseFragment, int targetRequestCode, boolean withPhoneInput) {
        return newInstance(baseFragment, targetRequestCode, Type.SNILS, withPhoneInput);
    }

    public static ConfirmationFeedbackFragment newDocumentDataInstance(Fragment baseFragment, int targetRequestCode, boolean withPhoneInput) {
        return newInstance(baseFragment, targetRequestCode, Type.DOCUMENT, withPhoneInput);
    }

    public static ConfirmationFeedbackFragment newMoInstance(Fragment baseFragment, int targetRequestCode, boolean withPhoneInput) {
        return newInstance(baseFragment, targetRequestCode, Type.MO, withPhoneInput);
    }


    public static ConfirmationFeedbackFragment newDentalMoInstance(Fragment baseFragment, int targetRequestCode, boolean withPhoneInput) {
        return newInstance(baseFragment, targetRequestCode, Type.DENTAL_MO, withPhoneInput);
    }

    /**
     * Shared by all factories: sets the target fragment and request code used by setResult. It
     * writes the kind and the phone flag only when getArguments() yields a bundle; otherwise
     * onCreate leaves type null and withPhoneInput false.
     */
    private static ConfirmationFeedbackFragment newInstance(Fragment baseFragment, int targetRequestCode, Type type, boolean withPhoneInput) {
        ConfirmationFeedbackFragment fragment = new ConfirmationFeedbackFragment();
        fragment.setTargetFragment(baseFragment, targetRequestCode);
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            bundle.putSerializable(ConfirmationFeedbackFragment.TYPE, type);
            bundle.putBoolean(ConfirmationFeedbackFragment.WITH_PHONE_INPUT, withPhoneInput);
        }
        return fragment;
    }

    /**
     * Reads a SERVICE result on the target side. Returns null for a null Intent, or when no phone
     * was put, which happens whenever the fragment was created without phone input.
     */
    public static String getPhone(Intent data) {
        if (data == null) return null;

        return data.getStringExtra(PHONE);
    }

    public static String getComment(Intent data) {
        if (data == null) return null;

        return data.getStringExtra(FEEDBACK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = (Type) bundle.getSerializable(TYPE);
            withPhoneInput = bundle.getBoolean(ConfirmationFeedbackFragment.WITH_PHONE_INPUT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConfirmationFeedbackBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The default hint and title cover DOCUMENT, MO, DENTAL_MO and SNILS; only the passport
        // and service kinds override them.
        String hint = getString(R.string.hint_inaccuracy_in_information);

        if (type == Type.SEND_PASSPORT_DATA) hint = getString(R.string.hint_send_data);
        else if (type == Type.SERVICE) hint = getString(R.string.hint_service_data);

        binding.textViewAttention.setVisibility(type == Type.SERVICE ? View.VISIBLE : View.GONE);
        binding.editTextPhone.setVisibility(withPhoneInput ? View.VISIBLE : View.GONE);
        // Each edit refreshes the stored value and invalidates the menu so onPrepareOptionsMenu
        // re-evaluates Send.
        binding.editTextPhone.addTextChangedListener((SimpleTextWatcher) s -> {
            phone = s.toString().trim();
            invalidateOptionsMenu();
        });

        binding.editTextFeedback.setHint(hint);
        binding.editTextFeedback.addTextChangedListener((SimpleTextWatcher) s -> {
            // Trims the text and then strips symbols rejected by
            // StringUtils.clearNonAcceptableSymbolsUtf8, so the stored feedback can differ from
            // what is shown on screen.
            feedback = StringUtils.clearNonAcceptableSymbolsUtf8(s.toString().trim());
            invalidateOptionsMenu();
        });
        // Focus and the forced keyboard go to the feedback field, the only input shown for every
        // kind.
        binding.editTextFeedback.requestFocus();
        UIUtils.showKeyboardForced(getActivity(), binding.editTextFeedback);
    }

    @Nullable
    @Override
    public CharSequence getTitle(@NonNull Resources res) {
        String title = res.getString(R.string.ttl_description);
        if (type == Type.SEND_PASSPORT_DATA) title = res.getString(R.string.ttl_description_data);
        else if (type == Type.SERVICE) title = res.getString(R.string.ttl_description_services);

        return title;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves the menu holding only the confirmation_feedback items.
        menu.clear();
        inflater.inflate(R.menu.confirmation_feedback, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItemSend = menu.findItem(R.id.actionSend);
        // Send is enabled only with non-blank feedback and, when phone input is shown, a phone
        // that PhoneTextWatcher.isValidPhone accepts. For example, with the phone field hidden,
        // any non-blank comment enables it.
        boolean isEnabled = (!withPhoneInput || PhoneTextWatcher.isValidPhone(phone))
                && StringUtils.trimNotNull(feedback).length() > 0;
        menuItemSend.setEnabled(isEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.actionSend) {
            UIUtils.hideKeyboard(getContext(), binding.editTextFeedback);
            // SERVICE is not sent from here: it returns the arguments, the feedback and the
            // cleaned phone to the target fragment and goes back, while every other kind goes
            // through sendFeedback.
            if (type != Type.SERVICE) {
                sendFeedback(feedback);
            } else {
                Intent intent = new Intent();
                intent.putExtras(getArguments());
                intent.putExtra(FEEDBACK, feedback);
                if (withPhoneInput) intent.putExtra(PHONE, getPhone());
                setResult(AppCompatActivity.RESULT_OK, intent);
                pressBack();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows progress on subscribe. An error hides progress and shows a generic message, leaving
     * the screen open for another try. Emitted values are ignored; only completion sets RESULT_OK
     * with an empty Intent and pops the back stack. The subscription is kept so onDestroyView can
     * dispose it.
     */
    private void sendFeedback(String feedback) {
        disposable = makeFeedbackObservable(false, feedback)
                .doOnSubscribe(disposable1 -> showProgress())
                .doOnError(error -> hideProgress())
                .subscribe(
                        result -> {
                        },
                        error -> showError(getString(R.string.error_send_information)),
                        () -> {
                            hideProgress();
                            setResult(AppCompatActivity.RESULT_OK, new Intent());
                            popBackStack();
                        }
                );
    }

    /**
     * Maps the kind to a profile-manager call, with isConfirm always false as passed by
     * sendFeedback; passport and document share one call. SERVICE has no branch and yields null,
     * but onOptionsItemSelected never routes SERVICE here.
     */
    private Observable<Boolean> makeFeedbackObservable(boolean isConfirm, String feedback) {
        switch (type) {
            case SEND_PASSPORT_DATA:
            case DOCUMENT:
                return getProfileManager().sendPassportConfirmation(isConfirm, feedback, getPhone());
            case MO:
                return getProfileManager().sendMoConfirmation(isConfirm, feedback, getPhone());
            case DENTAL_MO:
                return getProfileManager().sendDentalMoConfirmation(isConfirm, feedback, getPhone());
            case SNILS:
                return getProfileManager().sendSnilsConfirmation(isConfirm, feedback, getPhone());
        }

        return null;
    }

    /**
     * Runs the typed phone through PhoneTextWatcher.clearNonDigits and drops the first character
     * of the result. A null or empty phone gives null, so the send calls and the result Intent
     * receive null when nothing was typed.
     */
    private String getPhone() {
        String result = null;
        String phone = this.phone;
        if (phone != null && !phone.isEmpty()) {
            result = PhoneTextWatcher.clearNonDigits(phone).substring(1);
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        // Disposing an in-flight send stops its callbacks from touching the binding after it is
        // nulled below.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        binding = null;
        super.onDestroyView();
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.ic_close;
    }

    private enum Type {
        SEND_PASSPORT_DATA, DOCUMENT, MO, DENTAL_MO, SERVICE, SNILS
    }

}
