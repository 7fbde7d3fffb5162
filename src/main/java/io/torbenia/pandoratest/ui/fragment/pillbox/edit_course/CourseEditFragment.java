/*
 * Edits a medication course: drug and dose unit, start date, intake times, repetition, and intake
 * conditions. onCreate deep-copies the Course argument. loadData then fetches through
 * getPillboxManager whatever is still missing: course details, dose units, and form-to-unit
 * mappings. Each request's state is tracked in loadedStatus, and bindCourse runs once, after all
 * have finished and succeeded. Dialogs open in the child fragment manager and answer through
 * fragment result listeners keyed by the same tag, which update mCourse or the working fields and
 * set mHasChanges. On save, applyRepeatMode writes the working fields back into mCourse before it
 * is sent and returned to the target fragment.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.edit_course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentEditCourseBinding;
import io.torbenia.pandoratest.model.Course;
import io.torbenia.pandoratest.model.CourseSaveResponse;
import io.torbenia.pandoratest.model.CourseTime;
import io.torbenia.pandoratest.model.Dose;
import io.torbenia.pandoratest.model.DoseUnit;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.DrugFormDoseUnit;
import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.ui.adapter.CourseDatesAdapter;
import io.torbenia.pandoratest.ui.adapter.CourseTimeAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.CourseTimeFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.IntakeConditionFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.CourseUtilsKt;
import io.torbenia.pandoratest.ui.fragment.pillbox.RepeatMode;
import io.torbenia.pandoratest.ui.fragment.pillbox.StopConditionMode;
import io.torbenia.pandoratest.ui.input.InputFilterMinMax;
import io.torbenia.pandoratest.util.DateUtils;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class CourseEditFragment extends BaseFragment {

    /**
     * Inclusive bounds for the intake count: clamped in initRepeatMode, enforced by the count
     * field's input filter, and MAX_DURATION also caps the end date in setCourseRepeatMode.
     */
    private static final int MIN_DURATION = 1;
    private static final int MAX_DURATION = 366;

    /**
     * Request codes serve as keys both for loadedStatus and for addDisposable; only the first
     * three are tracked in loadedStatus, so the save request never affects the load state.
     */
    private static final int REQUEST_GET_COURSE = 1070;
    private static final int REQUEST_GET_DOSE_UNITS = 1073;
    private static final int REQUEST_GET_FORM_DOSE_UNITS = 1074;
    private static final int REQUEST_COURSE_SAVE = 1076;

    /**
     * Each tag is passed to a dialog's show call and is also the key of the result listener
     * registered in onAttach, so the two strings must stay identical.
     */
    private final String tagDateFrom = "TAG_DATE_FROM";
    private final String tagDateEnd = "TAG_DATE_END";
    private final String tagCourseDate = "TAG_COURSE_DATE";
    private final String tagConfirmSaveCourse = "TAG_CONFIRM_SAVE_COURSE";

    /**
     * Day number, full month name and four-digit year in the device locale, used for the begin and
     * end date rows.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());

    private FragmentEditCourseBinding binding;

    /**
     * Both lists stay null until their requests emit; isLoadingSuccess requires both, and
     * getUnitsSpinnerArray joins them by unit id.
     */
    private List<DoseUnit> mDoseUnits;
    private List<DrugFormDoseUnit> mFormDoseUnit;
    private Course mCourse;

    /**
     * Set by bindCourse so a later completing request does not bind the views a second time.
     */
    boolean mCourseBinded;
    /**
     * True when the course had no intake times when it was read or fetched; such a course is saved
     * without the confirmation dialog.
     */
    boolean mEmptyCourse;

    /**
     * Working repetition state, kept apart from mCourse while editing: mDuration is the intake
     * count, mEndDate is derived from it (or the reverse, depending on the stop condition), and
     * mDates holds the chosen days in ARBITRARILY mode.
     */
    private int mDuration;
    private RepeatMode mRepeatMode;
    private StopConditionMode mStopConditionMode;
    private Date mEndDate;
    private List<Date> mDates;
    private CourseDatesAdapter mDatesAdapter;
    private CourseTimeAdapter mAdapter;

    /**
     * Set by every edit handler and cleared only after a successful save; isCanSaveCourse needs it
     * to enable the Save item.
     */
    private boolean mHasChanges;

    private enum LoadStatus {NOT_LOAD, LOADING, LOADED, ERROR}

    /**
     * Status per load request code; all three entries are seeded in onCreate, so get never returns
     * null for them.
     */
    private SparseArray<LoadStatus> loadedStatus = new SparseArray<>(3);

    /**
     * Stores the course under "course", the key onCreate requires; the result is delivered to
     * targetFragment with targetRequestCode.
     */
    public static CourseEditFragment newInstance(Fragment targetFragment, int targetRequestCode, Course course) {
        CourseEditFragment fragment = new CourseEditFragment();
        fragment.setTargetFragment(targetFragment, targetRequestCode);
        fragment.getArguments().putSerializable("course", course);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadedStatus.put(REQUEST_GET_COURSE, LoadStatus.NOT_LOAD);
        loadedStatus.put(REQUEST_GET_DOSE_UNITS, LoadStatus.NOT_LOAD);
        loadedStatus.put(REQUEST_GET_FORM_DOSE_UNITS, LoadStatus.NOT_LOAD);

        // A missing argument is a programming error, so creation fails fast rather than running
        // with a null course.
        if (!getArguments().containsKey("course")) {
            throw new IllegalArgumentException("CourseEditFragment must contain Course argument");
        }

        // Round-tripping through JSON builds a separate Course, so edits to mCourse leave the
        // argument's object untouched until the result is returned.
        Gson gson = new Gson();
        mCourse = gson.fromJson(gson.toJson(getArguments().getSerializable("course")), Course.class);

        mEmptyCourse = !mCourse.hasTimes();

        // An existing course (non-zero id) without a time list must be fetched, so its status
        // stays NOT_LOAD and loadData requests details. Otherwise the argument is treated as
        // complete and marked LOADED, and only the unit lists are loaded.
        if ((mCourse.getId() != null && mCourse.getId() != 0) && mCourse.getTime() == null) {
            return;
        }

        loadedStatus.put(REQUEST_GET_COURSE, LoadStatus.LOADED);
    }

    /**
     * Registers one listener per dialog result key, each routing the result into the matching
     * setter; with this fragment as lifecycle owner, results arrive only while it is active.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        //noinspection ConstantConditions
        getChildFragmentManager().setFragmentResultListener("IntakeConditionFragment", this, (requestKey, bundle) -> setIntakeCondition(IntakeConditionFragment.getIntakeConditions(bundle)));
        //noinspection ConstantConditions
        getChildFragmentManager().setFragmentResultListener(tagDateFrom, this, (requestKey, bundle) -> setFromDate(DateDialogFragment.getSelectedDate(bundle)));
        //noinspection ConstantConditions
        getChildFragmentManager().setFragmentResultListener(tagDateEnd, this, (requestKey, bundle) -> setCourseDateEnd(DateDialogFragment.getSelectedDate(bundle)));
        //noinspection ConstantConditions
        getChildFragmentManager().setFragmentResultListener(tagCourseDate, this, (requestKey, bundle) -> addCourseDate(DateDialogFragment.getSelectedDate(bundle)));
        //noinspection ConstantConditions
        getChildFragmentManager().setFragmentResultListener(tagConfirmSaveCourse, this, (requestKey, bundle) -> saveCourse());
        //noinspection ConstantConditions
        getChildFragmentManager().setFragmentResultListener("RepeatModeFragment", this, (requestKey, bundle) -> setCourseRepeatMode(RepeatModeFragment.getRepeatMode(bundle)));
        //noinspection ConstantConditions
        getChildFragmentManager().setFragmentResultListener("StopConditionModeFragment", this, (requestKey, bundle) -> setCourseStopConditionMode(StopConditionModeFragment.getStopConditionMode(bundle)));
    }

    /**
     * The time dialog's listener is registered in this overload, while the other dialog listeners
     * are registered in the Activity overload.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        //noinspection ConstantConditions
        getChildFragmentManager().setFragmentResultListener("CourseTimesDialog", this, (requestKey, bundle) -> addCourseTime(CourseTimeFragment.getTime(bundle)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEditCourseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Wires every row to its dialog and the retry button to loadData. initCountView runs before
     * binding because bindCourse writes into the count field, whose filter and focus handler
     * should already be in place.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.itemViewBeginDate.setOnClickListener(v -> showBeginDatePicker());
        binding.itemViewTime.setOnClickListener(v -> showTimePicker());
        binding.textViewAddTime.setOnClickListener(v -> showTimePicker());
        binding.itemViewRepeatMode.setOnClickListener(v -> onClickRepeatMode());
        binding.itemViewFrequency.setOnClickListener(v -> onClickFrequency());
        binding.itemViewDateEnd.setOnClickListener(v -> onClickDateEnd());
        binding.itemViewDays.setOnClickListener(v -> onClickCourseDate());
        binding.textViewAddDay.setOnClickListener(v -> onClickCourseDate());
        binding.itemViewIntakeCondition.setOnClickListener(v -> onClickIntakeCondition());

        binding.layoutError.retryButton.setOnClickListener(v -> loadData());

        initCountView();

        // When the fragment's fields already hold all loaded data, as when only the view was
        // recreated, the views are bound directly instead of reloading.
        if (loadedStatus.get(REQUEST_GET_COURSE) == LoadStatus.LOADED && mDoseUnits != null
                && mFormDoseUnit != null) {
            bindCourse();
            return;
        }
        loadData();
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.ic_close;
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed; the handlers that touch
        // binding assume a live view.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_course, menu);
    }

    /**
     * Save is enabled only while the form is shown, which rules out the loading and error states,
     * and while isCanSaveCourse holds.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.actionSave);
        item.setEnabled(binding.nestedScrollView.getVisibility() == View.VISIBLE && isCanSaveCourse());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.actionSave) {
            UIUtils.hideKeyboardAndClearFocus(getActivity());
            // A course that had no times is saved at once; otherwise the user confirms first, and
            // the confirmation result under tagConfirmSaveCourse calls saveCourse through its
            // listener.
            if (mEmptyCourse) {
                saveCourse();
            } else {
                ConfirmationDialogFragment.show(
                        getChildFragmentManager(),
                        tagConfirmSaveCourse,
                        getString(R.string.ttl_attention),
                        getString(R.string.attention_save_course),
                        getString(R.string.btn_ok),
                        null,
                        null);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Moving the start date drops every explicit date on or before the new start and puts the new
     * start in front. Example: dates on days 10, 12 and 15 with new start day 13 gives
     * datePosition 1, removes two entries and leaves days 13, 15. If only the new start remains,
     * the dates are cleared.
     */
    private void setFromDate(Date date) {
        mCourse.setFromDate(date);
        List<Date> dates = mCourse.getDates();
        if (dates != null && dates.size() > 0) {
            int datePosition = -1;
            for (int i = 0; i < dates.size(); i++) {
                // The loop does not stop at the first match, so for a sorted list datePosition
                // ends at the last date not after the new start, or -1 if none.
                if (date.getTime() >= dates.get(i).getTime()) {
                    datePosition = i;
                }
            }
            for (int i = 0; i <= datePosition; i++) {
                dates.remove(0);
            }
            dates.add(0, date);
            if (dates.size() == 1) {
                mCourse.setDates(null);
                mCourse.setDuration(1);
                mCourse.setDaysInterval(1);
            } else {
                mCourse.setDates(dates);
                mCourse.setDuration(1);
                mCourse.setDaysInterval(1);
            }
        }
        // Only the count-based modes derive an end date; interval 2 for IN_ONE_DAY, 1 for
        // EVERYDAY.
        if (mRepeatMode == RepeatMode.EVERYDAY || mRepeatMode == RepeatMode.IN_ONE_DAY) {
            mEndDate = DateUtils.calculateEndDate(mCourse.getFromDate(), mDuration,
                    mRepeatMode == RepeatMode.IN_ONE_DAY ? 2 : 1);
        }
        bindBeginDate();
        bindRepetitions();
        mHasChanges = true;
        invalidateOptionsMenu();
    }

    /**
     * For the two interval modes a stop condition is required, defaulting to COUNT. With COUNT the
     * end date follows mDuration; with DATE the end date is capped at the date reached after
     * MAX_DURATION intakes and the count is recomputed from it. ONCE and ARBITRARILY only rebind.
     */
    private void setCourseRepeatMode(RepeatMode repeatModeMode) {
        mRepeatMode = repeatModeMode;
        if (mRepeatMode == RepeatMode.IN_ONE_DAY || mRepeatMode == RepeatMode.EVERYDAY) {
            int repeatInterval = mRepeatMode == RepeatMode.IN_ONE_DAY ? 2 : 1;
            if (mStopConditionMode == null) {
                mStopConditionMode = StopConditionMode.COUNT;
            }
            if (mStopConditionMode == StopConditionMode.COUNT) {
                mEndDate = DateUtils.calculateEndDate(mCourse.getFromDate(), mDuration, repeatInterval);
            } else {
                Date maxDate = DateUtils.calculateEndDate(mCourse.getFromDate(), MAX_DURATION, repeatInterval);
                if (maxDate.before(mEndDate)) {
                    mEndDate = maxDate;
                }
                mDuration = DateUtils.calculateCount(mCourse.getFromDate(), mEndDate, repeatInterval);
            }
        }
        bindRepetitions();
        mHasChanges = true;
        invalidateOptionsMenu();
    }

    /**
     * Switching the stop condition keeps the other quantity consistent: COUNT recomputes the count
     * from the current end date, DATE recomputes the end date from the current count.
     */
    private void setCourseStopConditionMode(StopConditionMode stopConditionMode) {
        mStopConditionMode = stopConditionMode;
        int repeatInterval = mRepeatMode == RepeatMode.IN_ONE_DAY ? 2 : 1;
        if (mStopConditionMode == StopConditionMode.COUNT) {
            mDuration = DateUtils.calculateCount(mCourse.getFromDate(), mEndDate, repeatInterval);
        } else if (mStopConditionMode == StopConditionMode.DATE) {
            mEndDate = DateUtils.calculateEndDate(mCourse.getFromDate(), mDuration, repeatInterval);
        }
        bindRepetitions();
        mHasChanges = true;
        invalidateOptionsMenu();
    }

    /**
     * Keeps mDuration in step with the chosen end date so the count and date stay interchangeable
     * when the stop condition changes.
     */
    private void setCourseDateEnd(Date endDate) {
        mEndDate = endDate;
        mDuration = DateUtils.calculateCount(mCourse.getFromDate(), mEndDate, mRepeatMode == RepeatMode.IN_ONE_DAY ? 2 : 1);
        bindRepetitions();
        mHasChanges = true;
        invalidateOptionsMenu();
    }

    /**
     * Dates are compared with equals, so a day differing only in time of day would not count as a
     * duplicate. The list is kept sorted so index 0 is always the earliest day, which becomes the
     * course start date. The add-day views are shown only in ARBITRARILY mode, where
     * bindArbitrarilyMode has created mDatesAdapter.
     */
    private void addCourseDate(Date courseDate) {
        if (mDates.contains(courseDate)) {
            showError(getString(R.string.course_edit_repeat_error_date));
        } else {
            mDates.add(courseDate);
            Collections.sort(mDates);
            mDatesAdapter.addItem(courseDate);
            binding.itemViewDays.hideValue();
            binding.itemViewDays.setEnabled(false);
            binding.recyclerViewDays.setVisibility(View.VISIBLE);
            binding.textViewAddDay.setVisibility(View.VISIBLE);
            mCourse.setFromDate(mDates.get(0));
            bindBeginDate();
            mHasChanges = true;
            invalidateOptionsMenu();
        }
    }

    /**
     * Parses "H:MM"-style text: hours before the first colon, minutes after it, so "08:30" gives 8
     * and 30. Text without a colon makes substring throw, and that or a bad number is swallowed,
     * leaving the course unchanged.
     */
    private void addCourseTime(String rawTime) {
        try {
            int hours = Integer.parseInt(rawTime.substring(0, rawTime.indexOf(":")));
            int minutes = Integer.parseInt(rawTime.substring(rawTime.indexOf(":") + 1));

            CourseTime courseTime = new CourseTime(hours, minutes);
            List<CourseTime> time = mCourse.getTime();

            if (time == null) {
                time = new ArrayList<>();
                mCourse.setTime(time);
            }

            // A time already in the list is rejected with a message instead of being added twice.
            if (time.contains(courseTime)) {
                showError(getString(R.string.course_edit_error_time));
                return;
            }

            time.add(courseTime);
            // Times are kept sorted after each insert so the list and adapter show them in order.
            CourseTime.sort(time);
            mAdapter.addItem(courseTime);
            bindTime();

            mHasChanges = true;

            invalidateOptionsMenu();
        } catch (Exception ignored) {
        }
    }

    private void setIntakeCondition(List<Intake.IntakeCondition> conditions) {
        mCourse.setIntakeCondition(conditions);
        bindIntakeConditions();

        mHasChanges = true;
        invalidateOptionsMenu();
    }

    @Override
    public CharSequence getTitle(@NonNull Resources resources) {
        return resources.getString(R.string.ttl_course);
    }

    /**
     * NOT_LOAD and ERROR both count as finished; only an in-flight request holds this back.
     */
    private boolean isLoadingFinished() {
        return loadedStatus.get(REQUEST_GET_COURSE) != LoadStatus.LOADING
                && loadedStatus.get(REQUEST_GET_DOSE_UNITS) != LoadStatus.LOADING
                && loadedStatus.get(REQUEST_GET_FORM_DOSE_UNITS) != LoadStatus.LOADING;
    }

    /**
     * Success needs the course marked LOADED and both unit lists present. A unit request that
     * completed without data leaves its list null, which still fails here.
     */
    private boolean isLoadingSuccess() {
        return loadedStatus.get(REQUEST_GET_COURSE) == LoadStatus.LOADED
                && loadedStatus.get(REQUEST_GET_DOSE_UNITS) != LoadStatus.LOADING
                && mDoseUnits != null
                && loadedStatus.get(REQUEST_GET_FORM_DOSE_UNITS) != LoadStatus.LOADING
                && mFormDoseUnit != null;
    }

    private void showBeginDatePicker() {
        DateDialogFragment.show(
                getChildFragmentManager(),
                tagDateFrom,
                getString(R.string.ttl_select_date),
                null,
                mCourse.getFromDate(),
                null,
                null,
                null);
    }

    /**
     * Offers the predefined time list minus the times already chosen, matched by their formatted
     * string, so existing times are not offered again.
     */
    private void showTimePicker() {
        List<CourseTime> time = mCourse.getTime();
        ArrayList<String> rawTimeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.course_edit_times)));

        if (time != null && !time.isEmpty()) {
            for (CourseTime courseTime : time) {
                rawTimeList.remove(courseTime.getFormatTime());
            }
        }

        CourseTimeFragment.show(getChildFragmentManager(), "CourseTimesDialog",
                rawTimeList.toArray(new String[0]));
    }

    /**
     * Passes the current modes so the dialogs can preselect them; the choice comes back through
     * the result listeners registered in onAttach.
     */
    private void onClickRepeatMode() {
        RepeatModeFragment.show(getChildFragmentManager(), "RepeatModeFragment", mRepeatMode);
    }

    private void onClickFrequency() {
        StopConditionModeFragment.show(getChildFragmentManager(), "StopConditionModeFragment", mStopConditionMode);
    }

    /**
     * The end date can be picked from the start date up to Course.getMaxDate for the current
     * interval (2 days for IN_ONE_DAY, otherwise 1), and the picker starts at the current end
     * date.
     */
    private void onClickDateEnd() {
        Date minDate = mCourse.getFromDate();
        Date maxDate = Course.getMaxDate(mCourse.getFromDate(), mRepeatMode == RepeatMode.IN_ONE_DAY ? 2 : 1);
        DateDialogFragment.show(
                getChildFragmentManager(),
                tagDateEnd,
                getString(R.string.ttl_select_date),
                null,
                mEndDate,
                maxDate,
                minDate,
                null);
    }

    /**
     * The picker opens on the day after the latest chosen date (mDates is sorted), or on the start
     * date when no date is chosen yet.
     */
    private void onClickCourseDate() {
        Date minDate = mCourse.getFromDate();
        if (mDates.size() > 0) {
            Date fromDate = this.mDates.get(this.mDates.size() - 1);
            Calendar cal = Calendar.getInstance();
            cal.setTime(fromDate);
            cal.add(Calendar.DAY_OF_YEAR, 1);
            minDate = cal.getTime();
        }
        DateDialogFragment.show(
                getChildFragmentManager(),
                tagCourseDate,
                getString(R.string.ttl_select_date),
                null,
                minDate,
                null,
                null,
                null);
    }

    /**
     * Seeds the working fields from mCourse. A missing date list becomes an empty one, the stop
     * condition always starts as COUNT, and the stored duration is clamped, so 400 becomes 366 and
     * 0 becomes 1. The end date is then derived from that count.
     */
    private void initRepeatMode() {
        mDates = mCourse.getDates();
        if (mDates == null) {
            mDates = new ArrayList<>();
        }
        mRepeatMode = getRepeatMode();
        mStopConditionMode = StopConditionMode.COUNT;
        mDuration = mCourse.getDuration();
        if (mDuration > MAX_DURATION) {
            mDuration = MAX_DURATION;
        } else if (mDuration < MIN_DURATION) {
            mDuration = MIN_DURATION;
        }
        int repeatInterval = mRepeatMode == RepeatMode.IN_ONE_DAY ? 2 : 1;
        mEndDate = DateUtils.calculateEndDate(mCourse.getFromDate(), mDuration, repeatInterval);
    }

    /**
     * On focus loss, an empty or unparsable count falls back to MIN_DURATION and rewrites the
     * field; the end date is then recomputed from the count. Any focus loss counts as a change,
     * even if the value is the same.
     */
    private void initCountView() {
        binding.editTextDaysCount.setSelectAllOnFocus(true);
        binding.editTextDaysCount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (binding.editTextDaysCount.getText().length() == 0) {
                    mDuration = MIN_DURATION;
                    binding.editTextDaysCount.setText(String.valueOf(mDuration));
                } else {
                    try {
                        mDuration = Integer.parseInt(binding.editTextDaysCount.getText().toString());
                    } catch (Exception ex) {
                        mDuration = MIN_DURATION;
                        binding.editTextDaysCount.setText(String.valueOf(mDuration));
                    }
                }

                mEndDate = DateUtils.calculateEndDate(mCourse.getFromDate(), mDuration,
                        mRepeatMode == RepeatMode.IN_ONE_DAY ? 2 : 1);

                mHasChanges = true;
                invalidateOptionsMenu();
            }
        });

        // The filter is given the MIN_DURATION..MAX_DURATION bounds so typing cannot go outside
        // the range that the clamp in initRepeatMode also enforces.
        binding.editTextDaysCount.setFilters(new InputFilter[]{
                new InputFilterMinMax(MIN_DURATION, MAX_DURATION, binding.editTextDaysCount)
        });
    }

    /**
     * The checks run in priority order: explicit dates mean ARBITRARILY, then duration 1 means
     * ONCE regardless of interval, then interval 1 means EVERYDAY. Example: duration 10 and
     * interval 2 give IN_ONE_DAY, while duration 1 and interval 2 give ONCE.
     */
    private RepeatMode getRepeatMode() {
        if (mCourse.hasDates()) {
            return RepeatMode.ARBITRARILY;
        }

        if (mCourse.getDuration() == 1) {
            return RepeatMode.ONCE;
        }

        if (mCourse.getDaysInterval() == 1) {
            return RepeatMode.EVERYDAY;
        }

        return RepeatMode.IN_ONE_DAY;
    }

    /**
     * Writes the working repetition state into mCourse just before saving. ARBITRARILY with no
     * dates, or with a single date, degrades to ONCE; a single date also becomes the start date.
     * So the ARBITRARILY branch below sees at least two dates and mDates.get(0) exists.
     */
    private void applyRepeatMode() {

        if (mRepeatMode == RepeatMode.ARBITRARILY) {
            if (mDates.isEmpty()) {
                mRepeatMode = RepeatMode.ONCE;
            } else if (mDates.size() == 1) {
                mRepeatMode = RepeatMode.ONCE;
                mCourse.setFromDate(mDates.get(0));
            }
        }

        switch (mRepeatMode) {
            case EVERYDAY:
                mCourse.setDates(null);
                mCourse.setDuration(mDuration);
                mCourse.setDaysInterval(1);
                break;
            case ARBITRARILY:
                mCourse.setDates(mDates);
                mCourse.setDuration(1);
                mCourse.setDaysInterval(0);
                mCourse.setFromDate(mDates.get(0));
                break;
            case IN_ONE_DAY:
                mCourse.setDates(null);
                mCourse.setDuration(mDuration);
                mCourse.setDaysInterval(2);
                break;
            // ONCE and any other mode save as a single intake: no dates, duration 1, interval 1.
            default:
                mCourse.setDates(null);
                mCourse.setDuration(1);
                mCourse.setDaysInterval(1);
                break;
        }
    }

    /**
     * Hands the dialog a copy, so its edits reach mCourse only through setIntakeCondition.
     */
    private void onClickIntakeCondition() {
        IntakeConditionFragment.show(getChildFragmentManager(), "IntakeConditionFragment",
                new ArrayList<>(mCourse.getIntakeCondition()));
    }

    /**
     * Making the scroll view take focus on touch pulls focus out of the dose and count fields,
     * firing their focus-loss handlers that commit the typed values. initRepeatMode must run
     * before bindRepetitions, which reads mRepeatMode, mDates and mDuration.
     */
    private void bindCourse() {
        binding.nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.nestedScrollView.setFocusable(true);
        binding.nestedScrollView.setFocusableInTouchMode(true);
        binding.nestedScrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });

        UIUtils.hideKeyboardOnTouchUi(getActivity(), binding.nestedScrollView);

        initRepeatMode();
        bindDrug();
        bindDose();
        bindBeginDate();
        bindTime();
        bindRepetitions();
        bindIntakeConditions();

        mCourseBinded = true;
    }

    /**
     * A course without a drug leaves the drug row as laid out.
     */
    private void bindDrug() {
        Drug mDrug = mCourse.getDrug();
        if (mDrug == null) {
            return;
        }

        binding.layoutDrug.textName.setText(mDrug.getDisplayName());
        binding.layoutDrug.textMeta.setText(mDrug.getFormName());
        binding.layoutDrug.iconType.setImageResource(mDrug.getFormIcon());
    }

    /**
     * A missing dose is replaced by size 1 with no unit and stored on the course. The spinner
     * preselects the first unit whose id equals the dose's unit id, or the first entry when none
     * matches.
     */
    private void bindDose() {
        Dose dose = mCourse.getDose();
        if (dose == null) {
            dose = new Dose(1f, null);
            mCourse.setDose(dose);
        }
        List<DoseUnit> spinnerArray = getUnitsSpinnerArray();

        int selectionIndex = 0;
        for (int i = 0; i < spinnerArray.size(); i++) {
            if (dose.getUnitId() == spinnerArray.get(i).getId()) {
                selectionIndex = i;
                break;
            }
        }

        DoseUnitsSpinnerAdapter adapter = new DoseUnitsSpinnerAdapter(requireContext(), spinnerArray);
        adapter.setQuantity(dose.getSize());

        binding.spinnerDose.setAdapter(adapter);
        binding.spinnerDose.setSelection(selectionIndex);
        binding.spinnerDose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Dose dose = mCourse.getDose();
                DoseUnit unit = adapter.getDoseUnit(position);

                // Changes are recorded only when the unit id actually differs, so the selection
                // the spinner reports for the preselected unit does not mark the course as
                // changed.
                if (dose != null && dose.getUnitId() != unit.getId()) {
                    dose.setDoseUnit(unit);
                    mHasChanges = true;
                    invalidateOptionsMenu();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.editTextDose.setSelectAllOnFocus(true);
        binding.editTextDose.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String value = binding.editTextDose.getText().toString();

                // A value typed with a leading dot is rewritten with a leading zero, so ".5"
                // becomes "0.5"; the parse below reads the field again rather than value, so it
                // sees the rewritten text.
                if (binding.editTextDose.length() > 1 && value.indexOf(".") == 0) {
                    binding.editTextDose.setText("0".concat(value));
                }

                // Empty or unparsable input resets the dose to 1 in the course, the field and the
                // adapter, which shows the quantity next to the unit names.
                if (value.length() == 0) {
                    mCourse.getDose().setDoseSize(1.0f);
                    binding.editTextDose.setText("1");
                    adapter.setQuantity(1.0f);
                } else {
                    try {
                        mCourse.getDose().setDoseSize(Float.parseFloat(binding.editTextDose.getText().toString()));
                        adapter.setQuantity(mCourse.getDose().getSize());
                    } catch (Exception ex) {
                        mCourse.getDose().setDoseSize(1.0f);
                        binding.editTextDose.setText("1");
                        adapter.setQuantity(1.0f);
                    }
                }
                mHasChanges = true;
                invalidateOptionsMenu();
            }
        });

        // The 0..999 bounds apply while typing; the focus-loss handler covers text the filter lets
        // through but Float cannot parse.
        binding.editTextDose.setFilters(new InputFilter[]{
                new InputFilterMinMax(0f, 999f, binding.editTextDose)
        });

        // Whole sizes are shown without a fraction: 2.0 displays as "2", while 2.5 stays "2.5".
        float size = dose.getSize();
        int intSize = (int) size;
        if (size == intSize) {
            binding.editTextDose.setText(String.valueOf(intSize));
        } else {
            binding.editTextDose.setText(String.valueOf(size));
        }
    }

    private void bindBeginDate() {
        binding.itemViewBeginDate.setValue(dateFormat.format(mCourse.getFromDate()));
    }

    /**
     * Builds the adapter once, with a sorted time list stored back on the course, then updates the
     * visibility on each call. At 24 or more times the add link is hidden; with 1 to 23 times the
     * list and add link are shown; with none the row shows its placeholder value.
     */
    private void bindTime() {
        binding.recyclerViewTime.setNestedScrollingEnabled(false);

        if (mAdapter == null) {
            mAdapter = new CourseTimeAdapter();
            // Removes the time at the tapped index from the course and the adapter, then calls
            // bindTime again so the visibility matches the new count.
            mAdapter.setRemoveItemListener(index -> {
                UIUtils.hideKeyboardAndClearFocus(getActivity());
                mCourse.getTime().remove((int) index);
                mAdapter.getItems().remove((int) index);
                mAdapter.notifyItemRemoved(index);

                bindTime();

                mHasChanges = true;
                invalidateOptionsMenu();
                return Unit.INSTANCE;
            });

            List<CourseTime> time = mCourse.getTime();
            if (time == null) {
                time = new ArrayList<>();
                mCourse.setTime(time);
            }
            CourseTime.sort(time);
            mAdapter.setItems(time);
        }

        if (binding.recyclerViewTime.getAdapter() == null) {
            binding.recyclerViewTime.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerViewTime.setAdapter(mAdapter);
        }

        if (mAdapter.getItemCount() > 23) {
            binding.itemViewTime.hideValue();
            binding.textViewAddTime.setVisibility(View.GONE);
            binding.recyclerViewTime.setVisibility(View.VISIBLE);
        } else if (mAdapter.getItemCount() > 0) {
            binding.itemViewTime.hideValue();
            binding.textViewAddTime.setVisibility(View.VISIBLE);
            binding.recyclerViewTime.setVisibility(View.VISIBLE);
        } else {
            binding.itemViewTime.showValue();
            binding.textViewAddTime.setVisibility(View.GONE);
            binding.recyclerViewTime.setVisibility(View.GONE);
        }
    }

    /**
     * Every mode except ARBITRARILY empties mDates, so switching away discards chosen days. The
     * begin date row is disabled in ARBITRARILY mode because the start date there always follows
     * the earliest chosen day.
     */
    private void bindRepetitions() {
        binding.itemViewRepeatMode.setValue(CourseUtilsKt.getTitle(mRepeatMode, requireContext()));
        if (mRepeatMode != RepeatMode.ARBITRARILY) {
            mDates.clear();
        }
        switch (mRepeatMode) {
            case ONCE:
                bindOnceMode();
                break;
            case EVERYDAY:
                bindCourseStopConditionMode();
                break;
            case IN_ONE_DAY:
                bindCourseStopConditionMode();
                break;
            case ARBITRARILY:
                bindArbitrarilyMode();
                break;
        }

        binding.itemViewBeginDate.setEnabled(mRepeatMode != RepeatMode.ARBITRARILY);

        invalidateOptionsMenu();
    }

    /**
     * Hides the count and end-date controls. The adapter and its remove listener are created on
     * first use, with mDates sorted so index 0 is the earliest.
     */
    private void bindArbitrarilyMode() {

        binding.itemViewFrequency.setVisibility(View.GONE);
        binding.itemViewDateEnd.setVisibility(View.GONE);
        binding.layoutDaysCount.setVisibility(View.GONE);

        if (mDatesAdapter == null) {
            mDatesAdapter = new CourseDatesAdapter();
            mDatesAdapter.setRemoveDateListener(index -> {
                UIUtils.hideKeyboardAndClearFocus(getActivity());
                // The bounds check ignores stale indices. After a removal the start date moves to
                // the new earliest day, or the row returns to its empty state when no day is left.
                if (index >= 0 && mDates.size() > index) {
                    mDates.remove((int) index);
                    mDatesAdapter.getItems().remove((int) index);
                    mDatesAdapter.notifyItemRemoved(index);

                    boolean isEmpty = mDatesAdapter.isEmpty();

                    binding.recyclerViewDays.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    binding.textViewAddDay.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    if (isEmpty) {
                        binding.itemViewDays.showValue();
                        binding.itemViewDays.setEnabled(true);
                    } else {
                        binding.itemViewDays.setEnabled(false);
                        binding.itemViewDays.hideValue();
                        mCourse.setFromDate(mDates.get(0));
                        bindBeginDate();
                    }

                    mHasChanges = true;
                    invalidateOptionsMenu();
                }
                return Unit.INSTANCE;
            });
            Collections.sort(mDates);
            binding.recyclerViewDays.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerViewDays.setAdapter(mDatesAdapter);
        }

        // With no chosen day, the start date at midnight (or today at midnight if there is no
        // start date) is added, so the list begins with one day.
        if (mDates.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            if (mCourse.getFromDate() != null) {
                calendar.setTime(mCourse.getFromDate());
            }
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            mDates.add(calendar.getTime());
        }

        mDatesAdapter.setItems(mDates);
        binding.layoutDays.setVisibility(View.VISIBLE);

        boolean isEmpty = mDatesAdapter.isEmpty();
        binding.recyclerViewDays.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.textViewAddDay.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        if (isEmpty) {
            binding.itemViewDays.showValue();
            binding.itemViewDays.setEnabled(true);
        } else {
            binding.itemViewDays.hideValue();
            binding.itemViewDays.setEnabled(false);
            mCourse.setFromDate(mDates.get(0));
            bindBeginDate();
        }
    }

    /**
     * The frequency row is always shown here. A count outside MIN_DURATION..MAX_DURATION hides
     * both stop-condition inputs without updating the row's value. Otherwise only the input for
     * the current stop condition is shown, though both the end date text and the count text are
     * refreshed.
     */
    private void bindCourseStopConditionMode() {
        binding.itemViewFrequency.setVisibility(View.VISIBLE);

        if (mDuration < MIN_DURATION || MAX_DURATION < mDuration) {
            binding.itemViewDateEnd.setVisibility(View.GONE);
            binding.layoutDaysCount.setVisibility(View.GONE);
        } else {
            binding.itemViewFrequency.setValue(mStopConditionMode.getTitle());
            binding.itemViewDateEnd.setVisibility(mStopConditionMode == StopConditionMode.DATE ? View.VISIBLE : View.GONE);
            binding.itemViewDateEnd.setValue(dateFormat.format(mEndDate));
            binding.layoutDaysCount.setVisibility(mStopConditionMode == StopConditionMode.COUNT ? View.VISIBLE : View.GONE);
            binding.editTextDaysCount.setText(String.valueOf(mDuration));
        }

        binding.layoutDays.setVisibility(View.GONE);
    }

    private void bindOnceMode() {
        binding.itemViewFrequency.setVisibility(View.GONE);
        binding.itemViewDateEnd.setVisibility(View.GONE);
        binding.layoutDaysCount.setVisibility(View.GONE);
        binding.layoutDays.setVisibility(View.GONE);

    }

    /**
     * An absent or empty list becomes NOT_MATTER and is stored back, so the course always carries
     * at least one condition after binding. The label keeps the first name as is and lowercases
     * the rest, e.g. "X" and "Y Z" give "X, y z".
     */
    private void bindIntakeConditions() {
        List<Intake.IntakeCondition> conditions = mCourse.getIntakeCondition();
        if (conditions == null) {
            conditions = new ArrayList<>();
        }

        if (conditions.size() == 0) {
            conditions.add(Intake.IntakeCondition.NOT_MATTER);
            mCourse.setIntakeCondition(conditions);
        }

        StringBuilder value = new StringBuilder();
        for (Intake.IntakeCondition condition : conditions) {
            value.append(value.toString().equals("") ? condition.getName() : ", " + condition.getName().toLowerCase());
        }
        binding.itemViewIntakeCondition.setValue(value.toString());
    }

    /**
     * Walks the form-to-unit entries in order; for each entry matching the drug's form code it
     * adds the dose unit with the same id, so the spinner order follows mFormDoseUnit. When
     * nothing matches, or the drug or a list is missing, a single default unit named from
     * resources is used so the spinner is never empty.
     */
    private List<DoseUnit> getUnitsSpinnerArray() {
        List<DoseUnit> array = new ArrayList<>();

        if (mCourse.getDrug() != null && mDoseUnits != null && mFormDoseUnit != null) {
            String formCode = mCourse.getDrug().getFormCode();
            for (DrugFormDoseUnit entry : mFormDoseUnit) {
                if (entry.getFormCode().equals(formCode)) {
                    for (DoseUnit unit : mDoseUnits) {
                        if (unit.getId() == entry.getUnitId()) {
                            array.add(unit);
                            break;
                        }
                    }
                }
            }
        }

        if (array.size() == 0) {
            array.add(new DoseUnit(getString(R.string.default_dose_unit)));
        }

        return array;
    }

    /**
     * Starts only requests that have not run or have failed, so the retry button does not repeat
     * loads that already succeeded.
     */
    private void loadData() {
        if (loadedStatus.get(REQUEST_GET_COURSE) == LoadStatus.NOT_LOAD
                || loadedStatus.get(REQUEST_GET_COURSE) == LoadStatus.ERROR) {
            getCourseDetails();
        }
        if (loadedStatus.get(REQUEST_GET_DOSE_UNITS) == LoadStatus.NOT_LOAD
                || loadedStatus.get(REQUEST_GET_DOSE_UNITS) == LoadStatus.ERROR) {
            getDoseUnitsList();
        }
        if (loadedStatus.get(REQUEST_GET_FORM_DOSE_UNITS) == LoadStatus.NOT_LOAD
                || loadedStatus.get(REQUEST_GET_FORM_DOSE_UNITS) == LoadStatus.ERROR) {
            getFormDoseUnitsList();
        }
    }

    /**
     * Merges the fetched details into the existing mCourse via apply instead of replacing it, and
     * recomputes mEmptyCourse from the fetched times.
     */
    private void getCourseDetails() {
        addDisposable(REQUEST_GET_COURSE,
            getPillboxManager().getCourseDetails(mCourse.getId())
                .subscribe(course -> {
                        mEmptyCourse = !course.hasTimes();
                        mCourse.apply(course);
                    },
                    makeErrorConsumer(REQUEST_GET_COURSE),
                    makeCompleteAction(REQUEST_GET_COURSE),
                    makeSubscribeConsumer(REQUEST_GET_COURSE)));
    }

    private void getDoseUnitsList() {
        addDisposable(REQUEST_GET_DOSE_UNITS,
            getPillboxManager().getDoseUnits()
                .subscribe(doseUnits -> {
                        // A null emission is ignored, leaving the list null; after completion
                        // isLoadingSuccess then fails and the error layout appears.
                        if (doseUnits != null) {
                            mDoseUnits = doseUnits;
                        }
                    },
                    makeErrorConsumer(REQUEST_GET_DOSE_UNITS),
                    makeCompleteAction(REQUEST_GET_DOSE_UNITS),
                    makeSubscribeConsumer(REQUEST_GET_DOSE_UNITS)));
    }

    private void getFormDoseUnitsList() {
        addDisposable(REQUEST_GET_FORM_DOSE_UNITS,
            getPillboxManager().getFormsDoseUnits()
                .subscribe(formDoseUnits -> {
                        if (formDoseUnits != null) {
                            mFormDoseUnit = formDoseUnits;
                        }
                    },
                    makeErrorConsumer(REQUEST_GET_FORM_DOSE_UNITS),
                    makeCompleteAction(REQUEST_GET_FORM_DOSE_UNITS),
                    makeSubscribeConsumer(REQUEST_GET_FORM_DOSE_UNITS)));
    }

    /**
     * applyRepeatMode must run first so the saved course reflects the working repetition fields.
     * Save uses the base fragment's complete and subscribe handlers rather than the keyed ones, so
     * loadedStatus is not touched.
     */
    private void saveCourse() {
        applyRepeatMode();

        addDisposable(REQUEST_COURSE_SAVE,
            getPillboxManager().saveCourse(mCourse)
                .subscribe(makeSaveNextConsumer(), makeSaveErrorConsumer(), getCompleteAction(), getSubscribeConsumer()));
    }

    /**
     * On success the change flag is cleared and the screen closed, with the updated course
     * returned under "course" with RESULT_OK.
     */
    private Consumer<CourseSaveResponse> makeSaveNextConsumer() {
        return courseSaveResponse -> {
            mHasChanges = false;

            hideProgress();
            pressBack();

            setResult(Activity.RESULT_OK, new Intent().putExtra("course", mCourse));
        };
    }

    /**
     * On subscribe, a request is marked LOADING and the form and error views are hidden behind the
     * progress indicator until the loads finish.
     */
    private Consumer<Disposable> makeSubscribeConsumer(int requestKey) {
        return d -> {
            loadedStatus.put(requestKey, LoadStatus.LOADING);
            binding.nestedScrollView.setVisibility(View.GONE);
            binding.layoutError.getRoot().setVisibility(View.GONE);
            showProgress();
        };
    }

    /**
     * A failed load is marked ERROR; the error layout appears only once no other request is still
     * loading, so a pending load is not cut off visually.
     */
    private Consumer<? super Throwable> makeErrorConsumer(int requestKey) {
        return throwable -> {
            loadedStatus.put(requestKey, LoadStatus.ERROR);
            hideProgress();
            if (isLoadingFinished()) {
                binding.layoutError.getRoot().setVisibility(View.VISIBLE);
            }
            invalidateOptionsMenu();
        };
    }

    /**
     * A failed save only shows a message; the screen and the edited course remain for another
     * attempt.
     */
    private Consumer<? super Throwable> makeSaveErrorConsumer() {
        return throwable -> {
            hideProgress();
            showError(getString(R.string.course_edit_save_error));
        };
    }

    /**
     * Marks the request LOADED. Once no request is still in flight, the course is bound and shown
     * if every load succeeded and it was not bound yet; otherwise the error layout with its retry
     * button is shown.
     */
    private Action makeCompleteAction(int requestKey) {
        return () -> {
            loadedStatus.put(requestKey, LoadStatus.LOADED);
            if (isLoadingFinished()) {
                hideProgress();

                if (isLoadingSuccess() && !mCourseBinded) {
                    bindCourse();
                    binding.nestedScrollView.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutError.getRoot().setVisibility(View.VISIBLE);
                }

                invalidateOptionsMenu();
            }
        };
    }

    /**
     * Saving needs an unsaved change and at least one intake time; ARBITRARILY mode also needs at
     * least one chosen day.
     */
    private boolean isCanSaveCourse() {
        if (!mHasChanges || mCourse == null || !mCourse.hasTimes()) {
            return false;
        }

        if (mRepeatMode == RepeatMode.ARBITRARILY) {
            return mDates != null && !mDates.isEmpty();
        }

        return true;
    }
}
