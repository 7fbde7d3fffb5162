/*
 * Shows the doctors available for an appointment, grouped under their medical organization, and
 * passes the chosen doctor on to the date-selection screen. One of two factory methods stores
 * either a speciality id or a referral in the arguments. onViewCreated reads that value back, sets
 * up the adapter and list, and then either loads data from the appointments manager or, if the
 * adapter already holds items from an earlier view, only rebinds visibility. loadData and
 * onClickDoctor check the same fields in the same order, speciality first, and results from the
 * next screen are forwarded as this fragment's own result.
 */
package io.torbenia.pandoratest.ui.fragment.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentAppointmentSelectDoctorBinding;
import io.torbenia.pandoratest.model.appointment.Doctor;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.model.appointment.MedicalOrganization;
import io.torbenia.pandoratest.model.appointment.Referral;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.appointment.adapter.DoctorsAdapter;
import io.torbenia.pandoratest.ui.fragment.dialog.MedicalInstitutionDialog;
import io.torbenia.pandoratest.ui.view.decoration.EntitledListDividerDecoration;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DoctorsFragment extends BaseFragment {

    /**
     * Created with the fragment rather than with the view, so its items outlive onDestroyView and
     * let onViewCreated skip reloading when the view is rebuilt.
     */
    private final DoctorsAdapter doctorsAdapter = new DoctorsAdapter();

    /**
     * Zero means no speciality was given, and loadData and onClickDoctor then fall through to the
     * referral branch.
     */
    private long specialityId;
    private Referral referral;

    private FragmentAppointmentSelectDoctorBinding binding;

    /**
     * The target and request code are set on the fragment; the speciality id is written only when
     * getArguments returns a bundle.
     */
    public static DoctorsFragment newInstance(Fragment target, int requestCode, long specialityId) {
        DoctorsFragment fragment = new DoctorsFragment();
        fragment.setTargetFragment(target, requestCode);
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            arguments.putLong("speciality_id", specialityId);
        }
        return fragment;
    }

    public static DoctorsFragment newInstance(Fragment target, int requestCode, Referral referral) {
        DoctorsFragment fragment = new DoctorsFragment();
        fragment.setTargetFragment(target, requestCode);
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            arguments.putSerializable("referral", referral);
        }
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppointmentSelectDoctorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only one key is read: if both keys were present, the speciality wins and referral stays
        // null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("speciality_id")) {
                specialityId = arguments.getLong("speciality_id");
            } else if (arguments.containsKey("referral")) {
                referral = (Referral) arguments.getSerializable("referral");
            }
        }

        Context context = view.getContext();
        doctorsAdapter.setListener(makeListener());
        doctorsAdapter.setStickyLayout(binding.layoutStickyHeader.getRoot());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The lambda tells the decoration which positions hold organization header rows, as
        // opposed to doctor rows.
        binding.recyclerView.addItemDecoration(EntitledListDividerDecoration.getDefault(context,
            context.getResources().getDimensionPixelSize(R.dimen.horizontal_item_padding),
            (position, view1) -> doctorsAdapter.get(position).isHeader()
        ));
        binding.recyclerView.setAdapter(doctorsAdapter);

        binding.errorLayout.retryButton.setOnClickListener(v -> loadData());
        binding.layoutStickyHeader.layoutHeader.viewInfo.setOnClickListener(v -> onClickInfo());

        // An adapter filled before the view was destroyed still holds its list, so coming back to
        // this screen rebinds instead of sending the request again.
        if (doctorsAdapter.isEmpty()) {
            loadData();
        } else {
            bindData();
        }
    }

    private DoctorsAdapter.Listener makeListener() {
        return new DoctorsAdapter.Listener() {
            @Override
            public void onClickInfo(int position, @NonNull MedicalOrganization medicalOrganization) {
                MedicalInstitutionDialog.show(getFragmentManager(), medicalOrganization);
            }

            @Override
            public void onClickDoctor(int position, Doctor doctor) {
                // In speciality mode the appointment type comes from the doctor; in referral mode
                // it comes from the referral, and the referral is also attached to the
                // appointment.
                if (specialityId > 0) {
                    replaceFragment(DateAppointmentFragment.newInstance(DoctorsFragment.this, 1059,
                        DoctorAppointment.newInstance(doctor, doctor.getMedicalOrganization()),
                        doctor.getAppointmentType(), doctor.getAvailabilityDate()
                    ), true);
                } else if (referral != null) {
                    replaceFragment(DateAppointmentFragment.newInstance(DoctorsFragment.this, 1059,
                        DoctorAppointment.newInstance(doctor, doctor.getMedicalOrganization(), referral),
                        referral.getAppointmentType(), doctor.getAvailabilityDate()
                    ), true);
                }
            }

            @Override
            public void bindStickyHeader(@NonNull MedicalOrganization medicalOrganization) {
                binding.layoutStickyHeader.layoutHeader.viewTitle.setText(medicalOrganization.getShortName());
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Runs before binding is cleared because it needs the recycler view held by the binding.
        doctorsAdapter.removeOnScrollListeners(binding.recyclerView);
        binding = null;
        super.onDestroyView();
    }

    private void loadData() {
        if (specialityId > 0) {
            sendSingleWithProgress(getAppointmentsManager().getDoctorsBySpeciality(specialityId), makeOrganizationsConsumer());
        } else if (referral != null) {
            sendSingleWithProgress(getAppointmentsManager().getDoctorsByReferral(referral.getId(), referral.getAppointmentType()), makeOrganizationsConsumer());
        }
    }

    /**
     * Flattens the response into one list: for each organization, a header row built from a short
     * copy of it, then its doctors, each pointed at that same short copy. Example: organization A
     * with two doctors and B with one give five rows: header A, doctor, doctor, header B, doctor.
     * A null or empty response gives an empty list, which bindData shows as the no-data view.
     */
    private Consumer<List<MedicalOrganization>> makeOrganizationsConsumer() {
        return medicalOrganizationList -> {
            List<Doctor> appointmentDoctors = new ArrayList<>();
            if (medicalOrganizationList != null && medicalOrganizationList.size() > 0) {
                for (MedicalOrganization medicalOrganization : medicalOrganizationList) {
                    MedicalOrganization headerData = MedicalOrganization.newShortInstance(medicalOrganization);
                    appointmentDoctors.add(Doctor.newHeader(headerData));
                    for (Doctor doctor : medicalOrganization.getDoctors()) {
                        doctor.setMedicalOrganization(headerData);
                        appointmentDoctors.add(doctor);
                    }
                }
            }
            doctorsAdapter.setItems(appointmentDoctors);
            bindData();
        };
    }

    @Override
    public CharSequence getTitle(@NonNull Resources resources) {
        return resources.getString(R.string.ttl_doctors);
    }

    private void onClickInfo() {
        // The info icon in the pinned header opens details for whatever organization the adapter
        // reports as the top one.
        MedicalInstitutionDialog.show(getFragmentManager(), doctorsAdapter.getTopMO());
    }

    /**
     * Called after a successful load or on rebind; it also hides an error layout left over from a
     * failed attempt.
     */
    private void bindData() {
        boolean dataIsEmpty = doctorsAdapter.isEmpty();
        binding.recyclerView.setVisibility(dataIsEmpty ? View.GONE : View.VISIBLE);
        binding.viewNoData.setVisibility(dataIsEmpty ? View.VISIBLE : View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // While a request runs, the list, empty view and error layout are all hidden.
        binding.recyclerView.setVisibility(View.GONE);
        binding.viewNoData.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showError(CharSequence error) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.viewNoData.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the date screen, opened with request code 1059, is passed
        // on as this fragment's result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1059) {
                setResult(Activity.RESULT_OK, data);
            }
        }
    }
}
