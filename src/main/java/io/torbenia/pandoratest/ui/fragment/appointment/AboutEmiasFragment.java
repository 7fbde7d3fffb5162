/*
 * Shows an information screen that either stands alone or, when created with a target fragment,
 * opens the new-appointment flow. With a target set, the continue button is shown. It leads to a
 * doctors list for a stored referral, or to the speciality list otherwise, and both are started
 * with request code 1059. A RESULT_OK coming back with that code is passed on through setResult,
 * so the chosen appointment reaches this fragment's own target. Taps on the logo or the address
 * text open the site named in a string resource.
 */
package io.torbenia.pandoratest.ui.fragment.appointment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentAboutEmiasBinding;
import io.torbenia.pandoratest.model.appointment.Referral;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.util.IntentUtils;

public class AboutEmiasFragment extends BaseFragment {

    public static AboutEmiasFragment newInstance() {
        return new AboutEmiasFragment();
    }

    public static AboutEmiasFragment newInstance(Fragment targetFragment, int targetRequestCode) {
        return newInstance(targetFragment, targetRequestCode, null);
    }

    public static AboutEmiasFragment newInstance(Fragment targetFragment,
                                                 int targetRequestCode, Referral referral) {
        AboutEmiasFragment fragment = newInstance();
        fragment.setTargetFragment(targetFragment, targetRequestCode);

        // The referral is stored only when the bundle exists and a referral was given;
        // onClickNewAppointment relies on the presence of this key to pick the doctors branch.
        Bundle args = fragment.getArguments();
        if (args != null && referral != null) {
            args.putSerializable("referral", referral);
        }
        return fragment;
    }

    private FragmentAboutEmiasBinding binding;

    @Override
    public CharSequence getTitle(Resources res) {
        return getString(isNewAppointment() ? R.string.ttl_new_appointment : R.string.ttl_about);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAboutEmiasBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropped with the view so the fragment keeps no stale views; binding is usable only
        // between onCreateView and onDestroyView.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.layoutContinue.setVisibility(isNewAppointment() ? View.VISIBLE : View.GONE);

        binding.btnContinue.setOnClickListener(v -> onClickNewAppointment());
        binding.emiasUrl.setOnClickListener(v -> onClickLogo());
        binding.emiasLogo.setOnClickListener(v -> onClickLogo());
    }

    private void onClickNewAppointment() {
        Bundle args = getArguments();
        // With a stored referral the user goes straight to the doctors for it and skips speciality
        // selection; in both branches this fragment is the target, so the result returns to
        // onActivityResult below.
        if (args != null && args.containsKey("referral")) {
            Referral referral = (Referral) args.getSerializable("referral");
            replaceFragment(DoctorsFragment.newInstance(this,
                    1059, referral), true);
            return;
        }
        replaceFragment(DoctorSpecialitiesFragment.newInstance(this,
                1059), true);
    }

    private void onClickLogo() {
        // The scheme is prepended to the resource text to form the URL that is opened.
        IntentUtils.openUrl(getActivity(), "http://" + getString(R.string.emias_url));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode
                == 1059) {
            setResult(Activity.RESULT_OK, data);
        }
    }

    private boolean isNewAppointment() {
        // The mode depends only on a target being set: the no-argument newInstance leaves it null,
        // giving the about title and a hidden continue layout.
        return getTargetFragment() != null;
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.ic_close;
    }
}
