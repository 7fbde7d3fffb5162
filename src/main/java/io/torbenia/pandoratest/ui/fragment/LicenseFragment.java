/*
 * Shows a personal data consent screen with the user's full name, an optional passport line and a
 * license text whose links open externally. It reports the user's accept or reject choice. Each
 * button first sends the choice to the profile manager, and only when that call emits is the host
 * activity notified. The host is used as the Listener when it implements that interface.
 */
package io.torbenia.pandoratest.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentLicenseBinding;
import io.torbenia.pandoratest.model.profile.Document;
import io.torbenia.pandoratest.model.profile.Profile;
import io.torbenia.pandoratest.util.IntentUtils;
import io.reactivex.functions.Consumer;

public class LicenseFragment extends BaseFragment {

    public static LicenseFragment newInstance(Profile profile) {
        final LicenseFragment fragment = new LicenseFragment();
        // The profile travels in the arguments and is read back in onViewCreated.
        fragment.getArguments().putSerializable("profile", profile);
        return fragment;
    }

    private FragmentLicenseBinding binding;
    private LicenseFragment.Listener listener;

    public interface Listener {
        void onAcceptPersonalDataLicense();

        void onRejectPersonalDataLicense();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LicenseFragment.Listener) {
            listener = (LicenseFragment.Listener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLicenseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without LinkMovementMethod the ClickableSpans set below would not receive taps.
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());

        final Profile profile = (Profile) getArguments().getSerializable("profile");
        bindFullName(profile);
        bindPassportData(profile);

        // Html.fromHtml turns anchors into URLSpans. Each one is covered by a ClickableSpan over
        // the same range that opens its URL through IntentUtils, then the URLSpan is removed so a
        // tap is handled only once.
        Spannable spannable = new SpannableString(Html.fromHtml(getString(R.string.personal_data_license)));
        int end = spannable.length();
        for (URLSpan s : spannable.getSpans(0, end, URLSpan.class)) {
            spannable.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {
                                      IntentUtils.openUrl(getActivity(), s.getURL());
                                  }
                              }
                    , spannable.getSpanStart(s)
                    , spannable.getSpanEnd(s)
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.removeSpan(s);
        }
        binding.textView.setText(spannable);

        binding.btnAccept.setOnClickListener(v -> onClickAccept());
        binding.btnReject.setOnClickListener(v -> onClickReject());
    }

    private void bindFullName(Profile profile) {
        // A missing profile still shows the formatted line, with an empty name.
        final String name = profile == null ? "" : profile.getFullName();
        binding.textName.setText(getString(R.string.personal_data_fullname, name));
    }

    private void bindPassportData(Profile profile) {
        // The passport line is hidden when there is no profile or it has no such document.
        if (profile == null) {
            binding.textPassport.setVisibility(View.GONE);
            return;
        }
        final Document pbdDoc = profile.getPbdDocument();
        if (pbdDoc != null) {
            binding.textPassport.setVisibility(View.VISIBLE);
            binding.textPassport.setText(getString(R.string.personal_data_passport, pbdDoc.getFullNumber()));
        } else {
            binding.textPassport.setVisibility(View.GONE);
        }
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return "";
    }

    private void onClickAccept() {
        sendConfirmation(true);
    }

    private void onClickReject() {
        sendConfirmation(false);
    }

    private void returnResult(boolean result) {
        // Uses the listener set in onAttach, which is only assigned when the host implements
        // Listener.
        if (result) {
            listener.onAcceptPersonalDataLicense();
        } else {
            listener.onRejectPersonalDataLicense();
        }
    }

    private void sendConfirmation(boolean result) {
        // The callback reports the choice that was sent, not the Boolean the server emits. On
        // error the shared error consumer runs and the listener is not called.
        addDisposable(1101, getProfileManager().sendPersonalDataAccessConfirmation(result).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean r) throws Exception {
                        hideProgress();
                        returnResult(result);
                    }
                },
                getErrorConsumer(),
                getCompleteAction(),
                getSubscribeConsumer()));
    }
}
