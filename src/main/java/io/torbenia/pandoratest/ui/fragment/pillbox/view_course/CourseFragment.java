/*
 * Shows one pillbox course (drug header, dose, intake times, dates, intake conditions,
 * instructions and a deprecation tip) and lets the user edit or delete it. The course arrives
 * either as a serialized argument, which is bound at once, or as an id, which is fetched through
 * getPillboxManager(); the fetch's subscribe, next and error consumers switch between progress,
 * content and error layouts. Menu item visibility depends on whether nestedScrollView is visible
 * and on the course's times, so each such change is followed by invalidateOptionsMenu(). Deleting
 * goes through a confirmation dialog whose result listener, registered in onAttach, starts the
 * delete request; on completion the fragment pops itself and reports the course to its target.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.view_course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentViewCourseBinding;
import io.torbenia.pandoratest.model.Course;
import io.torbenia.pandoratest.model.CourseTime;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.model.drug.Deprecation;
import io.torbenia.pandoratest.model.drug.DeprecationReplacement;
import io.torbenia.pandoratest.model.pillbox.Instruction;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.edit_course.CourseEditFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.instruction.InstructionFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.instructions_list.InstructionsListFragment;
import io.torbenia.pandoratest.util.StringUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CourseFragment extends BaseFragment {

    /**
     * Serves both as the dialog's tag and as the fragment-result request key, so the listener set
     * in onAttach fires when the confirmation dialog posts its result.
     */
    private final String tagConfirmDelete = "TAG_CONFIRM_DELETE";
    /**
     * Formats only hour and minute on a 24-hour clock in the default locale, e.g. hour 8 and
     * minute 5 give "08:05".
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy",Locale.getDefault());
    private FragmentViewCourseBinding binding;
    private Course course;
    /**
     * Zero means no id is known yet; onClickRetry relies on this.
     */
    private long courseId;
    /**
     * Cache of the course's instructions; an empty cache is what makes bindInstructions request
     * them.
     */
    private final List<Instruction> instructions = new ArrayList<>();

    /**
     * Stores the course under "course", which onViewCreated checks before "course_id", so the
     * course is bound without a fetch.
     */
    public static CourseFragment newInstance(@Nullable Fragment targetFragment, int requestCode, @NonNull Course course) {
        CourseFragment fragment = new CourseFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        fragment.getArguments().putSerializable("course", course);
        return fragment;
    }

    /**
     * Stores only the id, so onViewCreated has to load the course through getCourseDetails.
     */
    public static CourseFragment newInstance(@Nullable Fragment targetFragment, int requestCode, long courseId) {
        CourseFragment fragment = new CourseFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        fragment.getArguments().putLong("course_id", courseId);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both listeners use this fragment as lifecycle owner; the confirmation result starts
        // deletion without inspecting the bundle, and the list result opens the instruction that
        // was picked.
        getChildFragmentManager().setFragmentResultListener(tagConfirmDelete, this, (requestKey, result) -> deleteCourse());
        getChildFragmentManager().setFragmentResultListener("InstructionsListFragment", this, (requestKey, result) -> replaceFragment(InstructionFragment.newInstance(InstructionsListFragment.getInstruction(result)), true));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentViewCourseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.layoutError.retryButton.setOnClickListener(v -> onClickRetry());
        binding.addCourse.setOnClickListener(v -> onClickAddCourse());
        binding.layoutDrug.btnInstructions.setOnClickListener(v -> onClickInstructions());
        Bundle bundle = getArguments();
        // A course already held by this instance, e.g. after its view is recreated, is rebound
        // directly instead of being read from the arguments or fetched again.
        if (course == null) {
            if (bundle.containsKey("course")) {
                course = (Course) bundle.getSerializable("course");
                courseId = course.getId();
                bindCourse();
            } else if (bundle.containsKey("course_id")) {
                courseId = bundle.getLong("course_id");
                if (course == null) {
                    getCourseDetails();
                }
            }
        } else {
            bindCourse();
        }
    }

    @Override
    public void onDestroyView() {
        // The view binding is dropped here, so it must not be touched after the view is destroyed.
        binding = null;
        super.onDestroyView();
    }

    private void bindInstructions(@Nullable Course course) {
        // Visibility follows the cached list first; the consumer sets it again once a fetch
        // returns.
        binding.layoutDrug.btnInstructions.setVisibility(instructions.isEmpty() ? View.GONE : View.VISIBLE);
        // Instructions are requested only once per non-null course, while the cache is still
        // empty; errors are only printed.
        if (course != null && instructions.isEmpty()) {
            addDisposable(1124, getPillboxManager().getInstructionList(course).subscribe(makeInstructionListConsumer(), e -> e.printStackTrace()));
        }
    }

    private Consumer<? super List<Instruction>> makeInstructionListConsumer() {
        return instructions -> {
            // The cache is replaced rather than appended to, so repeated emissions give no
            // duplicates, and a null list leaves it empty with the button hidden.
            CourseFragment.this.instructions.clear();
            if (instructions != null) {
                CourseFragment.this.instructions.addAll(instructions);
            }
            binding.layoutDrug.btnInstructions.setVisibility(CourseFragment.this.instructions.isEmpty() ? View.GONE : View.VISIBLE);
        };
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.course, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.actionEdit);
        if (item != null) {
            // Edit needs visible content plus at least one intake time; an empty course is edited
            // through the addCourse button instead, while delete needs only visible content.
            item.setVisible(binding.nestedScrollView.getVisibility() == View.VISIBLE && course != null && course.getTime() != null && course.getTime().size() > 0);
        }
        item = menu.findItem(R.id.actionDelete);
        if (item != null) {
            item.setVisible(binding.nestedScrollView.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionEdit:
                editCourse();
                break;
            case R.id.actionDelete:
                // The wording depends on whether the course has times; the confirmed result
                // reaches deleteCourse through the listener registered in onAttach.
                ConfirmationDialogFragment.show(getChildFragmentManager(), tagConfirmDelete, getString(R.string.ttl_attention), course.hasTimes() ? getString(R.string.attention_delete_course, course.getDrug().getDisplayName()) : getString(R.string.attention_delete_empty_course, course.getDrug().getDisplayName()), getString(R.string.btn_ok), null, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // With target request code 1091 the target receives RESULT_OK every time this fragment is
        // destroyed, whatever happened in it.
        if (getTargetRequestCode() == 1091) {
            setResult(Activity.RESULT_OK, null);
        }
        super.onDestroy();
    }

    @Override
    public CharSequence getTitle(@NonNull Resources res) {
        return res.getString(R.string.ttl_drug);
    }

    private void onClickRetry() {
        // Retry refetches only when a non-zero course id is known.
        if (courseId != 0) {
            getCourseDetails();
        }
    }

    private void onClickAddCourse() {
        editCourse();
    }

    private void bindCourse() {
        // The menu is refreshed first because both items depend on the course and the content
        // visibility.
        invalidateOptionsMenu();
        if (course == null) {
            binding.nestedScrollView.setVisibility(View.GONE);
            binding.layoutError.getRoot().setVisibility(View.VISIBLE);
        } else {
            bindDrug(course.getDrug());
            // A course without times shows the empty-course block instead of the details, but
            // instructions and the deprecation tip are bound in both cases.
            if (course.getTime() == null || course.getTime().size() == 0) {
                binding.emptyCourse.setVisibility(View.VISIBLE);
                binding.courseData.setVisibility(View.GONE);
            } else {
                binding.emptyCourse.setVisibility(View.GONE);
                binding.courseData.setVisibility(View.VISIBLE);
                // Without a dose the row is hidden.
                if (course.getDose() != null) {
                    binding.itemDose.setValue(course.getDose().getDoseString(getString(R.string.default_dose_unit)));
                } else {
                    binding.itemDose.setVisibility(View.GONE);
                }
                binding.itemDateFrom.setValue(dateFormat.format(course.getFromDate()));
                bindTime(course.getTime());
                bindDates();
                bindIntakeCondition(course.getIntakeCondition());
            }
            bindInstructions(course);
            bindDeprecation(course);
        }
    }

    private void bindDeprecation(@Nullable Course course) {
        if (course != null) {
            boolean isDeprecated = course.isDeprecated();
            binding.tipDeprecation.setVisibility(isDeprecated ? View.VISIBLE : View.GONE);
            if (isDeprecated) {
                binding.tipDeprecation.setContent(makeDeprecationReason(course.getDeprecation(), course.getReplacements()));
            }
        }
    }

    /**
     * A null deprecation yields an empty string; REPLACE and MERGE name the first replacement,
     * SPLIT names all of them, and those texts are parsed as HTML.
     */
    private CharSequence makeDeprecationReason(Deprecation deprecation, List<DeprecationReplacement> replacements) {
        if (deprecation == null) {
            return "";
        }
        switch (deprecation.getReason()) {
            case DELETE:
                return getString(R.string.deprecation_reason_delete);
            case REPLACE:
                return Html.fromHtml(getString(R.string.deprecation_reason_replace, DeprecationReplacement.getFirstReplacementName(replacements)));
            case MERGE:
                return Html.fromHtml(getString(R.string.deprecation_reason_merge, DeprecationReplacement.getFirstReplacementName(replacements)));
            case SPLIT:
                return Html.fromHtml(getString(R.string.deprecation_reason_split, DeprecationReplacement.getReplacementNames(replacements)));
            default:
                return "";
        }
    }

    private void bindDrug(Drug drug) {
        if (drug == null)
            return;

        binding.layoutDrug.textName.setText(drug.getDisplayName());
        binding.layoutDrug.textMeta.setText(drug.getFormName());
        binding.layoutDrug.iconType.setImageResource(drug.getFormIcon());
    }

    private void bindTime(List<CourseTime> time) {
        // One Calendar is reused for every entry; only its hour and minute are set, and only those
        // are formatted, so the date part has no effect.
        final Calendar calendar = Calendar.getInstance();
        binding.itemCourseTime.setValue(StringUtils.join(time, (item) -> {
            calendar.set(Calendar.HOUR_OF_DAY, item.getHour());
            calendar.set(Calendar.MINUTE, item.getMinute());
            return timeFormat.format(calendar.getTime());
        }, ", "));
    }

    /**
     * Explicit dates win and are sorted in place before being joined with ", ".
     */
    private void bindDates() {
        if (course.getDates() != null && course.getDates().size() > 0) {
            List<Date> dates = course.getDates();
            Collections.sort(dates);
            binding.itemCourseDates.setValue(StringUtils.join(dates, (date) -> dateFormat.format(date), ", "));
        } else if (course.getDuration() == 1) {
            binding.itemCourseDates.setValue(getString(R.string.repeat_once));
        } else if (course.getDaysInterval() == 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(course.getFromDate());
            int duration = course.getDuration();
            // Every other day, the last day is start plus (duration - 1) * 2 days, e.g. start 1
            // March with duration 3 ends on 5 March.
            calendar.add(Calendar.DAY_OF_YEAR, (duration - 1) * 2);
            binding.itemCourseDates.setValue(getString(R.string.repeat_in_one_day, getResources().getQuantityString(R.plurals.days, duration, duration), dateFormat.format(calendar.getTime())));
        } else if (course.getDaysInterval() == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(course.getFromDate());
            int duration = course.getDuration();
            // Daily, the last day is start plus duration - 1 days, e.g. start 1 March with
            // duration 3 ends on 3 March; any other interval leaves the row unset.
            calendar.add(Calendar.DAY_OF_YEAR, duration - 1);
            binding.itemCourseDates.setValue(getString(R.string.repeat_everyday, getResources().getQuantityString(R.plurals.days, duration, duration), dateFormat.format(calendar.getTime())));
        }
    }

    private void bindIntakeCondition(List<Intake.IntakeCondition> conditionList) {
        // Null or empty conditions hide the row; otherwise their names are joined with ", ".
        if (conditionList == null || conditionList.size() == 0) {
            binding.itemIntakeCondition.setVisibility(View.GONE);
        } else {
            binding.itemIntakeCondition.setValue(StringUtils.join(conditionList, Intake.IntakeCondition::getName, ", "));
        }
    }

    private void getCourseDetails() {
        // Subscribing shows progress, each emitted course is bound, and an error shows the retry
        // layout.
        addDisposable(1070, getPillboxManager().getCourseDetails(courseId).subscribe(makeNextConsumer(), makeErrorConsumer(), getCompleteAction(), makeSubscribeConsumer()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1072 is the request code editCourse passes to the editor; on success this fragment
            // pops itself and forwards the editor's data to its own target.
            if (requestCode == 1072) {
                pressBack();
                setResult(Activity.RESULT_OK, data);
            }
        }
    }

    private void editCourse() {
        replaceFragment(CourseEditFragment.newInstance(this, 1072, course), true);
    }

    private void deleteCourse() {
        // Uses course.getId() rather than courseId, so a loaded course is required.
        addDisposable(1067, getPillboxManager().deleteCourse(course.getId()).subscribe(makeDeleteConsumer(), makeDeleteErrorConsumer(), makeDeleteCompleteAction(), getSubscribeConsumer()));
    }

    private Consumer<Boolean> makeDeleteConsumer() {
        return result -> {
            // On a true result the course is cleared before the complete action sends it as the
            // result, since onNext precedes onComplete.
            if (result) {
                course.clear();
            }
        };
    }

    private Consumer<Disposable> makeSubscribeConsumer() {
        return d -> {
            // Hiding both error and content while loading also hides both menu items once the menu
            // is invalidated.
            binding.layoutError.getRoot().setVisibility(View.GONE);
            binding.nestedScrollView.setVisibility(View.GONE);
            invalidateOptionsMenu();
            showProgress();
        };
    }

    private Consumer<Course> makeNextConsumer() {
        return d -> {
            // The content becomes visible before bindCourse invalidates the menu, so the items are
            // evaluated against the shown layout.
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            courseId = d.getId();
            course = d;
            bindCourse();
            hideProgress();
        };
    }

    private Consumer<? super Throwable> makeErrorConsumer() {
        return e -> {
            // nestedScrollView stays hidden from the subscribe step, so after invalidation neither
            // menu item shows, and retry can fetch again.
            binding.layoutError.getRoot().setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
            hideProgress();
        };
    }

    private Consumer<? super Throwable> makeDeleteErrorConsumer() {
        return e -> {
            hideProgress();
            // The error text depends on whether the course has times.
            showError(course.hasTimes() ? getString(R.string.error_delete_intake_course) : getString(R.string.error_delete_drug));
        };
    }

    private Action makeDeleteCompleteAction() {
        return () -> {
            hideProgress();
            // The fragment is popped first, then the course is handed back under the "course"
            // extra.
            pressBack();
            setResult(Activity.RESULT_OK, new Intent().putExtra("course", course));
        };
    }

    private void onClickInstructions() {
        // A single instruction opens directly; several open a list whose choice comes back through
        // the listener from onAttach; none does nothing, and the button is hidden then.
        if (instructions.size() == 1) {
            replaceFragment(InstructionFragment.newInstance(instructions.get(0)), true);
        } else if (instructions.size() > 1) {
            InstructionsListFragment.show(getChildFragmentManager(), "InstructionsListFragment", instructions);
        }
    }
}
