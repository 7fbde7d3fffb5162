/*
 * Shows the free times of one day for an appointment and, when a time is tapped, writes it into
 * the appointment and opens the creation screen. The appointment, the day's schedule and an
 * optional appointment type come in through the arguments bundle and are read in onViewCreated,
 * which fills the header fields and gives the day's periods to TimeAdapter. The grid of times is
 * laid out only once the list has a width, because the column width handed to the adapter is
 * derived from it. An OK result from the creation screen is passed on through setResult.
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
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentAppointmentTimeBinding;
import io.torbenia.pandoratest.model.appointment.DailySchedule;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.appointment.adapter.TimeAdapter;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;

public class TimeAppointmentFragment extends BaseFragment {

    /**
     * Tags results from the creation screen in onActivityResult.
     */
    private static final int REQ_CODE_CREATE_APPOINTMENT = 1059;

    private DoctorAppointment doctorAppointment;
    private DailySchedule dailySchedule;

    private FragmentAppointmentTimeBinding binding;
    private final TimeAdapter timeAdapter = new TimeAdapter();

    /**
     * Zero means no type was given; any positive value is forwarded to the creation screen.
     */
    private long appointmentType;

    public static TimeAppointmentFragment newInstance(Fragment targetFragment, int requestCode, DoctorAppointment doctorAppointment, DailySchedule dailySchedule) {
        // Passing 0 leaves appointment_type out of the bundle, so the fragment behaves as if no
        // type was given.
        return newInstance(targetFragment, requestCode, doctorAppointment, dailySchedule, 0);
    }

    public static TimeAppointmentFragment newInstance(Fragment targetFragment, int requestCode, DoctorAppointment doctorAppointment, DailySchedule dailySchedule, long appointmentType) {
        final TimeAppointmentFragment fragment = new TimeAppointmentFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putSerializable("appointment", doctorAppointment);
            args.putSerializable("schedule", dailySchedule);
            // Only positive types are stored, so onViewCreated finds the key only for them and
            // appointmentType otherwise stays 0.
            if (appointmentType > 0) {
                args.putLong("appointment_type", appointmentType);
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getTitle(Resources res) {
        return res.getString(R.string.ttl_time);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppointmentTimeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener reads the fields only when a time is tapped, by which point the arguments
        // below have been loaded into them.
        timeAdapter.setListener(schedulePeriod -> {
            doctorAppointment.setFromDate(schedulePeriod.getFrom());
            doctorAppointment.setToDate(schedulePeriod.getTo());
            // A positive type picks the factory that takes it; otherwise the overload without a
            // type is used.
            if(appointmentType > 0) {
                replaceFragment(CreateAppointmentFragment.newInstance(this, REQ_CODE_CREATE_APPOINTMENT, dailySchedule.getDate(), doctorAppointment, appointmentType), true);
            } else {
                replaceFragment(CreateAppointmentFragment.newInstance(this, REQ_CODE_CREATE_APPOINTMENT, dailySchedule.getDate(), doctorAppointment), true);
            }
        });
        binding.recyclerView.setAdapter(timeAdapter);
        // The width is 0 until the first layout pass, so this waits for a positive width and then
        // removes itself so it runs only once.
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int listWidth = binding.recyclerView.getWidth() - binding.recyclerView.getPaddingLeft() - binding.recyclerView.getPaddingRight();
                if (listWidth > 0) {
                    UIUtils.removeOnGlobalLayoutListener(binding.recyclerView, this);

                    // The RecyclerView has no layout manager until here, so it lays out no rows
                    // before the column width is known.
                    GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 5);
                    binding.recyclerView.setLayoutManager(layoutManager);

                    float itemsInColumn = layoutManager.getSpanCount();
                    // Splits the inner width into 5 columns after taking off 8 dp per column; for
                    // example 1000 px wide at 2 px per dp gives (1000 - 5 × 16) / 5 = 184 px.
                    int columnWidth = (int) ((listWidth - itemsInColumn * ResourcesUtils.dpToPx(getResources(), 8f)) / itemsInColumn);

                    timeAdapter.setColumnWidth(columnWidth);
                }
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            doctorAppointment = (DoctorAppointment) args.getSerializable("appointment");
            dailySchedule = (DailySchedule) args.getSerializable("schedule");
            // The key exists only when a positive type was passed to newInstance.
            if (args.containsKey("appointment_type")) {
                appointmentType = args.getLong("appointment_type");
            }
        }
        bindAppointment(doctorAppointment);
        bindSchedule(dailySchedule);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * A missing appointment leaves the header fields as the layout defines them.
     */
    private void bindAppointment(DoctorAppointment doctorAppointment) {
        if (doctorAppointment == null) return;
        String name = doctorAppointment.getDoctorName();
        // Falls back to the procedure name when the appointment has no doctor name.
        if (TextUtils.isEmpty(name)) {
            name = doctorAppointment.getProcedureName();
        }
        setText(binding.viewName, name);
        setText(binding.viewRoom, doctorAppointment.getRoom());
        setText(binding.viewSpeciality, doctorAppointment.getSpecialityName());
        setText(binding.viewMedName, doctorAppointment.getOrganisation());
        setText(binding.viewAddress, doctorAppointment.getAddress());
    }

    /**
     * Hides a field whose text is null or empty so no blank line is left in the header.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * A missing schedule leaves the date and the grid empty.
     */
    private void bindSchedule(DailySchedule dailySchedule) {
        if (dailySchedule == null) return;
        binding.viewDate.setText(StringUtils.formatDayAndMonth(dailySchedule.getDate()));
        timeAdapter.setItems(dailySchedule.getPeriods());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_CREATE_APPOINTMENT) {
            setResult(Activity.RESULT_OK, data);
        }
    }
}
