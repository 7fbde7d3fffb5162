/*
 * Lets the user create or edit one calendar event and save it through the calendar manager. The
 * event can carry a name, a type, a comment, a start date and time, and a repeat rule. The
 * settings arrive in the fragment arguments; when they hold an id but no name, they are first
 * fetched by that id. Name, type, comment and start are written into the settings as soon as they
 * are edited. The repeat rule lives in separate fields: periodicity, stop-condition mode, repeat
 * count, weekday flags and end date. Child dialogs feed those fields through fragment-result
 * listeners, and each change recomputes the allowed end-date range. applyRepeatMode copies the
 * fields into the settings just before saveEvent passes them to saveUserEvent.
 */
package io.torbenia.pandoratest.ui.fragment.edit_user_event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentEditUserEventBinding;
import io.torbenia.pandoratest.model.calendar.CalendarEventSettings;
import io.torbenia.pandoratest.model.calendar.Periodicity;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.TimeDialogFragment;
import io.torbenia.pandoratest.ui.input.InputFilterMinMax;
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * The fields below live as long as the fragment, not its view, so edits made before a view is
 * recreated are kept while the binding is rebuilt.
 */
public class EditUserEventFragment extends BaseFragment {

    /**
     * Arguments key under which newInstance stores the serialized settings and onCreate reads them
     * back.
     */
    private static final String ARGUMENT_SETTINGS = "event_settings";

    /**
     * Request keys for the child dialogs. Results are routed only by key, so each one must match a
     * listener registered in onAttach.
     */
    private final String tagDateEnd = "tag_date_end";
    private final String tagDateStart = "tag_date_start";
    private final String tagTimeEnd = "tag_time_end";
    private final String tagTimeStart = "tag_time_start";
    private final String tagConfirmSave = "tag_confirm_save";

    /**
     * Both formatters use the device default locale and produce every start and end label on
     * screen, so changing a pattern changes all of those labels together.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());

    /**
     * Set in onCreateView and cleared in onDestroyView. Every method that touches views assumes it
     * is non-null, so those methods may run only while a view exists.
     */
    private FragmentEditUserEventBinding binding;

    /**
     * The event being edited. Name, type, comment and start date are written into it on each edit,
     * but its repeat fields change only in applyRepeatMode, at save time.
     */
    private CalendarEventSettings settings;

    /**
     * True once any edit has been made. isCanSaveEvent needs it before save can be enabled, and a
     * successful save clears it.
     */
    private boolean hasChanges;

    /**
     * Drives onViewCreated: NOT_LOADED and ERROR start a fetch, while any other state binds the
     * views directly.
     */
    private LoadSettingsStatus loadSettingsStatus;
    private SaveEventStatus saveEventStatus;

    /**
     * Working copy of the repeat rule. It is seeded once by initRepeatMode and written back to
     * settings only by applyRepeatMode.
     */
    private Periodicity periodicity;
    private EventStopConditionMode stopConditionMode;
    private int repeatCount;
    /**
     * Lowest value the count field accepts. It is 1 unless calculateMinEndDateAndRepetitions
     * raises it to the number of checked weekdays in weekly mode.
     */
    private int minRepeatCount = 1;
    /**
     * Bounds handed to the count field's input filter. The upper bound also defines maxEndDate, as
     * the end of 50 repetitions.
     */
    private final int minRepetitionCount = 1;
    private final int maxRepetitionCount = 50;
    /**
     * Indexed by WeekDay ordinal, not by Calendar.DAY_OF_WEEK values. The per-day if-chains
     * further down convert between the two.
     */
    private final boolean[] weekDays = new boolean[7];
    /**
     * End of the series in DATE mode, and also the input when switching to COUNT mode. The
     * calculate methods keep it between minEndDate and maxEndDate.
     */
    private Date endDate;
    private Date maxEndDate;
    private Date minEndDate;

    /**
     * The settings go into the arguments so they come back in onCreate. The target fragment and
     * request code are set alongside them for the caller.
     */
    public static EditUserEventFragment newInstance(
            Fragment fragment, int requestCode, CalendarEventSettings settings) {
        EditUserEventFragment result = new EditUserEventFragment();
        result.setTargetFragment(fragment, requestCode);
        result.getArguments().putSerializable(ARGUMENT_SETTINGS, settings);
        return result;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key leaves settings null, which the next step replaces with a fresh object.
        if (getArguments().containsKey(ARGUMENT_SETTINGS)) {
            settings = (CalendarEventSettings) getArguments().getSerializable(ARGUMENT_SETTINGS);
        }

        // With no settings passed in, an empty CalendarEventSettings is built, so every later
        // method can rely on settings being non-null.
        if (settings == null) {
            settings = new CalendarEventSettings(getActivity(), null);
        }

        // An id of -1 means a new event, so there is nothing to fetch. A non-empty name means the
        // passed object already holds the event. Only an existing id with an empty name is
        // fetched.
        if (settings.getId() == -1 || !TextUtils.isEmpty(settings.getName())) {
            loadSettingsStatus = LoadSettingsStatus.LOADED;
        } else {
            loadSettingsStatus = LoadSettingsStatus.NOT_LOADED;
        }

        // No save is in progress, so onPrepareOptionsMenu shows the normal save title.
        saveEventStatus = SaveEventStatus.NOT_SAVED;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listeners are registered on the child manager with this fragment as lifecycle owner.
        // Every dialog is shown through getChildFragmentManager with the same keys, so results
        // come back here.
        getChildFragmentManager().setFragmentResultListener(
                tagDateEnd, this, (requestKey, result) -> {
                    Date date = DateDialogFragment.getSelectedDate(result);
                    setDateEnd(date);
                }
        );

        getChildFragmentManager().setFragmentResultListener(
                tagDateStart, this, (requestKey, result) -> {
                    Date date = DateDialogFragment.getSelectedDate(result);
                    updateStartDate(date);
                }
        );

        getChildFragmentManager().setFragmentResultListener(
                tagTimeEnd, this, (requestKey, result) -> {
                    Date date = TimeDialogFragment.getSelectedTime(result);
                    setTimeEnd(date);
                }
        );

        getChildFragmentManager().setFragmentResultListener(
                tagTimeStart, this, (requestKey, result) -> {
                    Date date = TimeDialogFragment.getSelectedTime(result);
                    updateStartTime(date);
                }
        );

        getChildFragmentManager().setFragmentResultListener(
                tagConfirmSave, this, (requestKey, result) -> saveEvent()
        );

        // These two literal keys must stay identical to the ones passed in onClickFrequency and
        // onClickRepeatMode, or the chosen value is dropped.
        getChildFragmentManager().setFragmentResultListener(
                "EventStopConditionModeFragment", this, (requestKey, result) -> {
                    EventStopConditionMode mode =
                            EventStopConditionModeFragment.getEventStopConditionMode(result);
                    setStopConditionMode(mode);
                }
        );

        getChildFragmentManager().setFragmentResultListener(
                "EventPeriodicityFragment", this, (requestKey, result) -> {
                    Periodicity periodicity = EventPeriodicityFragment.getPeriodicity(result);
                    setPeriodicity(periodicity);
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditUserEventBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The repeat fields are seeded only while periodicity is still null. A recreated view
        // therefore keeps the user's unsaved repeat choices instead of reloading them from
        // settings.
        if (periodicity == null) {
            initRepeatMode();
        }

        // NOT_LOADED and ERROR fetch by id. updateViews then runs from the success consumer, not
        // here.
        if (loadSettingsStatus == LoadSettingsStatus.NOT_LOADED ||
                loadSettingsStatus == LoadSettingsStatus.ERROR
        ) {
            loadSettings(settings.getId());
        } else {
            updateViews();
        }

        // Making the content container focusable lets a touch on empty space take focus away from
        // text fields. That makes the count field's focus-lost handler commit its value.
        binding.content.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.content.setFocusable(true);
        binding.content.setFocusableInTouchMode(true);
        // Returning false lets the touch continue to child views and other handlers after focus
        // moves.
        binding.content.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });

        UIUtils.hideKeyboardOnTouchUi(getActivity(), binding.content);

        // The text watchers push edits straight into settings. Setting the same text in code does
        // not count as a change, because of the equality checks inside the handlers.
        binding.eventComment.addTextChangedListener((SimpleTextWatcher) this::onCommentChanged);
        binding.eventName.addTextChangedListener((SimpleTextWatcher) this::onNameChanged);

        binding.eventTypeLayout.setOnClickListener(v -> onClickType());
        binding.eventDate.setOnClickListener(v -> onClickDateStart());
        binding.eventTime.setOnClickListener(v -> onClickTime());

        binding.viewRepeatMode.setOnClickListener(v -> onClickRepeatMode());
        binding.viewFrequency.setOnClickListener(v -> onClickFrequency());
        binding.viewDateEnd.setOnClickListener(v -> onClickEndDate());
        binding.viewTimeEnd.setOnClickListener(v -> onClickEndTime());

        binding.errorLayout.retryButton.setOnClickListener(v -> onClickRetry());
    }

    /**
     * Compares against the stored comment so that the setText calls in onResume and updateViews do
     * not set hasChanges.
     */
    private void onCommentChanged(Editable s) {
        String comment = s.toString();

        if (!TextUtils.equals(comment, settings.getComment())) {
            settings.setComment(comment);
            hasChanges = true;
            invalidateOptionsMenu();
        }
    }

    private void onNameChanged(Editable s) {
        // Strips trailing whitespace only, so "Meeting  " is stored as "Meeting" while leading
        // spaces stay. A name of only spaces becomes empty and blocks saving.
        String name = s.toString().replaceAll("\\s+$", "");

        if (!TextUtils.equals(name, settings.getName())) {
            settings.setName(name);
            hasChanges = true;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-fills both fields from settings on every resume. The watchers see equal text and
        // leave hasChanges untouched.
        binding.eventName.setText(settings.getName());
        binding.eventComment.setText(settings.getComment());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_user_event, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Holds the save item created from edit_user_event in onCreateOptionsMenu.
        MenuItem menuItem = menu.findItem(R.id.actionSave);

        // While a save is running the item reads as saving and is disabled. Otherwise it is
        // enabled only when isCanSaveEvent holds. If the check throws a NullPointerException, the
        // item is left enabled.
        try {
            if (saveEventStatus == SaveEventStatus.SAVING) {
                menuItem.setTitle(R.string.action_saving_uppercase);
                menuItem.setEnabled(false);
            } else {
                menuItem.setTitle(R.string.action_save_uppercase);
                menuItem.setEnabled(isCanSaveEvent());
            }
        } catch (NullPointerException e) {
            menuItem.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.actionSave) {
            // Focus is cleared before saving, which fires the count field's focus-lost handler so
            // a typed count is committed first.
            UIUtils.hideKeyboardAndClearFocus(getActivity());

            // A new event is saved at once. An existing one first needs confirmation, and the
            // confirm result arrives under tagConfirmSave, whose listener calls saveEvent.
            if (settings.getId() == -1) {
                saveEvent();
            } else {
                String message;
                // The confirmation message depends on the stored periodicity: a one-off event gets
                // a single-event message, while anything else, including null, gets the chain
                // message.
                if (settings.getPeriodicity() != null &&
                        settings.getPeriodicity() == Periodicity.ONCE) {
                    message = getString(R.string.attention_save_user_event);
                } else {
                    message = getString(R.string.attention_save_user_event_chain);
                }

                ConfirmationDialogFragment.show(
                        getChildFragmentManager(),
                        tagConfirmSave,
                        getString(R.string.ttl_attention),
                        message,
                        getString(R.string.btn_ok),
                        null,
                        null
                );
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        // An id of -1 marks a new event, so the title reads as creation; any other id reads as
        // editing.
        return resources.getString(settings.getId() == -1 ?
                R.string.ttl_new_user_event : R.string.ttl_edit_user_event);
    }

    /**
     * Sets up the repeat count field. Input is limited while typing and normalized once the field
     * loses focus.
     */
    private void initCountView() {
        binding.textDaysCount.setSelectAllOnFocus(true);
        binding.textDaysCount.setOnFocusChangeListener((v, hasFocus) -> {
            // The value is committed only when focus leaves the field. Empty or unparsable text
            // falls back to minRepeatCount, as does a value below it: typing 1 while three
            // weekdays are checked gives 3.
            if (!hasFocus) {
                if (binding.textDaysCount.getText().length() == 0) {
                    repeatCount = minRepeatCount;
                } else {
                    try {
                        repeatCount = Integer.parseInt(binding.textDaysCount.getText().toString());
                        if (repeatCount < minRepeatCount) {
                            // Если мы поставили вручную меньше минимально допустимого,
                            // то устанавливаем минимально допустимое
                            repeatCount = minRepeatCount;
                        }
                    } catch (Exception e) {
                        repeatCount = minRepeatCount;
                    }
                }

                // Writes the normalized number back to the field. The edit counts as a change even
                // when the value did not differ.
                binding.textDaysCount.setText(String.valueOf(repeatCount));
                hasChanges = true;
                invalidateOptionsMenu();
            }
        });

        // The filter is built with the fixed bounds 1 and 50, whereas minRepeatCount may be
        // higher. Values between the two are corrected only on focus loss.
        binding.textDaysCount.setFilters(new InputFilter[]{
                new InputFilterMinMax(
                        minRepetitionCount, maxRepetitionCount, binding.textDaysCount)});
    }

    private void onClickType() {
        // Each menu item's id is its index in this resource array, which the click handler uses to
        // map the choice back to a type string.
        String[] types = getResources().getStringArray(R.array.user_event_types);

        ContextThemeWrapper wrapper = new ContextThemeWrapper(
                getContext(), R.style.EventsPopupMenu);

        PopupMenu popup = new PopupMenu(wrapper, binding.eventType);
        for (int i = 0; i < types.length; i++) {
            popup.getMenu().add(0, i, 0, types[i]);
        }

        popup.setGravity(Gravity.RIGHT);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The stored type is the display string itself, not an index.
                settings.setType(types[item.getItemId()]);
                binding.eventType.setText(settings.getType());
                hasChanges = true;
                invalidateOptionsMenu();
                return false;
            }
        });
        popup.show();
    }

    private void onClickDateStart() {
        // Opens the date picker under tagDateStart, seeded with the current start. The result
        // reaches updateStartDate, which keeps the time of day.
        DateDialogFragment.show(
                getChildFragmentManager(),
                tagDateStart,
                getString(R.string.ttl_select_date),
                null,
                settings.getStartDate(),
                null,
                null,
                null);
    }

    private void onClickTime() {
        // The chosen time reaches updateStartTime, which replaces only hours and minutes.
        TimeDialogFragment.show(
                getChildFragmentManager(), tagTimeStart, settings.getStartDate(), null);
    }

    private void onClickRepeatMode() {
        // The current periodicity preselects the choice. The result comes back through the
        // "EventPeriodicityFragment" listener to setPeriodicity.
        EventPeriodicityFragment.show(
                getChildFragmentManager(),
                "EventPeriodicityFragment",
                periodicity);
    }

    private void onClickFrequency() {
        // The result comes back through the "EventStopConditionModeFragment" listener to
        // setStopConditionMode.
        EventStopConditionModeFragment.show(
                getChildFragmentManager(),
                "EventStopConditionModeFragment",
                stopConditionMode);
    }

    private void onClickEndDate() {
        // Seeds the picker with the current end and passes maxEndDate and minEndDate, both
        // computed by the calculate methods.
        DateDialogFragment.show(
                getChildFragmentManager(),
                tagDateEnd,
                getString(R.string.ttl_select_date),
                null,
                endDate,
                maxEndDate,
                minEndDate,
                null);
    }

    private void onClickEndTime() {
        // Seeded with endDate. setTimeEnd keeps the date part and replaces hours and minutes.
        TimeDialogFragment.show(getChildFragmentManager(), tagTimeEnd, endDate, null);
    }


    /**
     * Always marks a change and rebinds, even when the same periodicity is picked again.
     */
    private void setPeriodicity(Periodicity periodicity) {
        this.periodicity = periodicity;

        // При выборе режима повтора «Еженедельно» просто поставим галочки
        // для текущего дня недели
        if (this.periodicity != Periodicity.DAYS_OF_WEEK) {
            // Leaving weekly mode clears every flag, so stale weekdays cannot reach isCanSaveEvent
            // or the saved settings.
            for (int i = 0; i < weekDays.length; i++) {
                weekDays[i] = false;
            }
        } else {
            // The start date's weekday is added, and any other checked days stay checked.
            WeekDay weekDay = WeekDay.getWeekDay(settings.getStartDate());
            weekDays[weekDay.ordinal()] = true;
        }

        bindRepeatMode();

        hasChanges = true;
        invalidateOptionsMenu();
    }

    private void setStopConditionMode(EventStopConditionMode mode) {
        // Picking the current mode again does nothing. A real switch converts the current rule
        // into the other form, so the series stays the same length.
        if (stopConditionMode != mode) {
            stopConditionMode = mode;
            // COUNT derives the count from the current end date. DATE derives the end from the
            // count: DAILY with count 5 ends four days after the start.
            if (stopConditionMode == EventStopConditionMode.COUNT) {
                calculateRepetitionsCountForEndDate();
            } else {
                endDate = calculateDateForRepetitionsCount(repeatCount);
            }

            bindRepeatMode();

            hasChanges = true;
            invalidateOptionsMenu();
        }
    }

    private void setDateEnd(Date date) {
        Calendar endCalendar = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();

        // Only year, month and day come from the picker. The time of day is kept from the current
        // endDate, which must be non-null here.
        selectedCalendar.setTime(date);
        endCalendar.setTime(endDate);
        endCalendar.set(selectedCalendar.get(Calendar.YEAR),
                selectedCalendar.get(Calendar.MONTH),
                selectedCalendar.get(Calendar.DATE));

        endDate = endCalendar.getTime();

        // An end at or after the start is accepted as it is.
        if (endDate.getTime() >= settings.getStartDate().getTime()) {
            binding.viewDateEnd.setText(dateFormat.format(endDate));

            hasChanges = true;
            invalidateOptionsMenu();
        } else {
            // An end before the start is replaced by the start itself, both labels are refreshed,
            // and an error is shown. hasChanges is not set in this case.
            endDate = settings.getStartDate();
            binding.viewDateEnd.setText(dateFormat.format(endDate));
            binding.viewTimeEnd.setText(timeFormat.format(endDate));

            showError(getString(R.string.event_repeat_wrong_date));
        }

        // Clamps an end that lies beyond 50 repetitions and refreshes the labels.
        calculateMaxEndDate();
    }

    private void calculateRepetitionsCountForEndDate() {
        // LocalDate drops the time of day, so the three period cases count calendar dates only.
        LocalDate startDate = new LocalDate(settings.getStartDate().getTime());
        LocalDate endDate = new LocalDate(EditUserEventFragment.this.endDate.getTime());

        switch (periodicity) {
            // The count includes both ends: a start and an end four days later give 4 + 1 = 5.
            case DAILY:
                repeatCount = Days.daysBetween(startDate, endDate).getDays() + 1;
                break;
            // Only whole months count: from the 15th to the 14th three months later is 2 full
            // months, so the count is 3.
            case MONTHLY:
                repeatCount = Months.monthsBetween(startDate, endDate).getMonths() + 1;
                break;
            case ANNUALLY:
                repeatCount = Years.yearsBetween(startDate, endDate).getYears() + 1;
                break;
            // Weekly mode walks day by day from the start and counts each date whose weekday is
            // checked. ONCE matches no case and leaves repeatCount as it was.
            case DAYS_OF_WEEK:
                repeatCount = 0;

                Calendar counterCalendar = Calendar.getInstance();
                counterCalendar.setTime(settings.getStartDate());
                Set<Integer> weekDays = new HashSet<>();
                if (getWeekDayChecked(WeekDay.MONDAY)) {
                    weekDays.add(Calendar.MONDAY);
                }
                if (getWeekDayChecked(WeekDay.TUESDAY)) {
                    weekDays.add(Calendar.TUESDAY);
                }
                if (getWeekDayChecked(WeekDay.WEDNESDAY)) {
                    weekDays.add(Calendar.WEDNESDAY);
                }
                if (getWeekDayChecked(WeekDay.THURSDAY)) {
                    weekDays.add(Calendar.THURSDAY);
                }
                if (getWeekDayChecked(WeekDay.FRIDAY)) {
                    weekDays.add(Calendar.FRIDAY);
                }
                if (getWeekDayChecked(WeekDay.SATURDAY)) {
                    weekDays.add(Calendar.SATURDAY);
                }
                if (getWeekDayChecked(WeekDay.SUNDAY)) {
                    weekDays.add(Calendar.SUNDAY);
                }

                if (!weekDays.isEmpty()) {
                    // The loop compares full timestamps. With a start at 10:00 and an end at 09:00
                    // on a checked day, that last day is not counted.
                    while (counterCalendar.getTimeInMillis() <= EditUserEventFragment.this
                            .endDate.getTime()) {
                        int dayOfWeek = counterCalendar.get(Calendar.DAY_OF_WEEK);

                        if (weekDays.contains(dayOfWeek)) {
                            repeatCount++;
                        }

                        counterCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    }
                }

                // No matches, or no checked days, still gives 1, the count field's lowest value.
                if (repeatCount == 0) {
                    repeatCount = 1;
                }
                break;
        }
    }

    /**
     * Used only in weekly mode with an end date. If exactly one weekday is unchecked and the end
     * falls on it, the end moves back one day. With every day but Sunday checked and a Sunday end,
     * the end becomes the Saturday before.
     */
    private void resetWeekDaysWithDateEnd() {
        if (periodicity == Periodicity.DAYS_OF_WEEK && endDate != null) {
            WeekDay endDateWeekDay = WeekDay.getWeekDay(endDate);
            WeekDay checkedWeekDay = null;
            int uncheckedCount = 0;
            // After the loop, uncheckedCount holds the number of false flags and checkedWeekDay
            // holds the last unchecked day, in WeekDay order.
            for (int i = 0; i < weekDays.length; i++) {
                if (!weekDays[i]) {
                    uncheckedCount++;
                    checkedWeekDay = WeekDay.values()[i];
                }
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            // Если ровно один день недели не отмечен
            // и день недели завершения совпадает с ним
            if (uncheckedCount == 1 && checkedWeekDay == endDateWeekDay) {
                // Сдвигаем день завершения назад на 1 день
                calendar.add(Calendar.DATE, -1);
                endDate = calendar.getTime();
            }
        }
    }

    /**
     * Works like setDateEnd, but only the hour and minute come from the picker. Date, seconds and
     * milliseconds stay from the current endDate.
     */
    private void setTimeEnd(Date date) {
        Calendar endCalendar = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();

        selectedCalendar.setTime(date);
        endCalendar.setTime(endDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, selectedCalendar.get(Calendar.HOUR_OF_DAY));
        endCalendar.set(Calendar.MINUTE, selectedCalendar.get(Calendar.MINUTE));

        endDate = endCalendar.getTime();

        // An end before the start falls back to the start, with an error message and no change
        // flag.
        if (endDate.getTime() >= settings.getStartDate().getTime()) {
            binding.viewTimeEnd.setText(timeFormat.format(endDate));
            hasChanges = true;
            invalidateOptionsMenu();
        } else {
            endDate = settings.getStartDate();
            binding.viewDateEnd.setText(dateFormat.format(endDate));
            binding.viewTimeEnd.setText(timeFormat.format(endDate));

            showError(getString(R.string.event_repeat_wrong_date));
        }

        calculateMaxEndDate();
    }

    /**
     * Retries the same fetch. The subscribe consumer then hides the error layout again.
     */
    private void onClickRetry() {
        loadSettings(settings.getId());
    }

    /**
     * Binds only loaded settings. It also wires the count field and the weekday checkboxes, so it
     * must run after a successful fetch as well as on a direct bind.
     */
    private void updateViews() {
        if (loadSettingsStatus == LoadSettingsStatus.LOADED) {
            initCountView();
            initWeekDays();

            // The name and comment go through the watchers, which find equal text and do not flag
            // a change.
            binding.eventName.setText(settings.getName());
            binding.eventType.setText(settings.getType());
            binding.eventDate.setText(dateFormat.format(settings.getStartDate()));
            binding.eventTime.setText(timeFormat.format(settings.getStartDate()));

            bindRepeatMode();

            binding.eventComment.setText(settings.getComment());
        }
    }

    /**
     * Keeps the start's time of day and replaces only the date.
     */
    private void updateStartDate(Date date) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();

        selectedCalendar.setTime(date);
        startCalendar.setTime(settings.getStartDate());
        startCalendar.set(selectedCalendar.get(Calendar.YEAR),
                selectedCalendar.get(Calendar.MONTH),
                selectedCalendar.get(Calendar.DATE));

        settings.setStartDate(startCalendar.getTime());

        binding.eventDate.setText(dateFormat.format(settings.getStartDate()));

        // The max bound is recomputed first, then the min bound. The min step pulls endDate up to
        // at least minEndDate, which is never before the new start, and it may raise repeatCount.
        calculateMaxEndDate();
        calculateMinEndDateAndRepetitions();

        hasChanges = true;
        invalidateOptionsMenu();
    }

    /**
     * Replaces only hours and minutes of the start and then re-derives the end bounds in the same
     * order as updateStartDate.
     */
    private void updateStartTime(Date date) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();

        selectedCalendar.setTime(date);
        startCalendar.setTime(settings.getStartDate());
        startCalendar.set(Calendar.HOUR_OF_DAY, selectedCalendar.get(Calendar.HOUR_OF_DAY));
        startCalendar.set(Calendar.MINUTE, selectedCalendar.get(Calendar.MINUTE));

        settings.setStartDate(startCalendar.getTime());

        binding.eventTime.setText(timeFormat.format(settings.getStartDate()));

        calculateMaxEndDate();
        calculateMinEndDateAndRepetitions();

        hasChanges = true;
        invalidateOptionsMenu();
    }

    /**
     * Derives the editing mode from the stored settings. Settings without an end date mean
     * counting repetitions; settings with one mean ending on that date.
     */
    private void initRepeatMode() {
        periodicity = settings.getPeriodicity();
        endDate = settings.getEndDate();
        if (endDate == null) {
            // In COUNT mode the end date still needs a value, since later conversions and the
            // bounds read it. The start is used.
            endDate = settings.getStartDate();
            stopConditionMode = EventStopConditionMode.COUNT;
            repeatCount = settings.getRepetitionsCount();
            // The stored count is clamped into 1..50: 0 becomes 1, and 80 becomes 50.
            if (repeatCount < 1) {
                repeatCount = 1;
            } else if (repeatCount > 50) {
                repeatCount = 50;
            }
        } else {
            // In DATE mode the count starts at 1 until the user switches modes and it is derived
            // from the end date.
            stopConditionMode = EventStopConditionMode.DATE;
            repeatCount = 1;
        }

        weekDays[WeekDay.MONDAY.ordinal()] = settings.isMonday();
        weekDays[WeekDay.TUESDAY.ordinal()] = settings.isTuesday();
        weekDays[WeekDay.WEDNESDAY.ordinal()] = settings.isWednesday();
        weekDays[WeekDay.THURSDAY.ordinal()] = settings.isThursday();
        weekDays[WeekDay.FRIDAY.ordinal()] = settings.isFriday();
        weekDays[WeekDay.SATURDAY.ordinal()] = settings.isSaturday();
        weekDays[WeekDay.SUNDAY.ordinal()] = settings.isSunday();
    }

    private void bindRepeatMode() {
        if (periodicity == null) {
            return;
        }

        // The repeat-mode row shows the periodicity's title from EventUtilsKt.
        binding.viewRepeatMode.setValue(EventUtilsKt.getTitle(periodicity, requireContext()));
        // Daily, monthly and yearly modes share one layout. Weekly adds the day row, and ONCE
        // hides every repeat control.
        switch (periodicity) {
            case DAYS_OF_WEEK:
                bindDaysOfWeekMode();
                break;

            case DAILY:
            case MONTHLY:
            case ANNUALLY:
                bindStopConditionMode();
                break;

            case ONCE:
                bindOnce();
                break;
        }

        // Every bind re-derives the allowed end range for the current rule and clamps endDate and
        // repeatCount to it.
        calculateMaxEndDate();
        calculateMinEndDateAndRepetitions();
    }

    private void bindDaysOfWeekMode() {
        // bindStopConditionMode hides the weekday row, so it must run before the row is made
        // visible again here.
        bindStopConditionMode();

        binding.layoutWeekDays.setVisibility(View.VISIBLE);

        // The checkboxes are set from the weekDays flags, which are the source of truth.
        binding.monday.setChecked(getWeekDayChecked(WeekDay.MONDAY));
        binding.tuesday.setChecked(getWeekDayChecked(WeekDay.TUESDAY));
        binding.wednesday.setChecked(getWeekDayChecked(WeekDay.WEDNESDAY));
        binding.thursday.setChecked(getWeekDayChecked(WeekDay.THURSDAY));
        binding.friday.setChecked(getWeekDayChecked(WeekDay.FRIDAY));
        binding.saturday.setChecked(getWeekDayChecked(WeekDay.SATURDAY));
        binding.sunday.setChecked(getWeekDayChecked(WeekDay.SUNDAY));
    }

    private void bindStopConditionMode() {
        binding.layoutWeekDays.setVisibility(View.GONE);

        binding.viewFrequency.setVisibility(View.VISIBLE);
        // The frequency row shows the stop-condition mode's title from EventUtilsKt.
        binding.viewFrequency.setValue(EventUtilsKt.getTitle(stopConditionMode, requireContext()));

        // DATE mode shows the end date and time rows, COUNT mode shows the count field, and never
        // both.
        binding.layoutDateTimeEnd.setVisibility(
                stopConditionMode == EventStopConditionMode.DATE ? View.VISIBLE : View.GONE);
        if (endDate != null) {
            binding.viewDateEnd.setText(dateFormat.format(endDate));
            binding.viewTimeEnd.setText(timeFormat.format(endDate));
        }

        binding.layoutDaysCount.setVisibility(
                stopConditionMode == EventStopConditionMode.COUNT ? View.VISIBLE : View.GONE);
        // Shows the count even in DATE mode, where the field is hidden, so a later switch starts
        // from the current value.
        binding.textDaysCount.setText(String.valueOf(repeatCount));

        calculateMaxEndDate();
    }

    private void bindOnce() {
        binding.layoutWeekDays.setVisibility(View.GONE);

        binding.viewFrequency.setVisibility(View.GONE);

        binding.layoutDateTimeEnd.setVisibility(View.GONE);

        binding.layoutDaysCount.setVisibility(View.GONE);
    }

    /**
     * Subscribes with four handlers. The subscribe handler shows progress and hides both layouts,
     * the error handler shows the retry layout, and the success handler replaces settings and
     * rebinds.
     */
    private void loadSettings(long id) {
        addDisposable(1056,
                getCalendarManager()
                        .getSettings(id)
                        .subscribe(
                                makeGetNextConsumer(),
                                makeGetErrorConsumer(),
                                getCompleteAction(),
                                makeGetSubscribeConsumer()));
    }

    /**
     * applyRepeatMode must run first, because it writes the repeat fields into settings before
     * they are handed to saveUserEvent.
     */
    private void saveEvent() {
        applyRepeatMode();
        addDisposable(1060,
                getCalendarManager()
                        .saveUserEvent(settings)
                        .subscribe(makeSaveNextConsumer(),
                                makeSaveErrorConsumer(),
                                getCompleteAction(),
                                makeSaveSubscribeConsumer()));
    }

    /**
     * Turns the working repeat fields into the stored form and may downgrade the rule to ONCE or
     * DAILY. It changes both the settings and the fragment's own fields.
     */
    private void applyRepeatMode() {
        // The end date is adjusted before anything reads it below.
        resetWeekDaysWithDateEnd();
        // All stored weekday flags are cleared first, so only the weekly branch can set any of
        // them again.
        settings.setAllWeekDaysTo(false);

        // COUNT mode stores the count and no end date. A count of 1 is a single occurrence, so the
        // rule becomes ONCE.
        if (stopConditionMode == EventStopConditionMode.COUNT) {
            settings.setRepetitionsCount(repeatCount);
            settings.setEndDate(null);

            if (repeatCount == 1) {
                periodicity = Periodicity.ONCE;
            }
        } else {
            settings.setRepetitionsCount(0);
            settings.setEndDate(endDate);

            // DATE mode stores the end date. isSingleEvent may then move the stored start and end
            // to the first and last occurrence, and it signals when only one occurrence fits.
            if (isSingleEvent()) {
                periodicity = Periodicity.ONCE;
            }
        }

        // ONCE clears both stop conditions, whichever branch led here.
        if (periodicity == Periodicity.ONCE) {
            settings.setRepetitionsCount(0);
            settings.setEndDate(null);
        } else if (periodicity == Periodicity.DAYS_OF_WEEK) {
            // All seven weekdays checked is the same as every day, so the rule is saved as DAILY.
            // The flags are cleared, and the setters below then store all days as false.
            if (weekDays[0] && weekDays[1] && weekDays[2] && weekDays[3] &&
                    weekDays[4] && weekDays[5] && weekDays[6]) {
                periodicity = Periodicity.DAILY;

                for (int i = 0; i < weekDays.length; i++) {
                    weekDays[i] = false;
                }
            }

            settings.setMonday(getWeekDayChecked(WeekDay.MONDAY));
            settings.setTuesday(getWeekDayChecked(WeekDay.TUESDAY));
            settings.setWednesday(getWeekDayChecked(WeekDay.WEDNESDAY));
            settings.setThursday(getWeekDayChecked(WeekDay.THURSDAY));
            settings.setFriday(getWeekDayChecked(WeekDay.FRIDAY));
            settings.setSaturday(getWeekDayChecked(WeekDay.SATURDAY));
            settings.setSunday(getWeekDayChecked(WeekDay.SUNDAY));
        }

        // The possibly downgraded periodicity is stored last.
        settings.setPeriodicity(periodicity);
    }

    /**
     * Reads the flag for one day through its WeekDay ordinal.
     */
    private boolean getWeekDayChecked(WeekDay weekDay) {
        return weekDays[weekDay.ordinal()];
    }

    /**
     * Labels the checkboxes with short weekday names from the default locale and attaches one
     * shared click listener to all seven.
     */
    private void initWeekDays() {
        // Index 1 is Sunday, index 0 is unused
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();

        // Ids are mapped to WeekDay values. A view that is not a CheckBox skips the toggle but
        // still triggers the recomputation below.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox weekDay = (CheckBox) v;
                    switch (weekDay.getId()) {
                        case R.id.monday:
                            toggleWeekDayChecked(weekDay, WeekDay.MONDAY);
                            break;

                        case R.id.tuesday:
                            toggleWeekDayChecked(weekDay, WeekDay.TUESDAY);
                            break;

                        case R.id.wednesday:
                            toggleWeekDayChecked(weekDay, WeekDay.WEDNESDAY);
                            break;

                        case R.id.thursday:
                            toggleWeekDayChecked(weekDay, WeekDay.THURSDAY);
                            break;

                        case R.id.friday:
                            toggleWeekDayChecked(weekDay, WeekDay.FRIDAY);
                            break;

                        case R.id.saturday:
                            toggleWeekDayChecked(weekDay, WeekDay.SATURDAY);
                            break;

                        case R.id.sunday:
                            toggleWeekDayChecked(weekDay, WeekDay.SUNDAY);
                            break;
                    }
                }

                // Checking a day can change the minimum end date and the minimum count, so both
                // bounds are re-derived after each click.
                invalidateOptionsMenu();
                calculateMaxEndDate();
                calculateMinEndDateAndRepetitions();
            }

            // Flips the stored flag and sets the box from it, so the box cannot drift from the
            // flag whatever state the click left it in.
            void toggleWeekDayChecked(CheckBox weekDay, WeekDay whichDay) {
                boolean isChecked = !weekDays[whichDay.ordinal()];
                weekDays[whichDay.ordinal()] = isChecked;
                weekDay.setChecked(isChecked);

                hasChanges = true;
                invalidateOptionsMenu();
            }
        };

        binding.monday.setOnClickListener(listener);
        binding.tuesday.setOnClickListener(listener);
        binding.wednesday.setOnClickListener(listener);
        binding.thursday.setOnClickListener(listener);
        binding.friday.setOnClickListener(listener);
        binding.saturday.setOnClickListener(listener);
        binding.sunday.setOnClickListener(listener);

        // Labels are mapped so the row runs from Monday, at index 2, to Sunday, at index 1.
        binding.monday.setText(weekdays[2]);
        binding.tuesday.setText(weekdays[3]);
        binding.wednesday.setText(weekdays[4]);
        binding.thursday.setText(weekdays[5]);
        binding.friday.setText(weekdays[6]);
        binding.saturday.setText(weekdays[7]);
        binding.sunday.setText(weekdays[1]);

        invalidateOptionsMenu();
    }

    /**
     * Runs when the fetch is subscribed. The status moves to LOADING, and both the content and the
     * error layout are hidden while progress shows.
     */
    private Consumer<Disposable> makeGetSubscribeConsumer() {
        return new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                loadSettingsStatus = LoadSettingsStatus.LOADING;
                binding.content.setVisibility(View.GONE);
                binding.errorLayout.getRoot().setVisibility(View.GONE);
                showProgress();
            }
        };
    }

    /**
     * A failed fetch sets ERROR and shows the error layout with its retry button. onViewCreated
     * will also refetch in this state.
     */
    private Consumer<? super Throwable> makeGetErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadSettingsStatus = LoadSettingsStatus.ERROR;
                binding.content.setVisibility(View.GONE);
                binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                hideProgress();
            }
        };
    }

    /**
     * Success replaces settings, reseeds the repeat fields from them with initRepeatMode, and
     * binds views before showing the content.
     */
    private Consumer<CalendarEventSettings> makeGetNextConsumer() {
        return new Consumer<CalendarEventSettings>() {
            @Override
            public void accept(CalendarEventSettings s) throws Exception {
                settings = s;
                loadSettingsStatus = LoadSettingsStatus.LOADED;
                initRepeatMode();
                updateViews();
                binding.content.setVisibility(View.VISIBLE);
                binding.errorLayout.getRoot().setVisibility(View.GONE);
            }
        };
    }

    /**
     * SAVING makes onPrepareOptionsMenu show the saving title and disable the item, which stops a
     * second save while one is running.
     */
    private Consumer<Disposable> makeSaveSubscribeConsumer() {
        return new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                saveEventStatus = SaveEventStatus.SAVING;
                invalidateOptionsMenu();
                showProgress();
            }
        };
    }

    /**
     * ERROR lets the save item be evaluated normally again. Edits made to settings by
     * applyRepeatMode stay in place.
     */
    private Consumer<? super Throwable> makeSaveErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                saveEventStatus = SaveEventStatus.ERROR;
                invalidateOptionsMenu();
                hideProgress();
                showError(getString(R.string.event_error_saving));
            }
        };
    }

    /**
     * Success clears hasChanges, pops the fragment, and reports RESULT_OK with an empty intent.
     */
    private Consumer<CalendarEventSettings> makeSaveNextConsumer() {
        return new Consumer<CalendarEventSettings>() {
            @Override
            public void accept(CalendarEventSettings calendarEventSettings) throws Exception {
                hasChanges = false;
                hideProgress();
                pressBack();
                setResult(Activity.RESULT_OK, new Intent());
            }
        };
    }

    /**
     * Returns the date of the given occurrence, counting the start as occurrence 1. The result
     * keeps the start's time of day, and ONCE or a null periodicity returns the start unchanged.
     */
    private Date calculateDateForRepetitionsCount(int repetitionCount) {
        Calendar endCalculateCalendar = Calendar.getInstance();
        endCalculateCalendar.setTime(settings.getStartDate());

        // Other periods add count - 1 units: DAILY with count 50 gives the start plus 49 days.
        if (periodicity == Periodicity.DAILY) {
            endCalculateCalendar.add(Calendar.DAY_OF_YEAR,
                    repetitionCount - 1);
        } else if (periodicity == Periodicity.MONTHLY) {
            endCalculateCalendar.add(Calendar.MONTH,
                    repetitionCount - 1);
        } else if (periodicity == Periodicity.ANNUALLY) {
            endCalculateCalendar.add(Calendar.YEAR,
                    repetitionCount - 1);
        } else if (periodicity == Periodicity.DAYS_OF_WEEK) {
            Set<Integer> weekDays = new HashSet<>();
            if (getWeekDayChecked(WeekDay.MONDAY)) {
                weekDays.add(Calendar.MONDAY);
            }
            if (getWeekDayChecked(WeekDay.TUESDAY)) {
                weekDays.add(Calendar.TUESDAY);
            }
            if (getWeekDayChecked(WeekDay.WEDNESDAY)) {
                weekDays.add(Calendar.WEDNESDAY);
            }
            if (getWeekDayChecked(WeekDay.THURSDAY)) {
                weekDays.add(Calendar.THURSDAY);
            }
            if (getWeekDayChecked(WeekDay.FRIDAY)) {
                weekDays.add(Calendar.FRIDAY);
            }
            if (getWeekDayChecked(WeekDay.SATURDAY)) {
                weekDays.add(Calendar.SATURDAY);
            }
            if (getWeekDayChecked(WeekDay.SUNDAY)) {
                weekDays.add(Calendar.SUNDAY);
            }

            // With no weekday checked, the start is returned as it is.
            if (!weekDays.isEmpty()) {
                // The start counts as the first occurrence only if its weekday is checked.
                int countDays = weekDays.contains(endCalculateCalendar.get(
                        Calendar.DAY_OF_WEEK)) ? 1 : 0;

                // Steps forward a day at a time until enough checked days are seen. From a Monday
                // start with Monday and Wednesday checked, count 3 gives Monday, then Wednesday,
                // then the next Monday.
                while (countDays < repetitionCount) {
                    endCalculateCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    int dayOfWeek = endCalculateCalendar.get(Calendar.DAY_OF_WEEK);

                    if (weekDays.contains(dayOfWeek)) {
                        countDays++;
                    }
                }
            }
        }

        return endCalculateCalendar.getTime();
    }

    /**
     * The upper bound is the date of occurrence 50 under the current rule. A later endDate is
     * pulled back to it, and the labels follow.
     */
    private void calculateMaxEndDate() {
        maxEndDate = calculateDateForRepetitionsCount(maxRepetitionCount);

        if (endDate != null && endDate.after(maxEndDate)) {
            endDate = maxEndDate;
            binding.viewDateEnd.setText(dateFormat.format(endDate));
            binding.viewTimeEnd.setText(timeFormat.format(endDate));
        }
    }

    /**
     * The lower bound is the start for non-weekly rules. In weekly mode it is the first date by
     * which every checked weekday has occurred once.
     */
    private void calculateMinEndDateAndRepetitions() {
        Calendar minEndDateCalendar = Calendar.getInstance();
        minEndDateCalendar.setTime(settings.getStartDate());

        // Holds the minimum count: 1 for non-weekly rules, and the number of checked days in
        // weekly mode.
        int minDaysInWeek = 1;
        if (periodicity == Periodicity.DAYS_OF_WEEK) {
            Set<Integer> weekDays = new HashSet<>();
            minDaysInWeek = 0;
            if (getWeekDayChecked(WeekDay.MONDAY)) {
                weekDays.add(Calendar.MONDAY);
                minDaysInWeek++;
            }
            if (getWeekDayChecked(WeekDay.TUESDAY)) {
                weekDays.add(Calendar.TUESDAY);
                minDaysInWeek++;
            }
            if (getWeekDayChecked(WeekDay.WEDNESDAY)) {
                weekDays.add(Calendar.WEDNESDAY);
                minDaysInWeek++;
            }
            if (getWeekDayChecked(WeekDay.THURSDAY)) {
                weekDays.add(Calendar.THURSDAY);
                minDaysInWeek++;
            }
            if (getWeekDayChecked(WeekDay.FRIDAY)) {
                weekDays.add(Calendar.FRIDAY);
                minDaysInWeek++;
            }
            if (getWeekDayChecked(WeekDay.SATURDAY)) {
                weekDays.add(Calendar.SATURDAY);
                minDaysInWeek++;
            }
            if (getWeekDayChecked(WeekDay.SUNDAY)) {
                weekDays.add(Calendar.SUNDAY);
                minDaysInWeek++;
            }

            // The start's own weekday is crossed off, then days are walked until none remain. From
            // a Monday start with Monday and Friday checked, the minimum end is that Friday.
            weekDays.remove(minEndDateCalendar.get(Calendar.DAY_OF_WEEK));
            while (!weekDays.isEmpty()) {
                minEndDateCalendar.add(Calendar.DAY_OF_YEAR, 1);
                weekDays.remove(minEndDateCalendar.get(Calendar.DAY_OF_WEEK));
            }
        }

        minEndDate = minEndDateCalendar.getTime();

        // An endDate earlier than the bound is raised to it, and the labels follow.
        if (endDate != null && endDate.before(minEndDate)) {
            endDate = minEndDate;
            binding.viewDateEnd.setText(dateFormat.format(endDate));
            binding.viewTimeEnd.setText(timeFormat.format(endDate));
        }

        // With no days checked the minimum is still 1.
        int minRepetitions = minDaysInWeek != 0 ? minDaysInWeek : 1;

        // Only a raised minimum lifts repeatCount. A lower minimum never lowers a count the user
        // already set.
        if (minRepetitions != minRepeatCount) {
            minRepeatCount = minRepetitions;

            if (minRepeatCount > repeatCount) {
                repeatCount = minRepeatCount;
                binding.textDaysCount.setText(String.valueOf(repeatCount));
            }
        }
    }

    /**
     * Walks the occurrences from the start to endDate and reports whether the rule is ONCE or
     * yields exactly one occurrence. As side effects it can move the stored start and end.
     */
    private boolean isSingleEvent() {
        boolean needSetChain = periodicity == Periodicity.ONCE;
        // These locals shadow the fields of the same names. The field endDate is read through
        // this.endDate, and the local tracks the last occurrence found.
        int repeatCount = 0;

        Date endDate = new Date(this.endDate.getTime());

        Calendar counterCalendar = Calendar.getInstance();
        counterCalendar.setTime(settings.getStartDate());

        if (periodicity == Periodicity.DAYS_OF_WEEK) {
            Set<Integer> weekDays = new HashSet<>();
            if (getWeekDayChecked(WeekDay.MONDAY)) {
                weekDays.add(Calendar.MONDAY);
            }
            if (getWeekDayChecked(WeekDay.TUESDAY)) {
                weekDays.add(Calendar.TUESDAY);
            }
            if (getWeekDayChecked(WeekDay.WEDNESDAY)) {
                weekDays.add(Calendar.WEDNESDAY);
            }
            if (getWeekDayChecked(WeekDay.THURSDAY)) {
                weekDays.add(Calendar.THURSDAY);
            }
            if (getWeekDayChecked(WeekDay.FRIDAY)) {
                weekDays.add(Calendar.FRIDAY);
            }
            if (getWeekDayChecked(WeekDay.SATURDAY)) {
                weekDays.add(Calendar.SATURDAY);
            }
            if (getWeekDayChecked(WeekDay.SUNDAY)) {
                weekDays.add(Calendar.SUNDAY);
            }

            while (counterCalendar.getTimeInMillis() <= this.endDate.getTime()) {
                int dayOfWeek = counterCalendar.get(Calendar.DAY_OF_WEEK);

                if (weekDays.contains(dayOfWeek)) {
                    // In weekly mode the stored start moves to the first checked day on or after
                    // it.
                    if (repeatCount == 0) {
                        settings.setStartDate(counterCalendar.getTime());
                    }

                    repeatCount++;
                    endDate = counterCalendar.getTime();
                }

                counterCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } else if (periodicity == Periodicity.DAILY) {

            // The loops compare full timestamps, so an end earlier in the day than the start
            // excludes that last date.
            while (counterCalendar.getTimeInMillis() <= this.endDate.getTime()) {
                repeatCount++;
                endDate = counterCalendar.getTime();
                counterCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } else if (periodicity == Periodicity.MONTHLY) {
            while (counterCalendar.getTimeInMillis() <= this.endDate.getTime()) {
                repeatCount++;
                endDate = counterCalendar.getTime();
                counterCalendar.add(Calendar.MONTH, 1);
            }
        } else if (periodicity == Periodicity.ANNUALLY) {
            while (counterCalendar.getTimeInMillis() <= this.endDate.getTime()) {
                repeatCount++;
                endDate = counterCalendar.getTime();
                counterCalendar.add(Calendar.YEAR, 1);
            }
        }

        // With more than one occurrence, the stored end becomes the last occurrence found. That
        // replaces the raw end date set just before in applyRepeatMode.
        if (repeatCount > 1) {
            settings.setEndDate(endDate);
        }

        // Zero occurrences return false unless the rule is ONCE.
        needSetChain = needSetChain || repeatCount == 1;

        return needSetChain;
    }

    /**
     * Save needs an edit and a non-empty name. In weekly mode at least one checked day is also
     * required.
     */
    private boolean isCanSaveEvent() {
        return hasChanges &&
                !TextUtils.isEmpty(settings.getName()) &&
                (periodicity != Periodicity.DAYS_OF_WEEK ||
                        (getWeekDayChecked(WeekDay.MONDAY) ||
                         getWeekDayChecked(WeekDay.TUESDAY) ||
                         getWeekDayChecked(WeekDay.WEDNESDAY) ||
                         getWeekDayChecked(WeekDay.THURSDAY) ||
                         getWeekDayChecked(WeekDay.FRIDAY) ||
                         getWeekDayChecked(WeekDay.SATURDAY) ||
                         getWeekDayChecked(WeekDay.SUNDAY)));
    }

    @Override
    public int getHomeAsUpIndicator() {
        // Shows a close icon in place of the usual up arrow.
        return R.drawable.ic_close;
    }

    /**
     * LOADED comes from onCreate or from a successful fetch. LOADING is set while a fetch runs.
     */
    private enum LoadSettingsStatus {
        NOT_LOADED, LOADING, ERROR, LOADED,
    }

    /**
     * Only SAVING changes the menu. ERROR and NOT_SAVED are treated alike.
     */
    private enum SaveEventStatus {
        NOT_SAVED, SAVING, ERROR
    }
}
