/*
 * Confirms a chosen date for a doctor appointment and then sends it, either creating a new record
 * or shifting an existing one. The arguments give the appointment and date, which are read in
 * onCreate; the view lists the appointment's details above one button. The button calls
 * createAppointment, whose success handler sets mIsSuccess and rebinds the padding, button, home
 * icon and title, so the same screen turns into a result screen. After success, both the button
 * and the back key clear the back stack, and the returned appointment is sent to the target with
 * RESULT_OK.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable;
import io.torbenia.pandoratest.databinding.FmtAppointmentCreateBinding;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.view.ItemView;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.Date;

public class CreateAppointmentFragment extends BaseFragment {

    public static CreateAppointmentFragment newInstance(Fragment targetFragment,
                                                        int targetRequestCode,
                                                        Date date, DoctorAppointment appointment) {
        return newInstance(targetFragment, targetRequestCode, date, appointment, 0);
    }

    public static CreateAppointmentFragment newInstance(Fragment targetFragment,
                                                        int targetRequestCode,
                                                        Date date, DoctorAppointment appointment,
                                                        long appointmentType) {
        CreateAppointmentFragment fragment = new CreateAppointmentFragment();
        fragment.setTargetFragment(targetFragment, targetRequestCode);

        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putSerializable("appointment", appointment);
            args.putSerializable("date", date);
            // A type of zero or less is not stored, so mAppointmentType stays 0 and
            // createAppointment passes 0.
            if (appointmentType > 0) {
                args.putLong("appointment_type", appointmentType);
            }
        }
        return fragment;
    }

    private FmtAppointmentCreateBinding binding;
    private DoctorAppointment mAppointment;
    private boolean mIsNewAppointment;
    private long mAppointmentType;
    private boolean mIsSuccess;
    private Date mDate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null && !mIsSuccess) {
            mDate = (Date) args.getSerializable("date");
            mAppointment = (DoctorAppointment) args.getSerializable("appointment");
            // An appointment without an id is treated as new; this flag picks the button label and
            // the success title, while createAppointment checks hasId itself.
            mIsNewAppointment = mAppointment == null || !mAppointment.hasId();
            if (args.containsKey("appointment_type")) {
                mAppointmentType = args.getLong("appointment_type");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FmtAppointmentCreateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindScrollView();
        bindBottomButton();
        bindHomeButton();
        bindAppointment(mAppointment);
    }

    private void bindScrollView() {
        int padding = binding.nestedScrollView.getPaddingBottom();
        // Before success the top padding is set equal to the bottom one; after success it drops to
        // zero and the success image is shown.
        int paddingTop = mIsSuccess ? 0 : padding;
        binding.nestedScrollView.setPadding(0, paddingTop, 0, padding);

        binding.imageViewSuccess.setVisibility(mIsSuccess ? View.VISIBLE : View.GONE);
    }

    private void bindAppointment(DoctorAppointment appointment) {
        if (appointment == null) {
            return;
        }

        setValue(binding.layoutAppointment.itemSpeciality, appointment.getSpecialityName());
        setValue(binding.layoutAppointment.itemFio, appointment.getDoctorName());
        setValue(binding.layoutAppointment.itemProcedure, appointment.getProcedureName());
        setValue(binding.layoutAppointment.itemCabinet, appointment.getRoom());
        setValue(binding.layoutAppointment.itemTime, appointment.getDateString(true));
        setValue(binding.layoutAppointment.itemMO, appointment.getOrganisation());
        setValue(binding.layoutAppointment.itemAddress, appointment.getAddress());
    }

    /**
     * An empty or null value hides its row, so only the details the appointment actually has are
     * listed.
     */
    private static void setValue(ItemView itemView, String value) {
        itemView.setValue(value);
        itemView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private void bindBottomButton() {
        binding.buttonMake.setText(mIsSuccess ? R.string.btn_close
                : mIsNewAppointment ? R.string.btn_make_record : R.string.btn_shift);

        // bindBottomButton runs again after success, so the listener is attached only once. It
        // reads mIsSuccess on each click, so the first tap sends the request and a tap after
        // success clears the back stack.
        if (!binding.buttonMake.hasOnClickListeners()) {
            binding.buttonMake.setOnClickListener(v -> {
                if (!mIsSuccess) {
                    createAppointment();
                    return;
                }
                clearBackStack();
            });
        }
    }

    @Override
    public CharSequence getTitle(Resources res) {
        // Success plus new gives the recorded title, and success plus shift gives the
        // shift-success title; before success the doctor-appointment title is used.
        return getString(mIsSuccess ? mIsNewAppointment ? R.string.ttl_you_are_recorded
                : R.string.ttl_shift_success : R.string.ttl_doctor_appointment);
    }

    @Override
    public int getHomeAsUpIndicator() {
        if (mIsSuccess) {
            return R.drawable.ic_close;
        }
        return R.drawable.ic_arrow_back;
    }

    private void createAppointment() {
        Single<DoctorAppointment> single;
        // Branch order matters: an existing id always means a shift, even when a referral is
        // attached; only appointments without an id use the referral id.
        if (mAppointment.hasId()) {
            single = getAppointmentsManager().shiftAppointment(mDate, mAppointment);
        } else if (mAppointment.hasReferral()) {
            single = getAppointmentsManager().createAppointment(mDate, mAppointment,
                    mAppointmentType, mAppointment.getReferralId());
        } else {
            single = getAppointmentsManager().createAppointment(mDate, mAppointment,
                    mAppointmentType);
        }
        sendSingleWithProgress(single, makeAppointmentConsumer(), makeThrowableConsumer());
    }

    private Consumer<DoctorAppointment> makeAppointmentConsumer() {
        return appointment -> {
            // The appointment from the server replaces the local one and is the one returned;
            // mIsNewAppointment is kept from onCreate, so the title still reflects create versus
            // shift.
            mAppointment = appointment;
            mIsSuccess = true;
            setResult(Activity.RESULT_OK, new Intent().putExtra("appointment", mAppointment));
            bindScrollView();
            bindBottomButton();
            bindHomeButton();
            setTitle(getTitle(getResources()));
        };
    }

    private Consumer<Throwable> makeThrowableConsumer() {
        return throwable -> {
            throwable.printStackTrace();
            hideProgress();

            String errorMessage = null;
            if (throwable instanceof BaseApiThrowable) {
                BaseApiThrowable apiThrowable = ((BaseApiThrowable) throwable);
                // Only a message flagged by getHasApiErrorTeapotMessage is shown as it stands; any
                // other failure, or an empty message, falls back to the generic make-record error.
                if (apiThrowable.getHasApiErrorTeapotMessage()) {
                    errorMessage = apiThrowable.getApiErrorMessage();
                }
            }

            showError(TextUtils.isEmpty(errorMessage) ? getString(R.string.error_make_record)
                    : errorMessage);
        };
    }

    @Override
    public boolean onBackPressed() {
        // Returns true before success and false after; once successful, the back stack is cleared
        // instead.
        if (mIsSuccess) {
            clearBackStack();
        }
        return !mIsSuccess;
    }
}
