/*
 * Shows a referral's number, organisation, speciality, doctor and procedure, and starts booking
 * from it. newInstance stores the referral in the arguments and onCreate reads it back;
 * onViewCreated and getTitle both use it. The booking button opens the next screen with request
 * code 1059, and a successful result coming back from that screen is forwarded to this fragment's
 * own target.
 */
package io.torbenia.pandoratest.ui.fragment.appointment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentReferralDetailsBinding;
import io.torbenia.pandoratest.model.appointment.Referral;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;

public class ReferralDetailsFragment extends BaseFragment {

    private Referral referral;
    private FragmentReferralDetailsBinding binding;

    public static ReferralDetailsFragment newInstance(Fragment target, int requestCode,
                                                      Referral referral) {
        ReferralDetailsFragment fragment = new ReferralDetailsFragment();
        fragment.setTargetFragment(target, requestCode);
        fragment.getArguments().putSerializable("referral", referral);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referral = (Referral) getArguments().getSerializable("referral");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReferralDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the referral has a type, that type's record text replaces the button label from the
        // layout; otherwise the layout's label stays.
        if (referral.getType() != null) {
            binding.btnMakeAppointment.setText(referral.getType().getRecord());
        }

        // Number and organisation are always set, even when empty, while the three fields below
        // are optional.
        binding.number.setText(referral.getNumber());
        binding.organisation.setText(referral.getOrganisation());
        bindSpeciality(referral.getSpecialityName());
        bindName(referral.getDoctorName());
        bindProcedure(referral.getProcedureName());

        binding.btnMakeAppointment.setOnClickListener(v -> onClickNewAppointment());
    }

    /**
     * Each optional field hides both its value and its header when empty, so no header is left
     * without a value.
     */
    private void bindSpeciality(String referralSpecialityName) {
        if (!TextUtils.isEmpty(referralSpecialityName)) {
            binding.speciality.setText(referralSpecialityName);
        } else {
            binding.speciality.setVisibility(View.GONE);
            binding.specialityHeader.setVisibility(View.GONE);
        }
    }

    private void bindName(String referralDoctorName) {
        if (!TextUtils.isEmpty(referralDoctorName)) {
            binding.fio.setText(referralDoctorName);
        } else {
            binding.fio.setVisibility(View.GONE);
            binding.fioHeader.setVisibility(View.GONE);
        }
    }

    private void bindProcedure(String referralProcedureName) {
        if (!TextUtils.isEmpty(referralProcedureName)) {
            binding.procedure.setText(referralProcedureName);
        } else {
            binding.procedure.setVisibility(View.GONE);
            binding.procedureHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public CharSequence getTitle(@NonNull Resources resources) {
        // The title comes from the referral type when there is one, with a generic string as the
        // fallback.
        if (referral.getType() != null) {
            return referral.getType().getName();
        }

        return getString(R.string.ttl_referral_details);
    }

    private void onClickNewAppointment() {
        // This fragment is passed as the target so the result returns through onActivityResult
        // below.
        replaceFragment(AboutEmiasFragment.newInstance(this, 1059, referral), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class call, only RESULT_OK for request 1059 is forwarded; other results
        // stop here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1059) {
                setResult(Activity.RESULT_OK, data);
            }
        }
    }
}
