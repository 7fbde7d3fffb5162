/*
 * Drives a calendar screen that lists events day by day through CalendarEventsAdapter. The adapter
 * calls back into this fragment through its Listener methods to load pages and to add, open, edit,
 * delete and confirm items. Deleting or unconfirming first goes through a child dialog, whose
 * result comes back to a listener registered in onAttach under the same tag. The work itself runs
 * as Rx streams on the pillbox, calendar or appointment managers, tracked by addDisposable. Child
 * screens opened with a request code report back through onActivityResult, which makes the adapter
 * reload and recheck its events.
 */
package io.torbenia.pandoratest.ui.fragment;

import android.content.Context;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentCalendarBinding;
import io.torbenia.pandoratest.model.Course;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.PersonProfile;
import io.torbenia.pandoratest.model.appointment.AppointmentEvent;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.model.calendar.CalendarEvent;
import io.torbenia.pandoratest.model.calendar.CalendarEventSettings;
import io.torbenia.pandoratest.model.calendar.Periodicity;
import io.torbenia.pandoratest.model.notification.ScreenType;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.adapter.CalendarEventsAdapter;
import io.torbenia.pandoratest.ui.fragment.appointment.DoctorAppointmentDetailsFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.CalendarNewEventFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.CalendarTypeFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.MonthPickerFragment;
import io.torbenia.pandoratest.ui.fragment.edit_user_event.EditUserEventFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.edit_course.CourseEditFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.view_course.CourseFragment;
import io.torbenia.pandoratest.ui.fragment.search_drug.SearchDrugFragment;
import io.torbenia.pandoratest.ui.fragment.search_events.SearchEventsFragment;
import io.torbenia.pandoratest.ui.rx.NextConsumer;
import io.torbenia.pandoratest.ui.view.MonthView;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarFragment extends BaseFragment implements CalendarEventsAdapter.Listener {
    /**
     * Bundle keys shared by the argument bundles given to the dialogs and the result listeners
     * that read those bundles back.
     */
    private static final String POSITION = "position";
    private static final String EVENT = "event";
    private static final String INTAKE = "intake";
    private static final String DATE = "date";

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    /**
     * Tracks the paged event load so onViewCreated can tell whether to start a first load, retry
     * after an error, or keep what the adapter already holds.
     */
    private enum LoadEventsListStatus {
        NOT_LOADED,
        LOADING,
        ERROR,
        LOADED
    }

    /**
     * Request keys for confirmation dialogs: each is passed to ConfirmationDialogFragment.show and
     * also registered as a result key in onAttach, so both uses must stay identical.
     */
    private final String tagUnconfirmIntake = "tag_unconfirm_intake";
    private final String tagConfirmDeleteUserEvent = "tag_confirm_delete_user_event";
    private final String tagConfirmDeleteCourse = "tag_confirm_delete_course";

    private LoadEventsListStatus loadEventsStatus;

    private CalendarEventsAdapter eventsAdapter;
    /**
     * Default pillbox id, filled lazily by makePillboxNextConsumer. While it is null, choosing a
     * drug event first fetches the pillboxes before drug search opens.
     */
    private Long pillboxId = null;
    private MonthView.CalendarType calendarType = MonthView.CalendarType.MONTH;
    /**
     * Appointments keyed by id. loadAppointments fills the map only when it is empty, and every
     * result for code 1149 clears it so the next open reloads.
     */
    private final Map<Long, DoctorAppointment> appointments = new HashMap<>();

    private FragmentCalendarBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the last chosen view type from storage; the CalendarTypeFragment result
        // listener writes changes back.
        calendarType = getStorage().getCalendarType();
        loadEventsStatus = LoadEventsListStatus.NOT_LOADED;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Results are delivered with this fragment as lifecycle owner, and each key must match the
        // tag the dialog was shown with on the child fragment manager.
        getChildFragmentManager().setFragmentResultListener("CalendarTypeFragment", this, (requestKey, b) -> {
            MonthView.CalendarType type = CalendarTypeFragment.getCalendarType(b);
            // Only a real change is stored and triggers a full adapter refresh; picking the
            // current type again does nothing.
            if (type != calendarType) {
                getStorage().setCalendarType(type);
                calendarType = type;
                eventsAdapter.setCalendarType(calendarType);
                eventsAdapter.notifyDataSetChanged();
            }
        });
        getChildFragmentManager().setFragmentResultListener("CalendarNewEventFragment", this, (requestKey, b) -> {
            CalendarEvent.Type eventType = CalendarNewEventFragment.getCalendarEventType(b);
            // The date comes back from the args bundle that addItem gave to
            // CalendarNewEventFragment, under the same DATE key.
            Date date = (Date) b.getSerializable(DATE);
            onPickNewEventType(eventType, date);
        });
        getChildFragmentManager().setFragmentResultListener(tagUnconfirmIntake, this, (requestKey, b) -> {
            Intake intake = (Intake) b.getSerializable(INTAKE);
            // Falls back to position 0 if the key is absent; confirmIntake always puts it.
            int position = b.getInt(POSITION, 0);
            sendConfirmation(position, intake);
        });
        getChildFragmentManager().setFragmentResultListener(tagConfirmDeleteCourse, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle b) {
                Intake intake = (Intake) b.getSerializable(INTAKE);
                deleteCourse(intake);
            }
        });
        getChildFragmentManager().setFragmentResultListener(tagConfirmDeleteUserEvent, this, (requestKey, b) -> {
            CalendarEvent event = (CalendarEvent) b.getSerializable(EVENT);
            deleteUserEvent(event);
        });
        ((AppCompatActivity)context).getSupportFragmentManager().setFragmentResultListener("MonthPickerFragment", this, (requestKey, b) -> {
            Date date = MonthPickerFragment.getSelectedMonth(b);
            eventsAdapter.onPickMonth(date);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCalendarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        App.getInstance().getStatisticsManager().logMyCalendarOpened();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter outlives the view: on view recreation it is only rewired to the new layout
        // manager and sticky header, so items already loaded are kept.
        if (eventsAdapter == null) {
            eventsAdapter = new CalendarEventsAdapter(layoutManager, getActivity(), binding.layoutStickyHeader.getRoot(), calendarType);
        } else {
            eventsAdapter.setLayoutManagerForListeners(layoutManager, binding.layoutStickyHeader.getRoot());
        }
        eventsAdapter.setListener(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(eventsAdapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // On the first display today's midnight is selected, which starts the adapter's day load;
        // for example 14:37:12.500 becomes 00:00:00.000 of the same day. After an error the list
        // is reloaded, and while LOADING or LOADED nothing new is requested.
        if (loadEventsStatus == LoadEventsListStatus.NOT_LOADED) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            eventsAdapter.onDaySelect(calendar.getTime());
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).requestReadNotifications(ScreenType.CALENDAR);
            }
        } else if (loadEventsStatus == LoadEventsListStatus.ERROR) {
            eventsAdapter.updateEventsList();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items left in the menu by other screens before the calendar actions are
        // inflated.
        menu.clear();
        inflater.inflate(R.menu.calendar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionSearch:
                replaceFragment(SearchEventsFragment.newInstance(this, 1092), true);
                break;
            case R.id.actionSettings:
                CalendarTypeFragment.show(getChildFragmentManager(), "CalendarTypeFragment", calendarType);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return resources.getString(R.string.ttl_fmt_calendar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. Cases 1091 and 1149 read extras or the action from data, so
        // those screens must return an intent.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case 1091:
                    // 1091 is the code given to SearchDrugFragment. The chosen drug and start date
                    // seed a new course for the cached pillbox, which opens in the course editor
                    // under 1072.
                    Drug drug = (Drug) data.getSerializableExtra("drug");
                    Date date = (Date) data.getSerializableExtra(DATE);
                    Course course = Course.newInstance(pillboxId, drug);
                    course.setFromDate(date);
                    replaceFragment(CourseEditFragment.newInstance(this, 1072, course), true);
                    break;
                case 1149:
                    String action = data.getAction();
                    // Cancelling or shifting an appointment reloads and rechecks the list. Any
                    // 1149 result, whatever its action, clears the appointment cache so the next
                    // open reads fresh data.
                    if ("cancel_appointment".equals(action)) {
                        eventsAdapter.updateEventsList();
                        eventsAdapter.recheckEvents();
                    } else if ("shift_appointment".equals(action)) {
                        eventsAdapter.updateEventsList();
                        eventsAdapter.recheckEvents();
                    }
                    appointments.clear();
                    break;
                case 1058:
                // 1058 is the code passed with EditUserEventFragment and 1062 with
                // UserEventInfoFragment; 1071 and 1072 come from the course view and course
                // editor. All four only refresh the list.
                case 1062:
                    eventsAdapter.updateEventsList();
                    eventsAdapter.recheckEvents();
                    break;
                case 1071:
                case 1072:
                    eventsAdapter.updateEventsList();
                    eventsAdapter.recheckEvents();
                    break;
            }
        }
    }

    @Override
    public void addItem(Date date) {
        Bundle args = new Bundle();
        args.putSerializable(DATE, date);
        CalendarNewEventFragment.show(getChildFragmentManager(), "CalendarNewEventFragment", args);
    }

    @Override
    public void confirmIntake(int position, CalendarEvent event) {
        // An unconfirmed intake is confirmed at once. A confirmed one needs the user's consent in
        // a dialog whose tagUnconfirmIntake result calls sendConfirmation with the same position
        // and intake.
        if (!event.getIntake().isConfirmed()) {
            sendConfirmation(position, event.getIntake());
        } else {
            Bundle args = new Bundle();
            args.putSerializable(INTAKE, event.getIntake());
            args.putInt(POSITION, position);
            ConfirmationDialogFragment.show(getChildFragmentManager(), tagUnconfirmIntake, null, getString(R.string.dlg_unconfirm), null, null, args);
        }
    }

    @Override
    public void onDestroyView() {
        // Scroll listeners are detached before the binding is dropped because the adapter is kept
        // across views.
        eventsAdapter.removeOnScrollListeners(binding.recyclerView);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void openItem(int position, CalendarEvent item) {
        CalendarEvent.Type type = item.getEventType();
        if (type == CalendarEvent.Type.USER) {
            CalendarEventSettings settings = new CalendarEventSettings(getActivity(), null);
            settings.setId(item.getSettingId());
            replaceFragment(UserEventInfoFragment.newInstance(this, 1062, settings), true);
        } else if (type == CalendarEvent.Type.PILLBOX) {
            Intake intake = item.getIntake();
            // A course id of 0 is treated as no course and shown as an error instead of
            // navigating.
            if (intake != null && intake.getCourseId() != 0L) {
                replaceFragment(CourseFragment.newInstance(this, 1071, intake.getCourseId()), true);
            } else {
                showError(getString(R.string.error_course_delete));
            }
        } else if (type == CalendarEvent.Type.EMIAS_APPOINTMENT) {
            AppointmentEvent appointmentEvent = item.getAppointment();
            if (appointmentEvent != null) {
                openAppointment(position, appointmentEvent.getExternalId());
            }
        }
    }

    @Override
    public void editItem(int position, CalendarEvent calendarEvent) {
        if (calendarEvent.getEventType() == CalendarEvent.Type.USER) {
            binding.recyclerView.setAdapter(null);
            CalendarEventSettings settings = new CalendarEventSettings(getActivity(), null);
            settings.setId(calendarEvent.getSettingId());
            replaceFragment(EditUserEventFragment.newInstance(this, 1058, settings), true);
        } else if (calendarEvent.getEventType() == CalendarEvent.Type.PILLBOX) {
            Intake intake = calendarEvent.getIntake();
            if (intake != null && intake.getCourseId() != 0L) {
                Course course = Course.newInstance(intake.getCourseId());
                replaceFragment(CourseEditFragment.newInstance(this, 1072, course), true);
            } else {
                showError(getString(R.string.error_course_delete));
            }
        }
    }

    @Override
    public void deleteItem(int position, CalendarEvent item) {
        if (item.getEventType() == CalendarEvent.Type.USER) {
            // The single-event warning is used only for ONCE; a null or any other periodicity gets
            // the chain warning.
            String message = item.getPeriodicity() != null && item.getPeriodicity() == Periodicity.ONCE ?
                    getString(R.string.attention_delete_user_event, item.getName()) :
                    getString(R.string.attention_delete_user_event_chain, item.getName());
            Bundle args = new Bundle();
            args.putSerializable(EVENT, item);
            ConfirmationDialogFragment.show(getChildFragmentManager(), tagConfirmDeleteUserEvent, getString(R.string.ttl_attention), message, getString(R.string.btn_ok), null, args);
        } else if (item.getEventType() == CalendarEvent.Type.PILLBOX) {
            Intake intake = item.getIntake();
            if (intake != null && intake.getCourseId() != 0L) {
                Bundle args = new Bundle();
                args.putSerializable(INTAKE, intake);
                ConfirmationDialogFragment.show(getChildFragmentManager(), tagConfirmDeleteCourse, getString(R.string.ttl_attention), getString(R.string.attention_delete_course, intake.getName()), getString(R.string.btn_ok), null, args);
            } else {
                showError(getString(R.string.error_course_delete));
            }
        }
    }

    @Override
    public void loadMore(int page, Date date) {
        // Requests one page of events for the day. The page number is captured by the callbacks,
        // so page 1 replaces the items and shows full progress, while later pages append.
        addDisposable(1056, getCalendarManager().getEventsForDay(page, date).subscribe(
                makeNextConsumer(page),
                makeErrorConsumer(page),
                getCompleteAction(),
                makeSubscribeConsumer(page)));

    }

    private void deleteCourse(Intake intake) {
        // Runs once the user accepts the tagConfirmDeleteCourse dialog; it deletes the whole
        // course of the intake, not just that intake.
        addDisposable(1067, getPillboxManager().deleteCourse(intake.getCourseId()).subscribe(
                new NextConsumer(),
                makeDeleteErrorConsumer(CalendarEvent.Type.PILLBOX),
                makeDeleteCompleteAction(),
                getSubscribeConsumer()));
    }

    private void deleteUserEvent(CalendarEvent event) {
        addDisposable(1061, getCalendarManager().deleteUserEvent(event.getSettingId()).subscribe(
                new NextConsumer(),
                makeDeleteErrorConsumer(CalendarEvent.Type.USER),
                makeDeleteCompleteAction(),
                getSubscribeConsumer()));
    }

    private void getPillboxId(Date date) {
        // Fetches the pillboxes so a default one can be found before drug search opens.
        addDisposable(1064, getPillboxManager().getAvailablePillboxes().subscribe(
                makePillboxNextConsumer(date),
                makePillboxErrorConsumer(),
                getCompleteAction(),
                getSubscribeConsumer()));
    }

    private void sendConfirmation(int pos, Intake intake) {
        addDisposable(1066, getPillboxManager().confirmIntake(intake).subscribe(
                makeConfirmNextConsumer(pos),
                makeConfirmErrorConsumer(intake),
                getCompleteAction(),
                getSubscribeConsumer()));
    }

    @NonNull
    private Consumer<Disposable> makeSubscribeConsumer(int page) {
        // Marks the load as LOADING, and shows the blocking progress only for the first page;
        // later pages rely on the adapter's loading flag.
        return d -> {
            loadEventsStatus = LoadEventsListStatus.LOADING;
            if (page == 1) {
                showProgress();
            }
            eventsAdapter.setLoading(true);

        };
    }

    @NonNull
    private Consumer<? super Throwable> makeErrorConsumer(int currentPage) {
        // Sets ERROR so the next onViewCreated retries. A message is shown only for pages after
        // the first; a first-page failure is left to the adapter.
        return e -> {
            loadEventsStatus = LoadEventsListStatus.ERROR;
            hideProgress();
            eventsAdapter.onErrorLoading(currentPage);
            if (currentPage > 1) {
                showError(getString(R.string.error_load_subdata));
            }
        };
    }

    @NonNull
    private Consumer<ListResponse<CalendarEvent>> makeNextConsumer(int pageNumber) {
        return eventsResponse -> {
            loadEventsStatus = LoadEventsListStatus.LOADED;
            if (pageNumber == 1) {
                eventsAdapter.setItems(eventsResponse.getContent());
            } else {
                eventsAdapter.addItems(eventsResponse.getContent());
            }
            // The server's page number and page count let the adapter decide whether to ask for
            // more through loadMore.
            eventsAdapter.onPageLoaded(eventsResponse.getPageNumber(), eventsResponse.getPagesCount());
        };
    }

    @NonNull
    private Action makeDeleteCompleteAction() {
        // Shared by both delete flows: after a successful delete the list is reloaded and
        // rechecked.
        return () -> {
            hideProgress();
            eventsAdapter.updateEventsList();
            eventsAdapter.recheckEvents();
        };
    }

    @NonNull
    private Consumer<? super Throwable> makeDeleteErrorConsumer(CalendarEvent.Type type) {
        return e -> {
            hideProgress();
            // Any type other than USER gets the intake course message.
            String message = type == CalendarEvent.Type.USER ?
                    getString(R.string.event_error_delete)
                    :
                    getString(R.string.error_delete_intake_course);
            showError(message);
        };
    }

    @NonNull
    private Consumer<ListResponse<PersonProfile>> makePillboxNextConsumer(Date date) {
        return response -> {
            hideProgress();
            // The first profile marked as default wins: its id is cached and drug search opens
            // with it. If none is marked, an error is shown and pillboxId stays null, so the next
            // attempt fetches again.
            for (PersonProfile pillbox : response.getContent()) {
                if (pillbox.getByDefault()) {
                    pillboxId = pillbox.getId();
                    replaceFragment(SearchDrugFragment.newInstance(this, 1091, pillboxId, date), true);
                    return;
                }
            }
            showError(getString(R.string.error_load_pillbox_id));
        };
    }

    @NonNull
    private Consumer<? super Throwable> makePillboxErrorConsumer() {
        return e -> {
            hideProgress();
            showError(getString(R.string.error_load_pillbox_id));
        };
    }

    @NonNull
    private Consumer<Intake> makeConfirmNextConsumer(int pos) {
        return intake -> {
            // Swaps in the intake returned by the server at the same position, so the list is not
            // reloaded.
            eventsAdapter.updateItem(pos, intake);
            hideProgress();
        };
    }

    @NonNull
    private Consumer<? super Throwable> makeConfirmErrorConsumer(Intake intake) {
        return e -> {
            hideProgress();
            // The intake passed in still holds its state from before the request, so a confirmed
            // one means the failed call was an unconfirm.
            showError(intake.isConfirmed() ?
                    getString(R.string.error_unconfirm) :
                    getString(R.string.error_confirm));
        };
    }

    private void openAppointment(int position, long externalId) {
        // Resolves the appointment from the cache or a fresh load. An external id not found among
        // the keys sends the user to the doctor appointment menu instead.
        sendSingle(loadAppointments(), appointments -> {
            DoctorAppointment appointment = appointments.get(externalId);
            if (appointment != null) {
                replaceFragment(DoctorAppointmentDetailsFragment.newInstance(this, 1149, appointment, position), true);
            } else {
                openMenu(io.torbenia.pandoratest.ui.activity.main.MenuItem.DOCTOR_APPOINTMENT);
            }
        });
    }

    private Single<Map<Long, DoctorAppointment>> loadAppointments() {
        if (appointments.isEmpty()) {
            // Flattens the list into a map keyed by appointment id; with duplicate ids the later
            // entry replaces the earlier one. Progress shows on subscribe, and on success the
            // cache is replaced with the new map.
            return getAppointmentsManager().getAppointments()
                    .toObservable()
                    .flatMap(Observable::fromIterable)
                    .toMap(DoctorAppointment::getId)
                    .doOnSubscribe(d -> {
                        showProgress();
                    })
                    .doOnSuccess(map -> {
                        hideProgress();
                        appointments.clear();
                        appointments.putAll(map);
                    });
        } else {
            // The cached map is returned as is, with no request.
            return Single.just(appointments);
        }
    }

    private void onPickNewEventType(CalendarEvent.Type eventType, Date date) {
        // Every type other than USER is handled as a drug intake: drug search, with a pillbox
        // fetch first if the id is not known yet.
        if (eventType == CalendarEvent.Type.USER) {
            final CalendarEventSettings settings = new CalendarEventSettings(getActivity(), date);
            replaceFragment(EditUserEventFragment.newInstance(this, 1058, settings), true);
        } else {
            if (pillboxId != null) {
                replaceFragment(SearchDrugFragment.newInstance(this, 1091, pillboxId, date), true);
            } else {
                getPillboxId(date);
            }
        }
    }
}
