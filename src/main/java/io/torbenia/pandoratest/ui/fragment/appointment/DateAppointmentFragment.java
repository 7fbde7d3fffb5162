/*
 * Lets the user pick a day for a doctor appointment from a list of months, then opens the time
 * picker for that day. Loading runs in two steps: loadAvailabilityDate finds the doctor's first
 * available date, and then loadData fetches the Schedule that fits the appointment's id and
 * referral. bindSchedule sorts the schedule's dates, drops those before the availability date and
 * groups the rest by month into MonthsAdapter. A tapped day is looked up in the schedule and
 * passed with the appointment to TimeAppointmentFragment under request code 1059, whose RESULT_OK
 * is forwarded together with this fragment's extra arguments.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable;
import io.torbenia.pandoratest.databinding.FmtAppointmentDateBinding;
import io.torbenia.pandoratest.databinding.LayoutMonthHolderBinding;
import io.torbenia.pandoratest.model.appointment.DailySchedule;
import io.torbenia.pandoratest.model.appointment.Doctor;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.model.appointment.MedicalOrganization;
import io.torbenia.pandoratest.model.appointment.Schedule;
import io.torbenia.pandoratest.ui.adapter.BaseAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.view.MonthView;
import io.torbenia.pandoratest.util.DateUtils;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateAppointmentFragment extends BaseFragment {

    public static DateAppointmentFragment newInstance(Fragment targetFragment,
                                                      int targetRequestCode,
                                                      DoctorAppointment appointment, Bundle args) {
        return newInstance(targetFragment, targetRequestCode, appointment, null, args);
    }

    public static DateAppointmentFragment newInstance(Fragment targetFragment,
                                                      int targetRequestCode,
                                                      DoctorAppointment appointment, Date date,
                                                      Bundle args) {
        // The appointment type is passed as 0 here, so only an appointment_type entry in the
        // caller's bundle can set it.
        DateAppointmentFragment fragment = newInstance(targetFragment,
                targetRequestCode, appointment, 0, date);

        Bundle fragmentArgs = fragment.getArguments();
        // The caller's bundle is merged on top of the fragment's own arguments, so any key it
        // shares overwrites the value stored above. Its appointment entry is removed first so that
        // the explicit appointment argument wins. The remove changes the caller's bundle itself.
        if (fragmentArgs != null && args != null) {
            args.remove("appointment");
            fragmentArgs.putAll(args);
        }
        return fragment;
    }

    public static DateAppointmentFragment newInstance(Fragment targetFragment,
                                                      int targetRequestCode,
                                                      DoctorAppointment appointment,
                                                      long appointmentType, Date date) {
        DateAppointmentFragment fragment = new DateAppointmentFragment();
        fragment.setTargetFragment(targetFragment, targetRequestCode);

        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putSerializable("appointment", appointment);
            // Zero means no type: the key is left out, onCreate keeps the field at 0, and the day
            // listener then uses the TimeAppointmentFragment overload without a type.
            if (appointmentType > 0) {
                args.putLong("appointment_type", appointmentType);
            }
            if (date != null) {
                args.putSerializable("availability_date", date);
            }
        }
        return fragment;
    }

    private FmtAppointmentDateBinding binding;
    /**
     * Created with the fragment rather than the view, so the same adapter instance is reused each
     * time the view is rebuilt.
     */
    private final MonthsAdapter monthsAdapter = new MonthsAdapter();

    private long appointmentType;
    private DoctorAppointment appointment;
    private Date availabilityDate;
    private Schedule schedule;

    @Override
    public CharSequence getTitle(Resources res) {
        return getString(R.string.ttl_date);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            appointment = (DoctorAppointment) args.getSerializable("appointment");
            if (args.containsKey("appointment_type")) {
                appointmentType = args.getLong("appointment_type");
            }
            if (args.containsKey("availability_date")) {
                availabilityDate = (Date) args.getSerializable("availability_date");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FmtAppointmentDateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        monthsAdapter.setListener(date -> {
            // Days with no DailySchedule in the loaded schedule are ignored. The type is forwarded
            // only when one was given.
            DailySchedule dailySchedule = schedule.getDailySchedule(date);
            if (dailySchedule == null) {
                return;
            }
            if (appointmentType > 0) {
                replaceFragment(TimeAppointmentFragment.newInstance(
                        this, 1059, appointment,
                        dailySchedule, appointmentType), true);
            } else {
                replaceFragment(TimeAppointmentFragment.newInstance(this,
                        1059, appointment,
                        dailySchedule), true);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        binding.recyclerView.setAdapter(monthsAdapter);
        binding.layoutError.retryButton.setOnClickListener(v -> onClickRetryButton());

        bindAppointment(appointment);

        // Both fields outlive the view, for example on return from the time screen, so the list is
        // rebound without a request. Otherwise the date is resolved first and only then is the
        // schedule loaded.
        if (availabilityDate != null && schedule != null) {
            bindSchedule();
        } else {
            sendObservableWithProgress(loadAvailabilityDate()
                            .flatMap(date -> {
                                availabilityDate = date;
                                return loadData().toObservable();
                            }),
                    response -> {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        schedule = response;
                        bindSchedule();
                    }, makeThrowableConsumer());
        }
    }

    private void bindAppointment(DoctorAppointment appointment) {
        if (appointment == null) {
            return;
        }

        String name = appointment.getDoctorName();
        // When the doctor name is empty, the procedure name fills the name row instead.
        if (TextUtils.isEmpty(name)) {
            setText(binding.viewName, appointment.getProcedureName());
        } else {
            setText(binding.viewName, name);
        }
        setText(binding.viewRoom, appointment.getRoom());
        setText(binding.viewSpeciality, appointment.getSpecialityName());
        setText(binding.viewMedName, appointment.getOrganisation());
        setText(binding.viewAddress, appointment.getAddress());
    }

    private static void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private Single<Schedule> loadData() {
        Single<Schedule> single;
        // There are four cases. An appointment with an id uses the by-appointment schedule, with
        // or without its referral id. A new appointment with a referral uses the referral
        // schedule, and a plain new one asks only for the doctor's schedule.
        if (appointment.hasId()) {
            if (appointment.hasReferral()) {
                single = getAppointmentsManager().getScheduleByAppointment(
                        appointment.getDoctorId(), appointment.getDoctorComplexId(),
                        appointment.getReferralId(), appointment.getId());
            } else {
                single = getAppointmentsManager().getScheduleByAppointment(
                        appointment.getDoctorId(), appointment.getDoctorComplexId(),
                        appointment.getId());
            }
        } else if (appointment.hasReferral()) {
            single = getAppointmentsManager().getScheduleByReferral(
                    appointment.getDoctorId(), appointment.getDoctorComplexId(),
                    appointment.getReferralId());
        } else {
            single = getAppointmentsManager().getSchedule(
                    appointment.getDoctorId(), appointment.getDoctorComplexId());
        }
        return single;
    }

    private Observable<Date> loadAvailabilityDate() {
        // A date passed in through newInstance or set by an earlier load is reused without a
        // request.
        if (availabilityDate != null) {
            return Observable.just(availabilityDate);
        }
        Single<List<MedicalOrganization>> single;
        if (appointment.hasReferral()) {
            single = getAppointmentsManager().getDoctorsByReferral(
                    appointment.getReferralId(), appointmentType);
        } else {
            single = getAppointmentsManager().getDoctorsBySpeciality(
                    appointment.getSpecialityId().longValue());
        }
        // Every organisation's doctors are flattened and kept when their id matches the
        // appointment's doctor; the first match with a non-null availability date is emitted. If
        // none has one, the stream completes without items, so loadData is not called and the
        // success handler receives no schedule.
        return single.toObservable()
                .flatMap(Observable::fromIterable)
                .flatMap(organization -> Observable.fromIterable(organization.getDoctors()))
                .filter(doctor -> doctor.getId() == appointment.getDoctorId())
                .toList()
                .toObservable()
                .flatMap(doctors -> {
                    if (doctors.size() > 0) {
                        for (Doctor doctor : doctors) {
                            Date availabilityDate = doctor.getAvailabilityDate();
                            if (availabilityDate != null) {
                                return Observable.just(availabilityDate);
                            }
                        }
                    }
                    return Observable.empty();
                });
    }

    private Consumer<Throwable> makeThrowableConsumer() {
        return throwable -> {
            throwable.printStackTrace();
            hideProgress();

            String errorMessage = null;
            if (throwable instanceof BaseApiThrowable) {
                BaseApiThrowable apiThrowable = ((BaseApiThrowable) throwable);
                if (apiThrowable.getHasApiErrorTeapotMessage()) {
                    errorMessage = apiThrowable.getApiErrorMessage();
                }
            }

            // The retry button is shown only for failures without a server message, where the
            // no-connection text is displayed.
            binding.layoutError.retryButton.setVisibility(TextUtils.isEmpty(
                    errorMessage) ? View.VISIBLE : View.GONE);

            showError(TextUtils.isEmpty(errorMessage) ? getString(R.string.error_no_inet)
                    : errorMessage);
        };
    }

    private void bindSchedule() {
        if (schedule == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The steps are: sort all available dates, keep those on the availability day or later,
        // group them by calendar month and turn each group into a list. For availability 10 May
        // 14:00 and dates 12 Jun, 10 May 09:00, 3 May and 20 May, the result is [[10 May 09:00, 20
        // May], [12 Jun]]. Here 3 May is dropped, and 09:00 stays because isSameDay ignores the
        // time. A null availabilityDate filters out every date.
        sendSingle(Observable.fromIterable(schedule.getAvailableDates())
                        .toSortedList((date1, date2) -> date1.compareTo(date2))
                        .toObservable()
                        .flatMap(Observable::fromIterable)
                        .filter(date -> availabilityDate != null && (
                                DateUtils.isSameDay(availabilityDate, date) ||
                                        date.after(availabilityDate)))
                        .groupBy(date -> {
                            // One Calendar instance is reused for every date, and only its month
                            // field is read.
                            calendar.setTime(date);
                            return calendar.get(Calendar.MONTH);
                        })
                        .flatMapSingle(GroupedObservable::toList)
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                response -> {
                    monthsAdapter.setItems(response);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                });
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Progress hides both the error panel and the list; the success handlers make the list
        // visible again.
        binding.layoutError.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(CharSequence message) {
        // The message goes into the inline error panel, which replaces the list; the base
        // implementation is not called.
        binding.layoutError.errorText.setText(message);
        binding.layoutError.getRoot().setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void onClickRetryButton() {
        // With both values known, only the schedule is reloaded; otherwise the full
        // date-then-schedule chain from onViewCreated is repeated.
        if (availabilityDate != null && schedule != null) {
            sendObservableWithProgress(loadData().toObservable(),
                    response -> {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        schedule = response;
                        bindSchedule();
                    }, makeThrowableConsumer());
            return;
        }
        sendObservableWithProgress(loadAvailabilityDate()
                        .flatMap(date -> {
                            availabilityDate = date;
                            return loadData().toObservable();
                        }),
                response -> {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    schedule = response;
                    bindSchedule();
                }, makeThrowableConsumer());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode
                == 1059) {
            // The result data gains a copy of this fragment's arguments minus appointment and
            // appointment_type, so availability_date and any caller-supplied keys travel back with
            // the chosen time.
            Bundle args = getArguments();
            if (args != null) {
                Bundle bundle = new Bundle();
                bundle.putAll(args);
                bundle.remove("appointment");
                bundle.remove("appointment_type");
                data.putExtras(bundle);
            }
            setResult(Activity.RESULT_OK, data);
        }
    }

    /**
     * Each item is one month's sorted dates as built by bindSchedule; each row shows a MonthView
     * and reports the tapped day to the listener.
     */
    static class MonthsAdapter extends BaseAdapter<List<Date>, MonthsAdapter.MonthHolder> {

        interface Listener {
            void onSelectDay(Date date);
        }

        private Listener listener;

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(LayoutMonthHolderBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DateAppointmentFragment.MonthsAdapter.MonthHolder
                                             holder, int position) {
            holder.bind(get(position));
        }

        class MonthHolder extends RecyclerView.ViewHolder implements MonthView.OnDaySelectListener {

            private final LayoutMonthHolderBinding binding;
            final String[] months;

            MonthHolder(LayoutMonthHolderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The month names are read once per holder and indexed by Calendar.MONTH, which
                // counts from 0 for January.
                this.months = binding.getRoot().getResources().getStringArray(R.array.months);
                binding.viewMonth.setOnDaySelectListener(this);
            }

            public void bind(List<Date> dates) {
                if (dates == null || dates.size() <= 0) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // The first date decides which month is drawn: setDays gets the calendar set to
                // that date, and setActiveDays receives the whole list. A null or empty list
                // leaves the holder unchanged.
                calendar.setTime(dates.get(0));

                int month = calendar.get(Calendar.MONTH);

                binding.viewMonthName.setText(months[month]);
                binding.viewMonth.setDays(calendar);
                binding.viewMonth.setActiveDays(dates);
            }

            @Override
            public void onDaySelect(Date date, int index) {
                // Taps made before a listener is set are dropped, and the index is not passed on.
                if (listener != null) {
                    listener.onSelectDay(date);
                }
            }
        }
    }
}
