/*
 * Shows a week calendar and, for the selected day, one person profile's intakes, which it loads
 * through the pillbox manager. Picking a day in the calendar requests that day's intakes and fills
 * the adapter, and the adapter's callbacks open, edit, delete or confirm an intake or its course.
 * Deletion and un-confirmation first show a confirmation dialog in the child fragment manager, and
 * the dialog's result returns to listeners registered in onAttach under the same tag. Course
 * screens are handed to the parent BaseFragment. OK results for their request codes in
 * onActivityResult refresh the calendar.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.pillbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentMyPillboxBinding;
import io.torbenia.pandoratest.model.Course;
import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.PersonProfile;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.edit_course.CourseEditFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.root_pillbox.PillboxTabAdapter;
import io.torbenia.pandoratest.ui.fragment.pillbox.view_course.CourseFragment;
import io.torbenia.pandoratest.ui.rx.NextConsumer;
import io.torbenia.pandoratest.ui.view.SnappingLinearLayoutManager;
import io.torbenia.pandoratest.ui.view.WeekView;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Date;

public class MyPillboxFragment extends BaseFragment implements
        WeekView.OnDaySelectListener,
        PillboxIntakesAdapter.Listener, PillboxTabAdapter.UpdateListener {

    /**
     * Bundle keys shared by the newInstance arguments and the dialog result bundles, which
     * onAttach reads back with the same keys.
     */
    private static final String POSITION = "position";
    private static final String INTAKE = "intake";
    private static final String PILLBOX_PROFILE = "pillbox_profile";

    /**
     * Three codes are keys passed to addDisposable for the network requests, and two are target
     * codes for the course screens, matched in onActivityResult.
     */
    private static final int REQ_GET_INTAKES = 1065;
    private static final int REQ_CONFIRM_INTAKE = 1066;
    private static final int REQ_DELETE_COURSE = 1067;
    private static final int REQ_VIEW_COURSE = 1071;
    private static final int REQ_EDIT_COURSE = 1072;

    /**
     * Each tag is both the dialog's tag and the fragment result request key, so the listeners in
     * onAttach must use the identical strings.
     */
    private final String tagUnconfirmIntake = "tag_unconfirm_intake";
    private final String tagConfirmDeleteCourse = "tag_confirm_delete_course";

    /**
     * Outer listener told to refresh after a course is deleted or returns OK from viewing; it may
     * be null.
     */
    private PillboxTabAdapter.UpdateListener mUpdateListener;
    /**
     * Created once and kept across view recreation, so it outlives the binding.
     */
    private PillboxIntakesAdapter mAdapter;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentMyPillboxBinding binding;

    /**
     * Profile whose id feeds the calendar and every intake request; while it is null, no intakes
     * are loaded.
     */
    private PersonProfile mPillboxProfile;

    /**
     * Set by invalidateIntakes and cleared in setMenuVisibility once the fragment becomes visible.
     */
    private boolean mInvalidateIntakes;

    public MyPillboxFragment() {

    }

    /**
     * The profile goes into the arguments bundle; onViewCreated reads it back only while
     * mPillboxProfile is still null, so a profile set earlier through setPillboxProfile wins.
     */
    public static MyPillboxFragment newInstance(PersonProfile pillboxProfile) {

        MyPillboxFragment fragment = new MyPillboxFragment();
        Bundle args = fragment.getArguments();
        args.putSerializable(PILLBOX_PROFILE, pillboxProfile);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Bound to this fragment's lifecycle. After the user accepts the un-confirm dialog, it
        // resends the confirmation request for the stored intake, with position defaulting to 0 if
        // the bundle lacks it.
        getChildFragmentManager().setFragmentResultListener(tagUnconfirmIntake, this, (requestKey, result) -> {
            Intake intake = (Intake) result.getSerializable(INTAKE);
            int position = result.getInt(POSITION, 0);
            sendConfirmation(position, intake);
        });

        // Runs after the delete dialog is accepted and deletes the course of the intake stored in
        // the dialog bundle.
        getChildFragmentManager().setFragmentResultListener(tagConfirmDeleteCourse, this, (requestKey, result) -> {
            Intake intake = (Intake) result.getSerializable(INTAKE);
            deleteCourse(intake);
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMyPillboxBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered before the profile is applied, so day selections reach onDaySelect.
        binding.calendarView.setOnDaySelectListener(this);

        SnappingLinearLayoutManager manager =
                new SnappingLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);

        // Reuses the existing adapter when the view is recreated, keeping its items and listener.
        if (mAdapter == null) {

            mAdapter = new PillboxIntakesAdapter(getActivity());
            mAdapter.setListener(this);
        }

        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(mAdapter);

        // On first creation, takes the profile from the arguments; setPillboxProfile also passes
        // its id to the calendar.
        if (mPillboxProfile == null) {

            Bundle args = getArguments();
            PersonProfile pillboxProfile = (PersonProfile) args.getSerializable(PILLBOX_PROFILE);
            setPillboxProfile(pillboxProfile);
        }
    }

    @Override
    public CharSequence getTitle(Resources resources) {

        // Uses the action bar's title when there is one, otherwise the first entry of
        // pillbox_tabs; the cast requires an AppCompatActivity host.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        CharSequence title = null;

        if (actionBar != null) {

            title = actionBar.getTitle();
        } else {

            final String[] pillboxTabs = resources.getStringArray(R.array.pillbox_tabs);
            title = pillboxTabs[0];
        }

        return title;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored.
        if( resultCode == Activity.RESULT_OK) {

            switch(requestCode) {

                // A viewed course refreshes both this calendar and the outer listener, while an
                // edited course refreshes only this calendar.
                case REQ_VIEW_COURSE: {

                    update();

                    if (mUpdateListener != null) {
                        mUpdateListener.update();
                    }

                } break;

                case REQ_EDIT_COURSE: {

                    update();
                } break;
            }
        }
    }

    @Override
    public void onDaySelect(Date date) {

        // The adapter always gets the new date, but intakes are requested only once a profile is
        // known.
        mAdapter.setDate(date);

        if (mPillboxProfile != null) {
            getIntakes(date);
        }
    }

    @Override
    public void openItem(int position, Intake intake) {

        // A course id of 0 means the intake has no course left, so an error is shown instead of
        // opening one.
        if (intake.getCourseId() != 0) {

            replaceFragment(CourseFragment.newInstance(this, REQ_VIEW_COURSE, intake.getCourseId()), REQ_VIEW_COURSE, true);
        } else {

            showError(getString(R.string.error_course_delete));
        }
    }

    @Override
    public void deleteItem(int position, Intake intake) {

        // The intake travels in the dialog's result bundle and is read back by the
        // tagConfirmDeleteCourse listener.
        Bundle data = new Bundle();
        data.putSerializable(INTAKE, intake);

        ConfirmationDialogFragment
                .show(
                        getChildFragmentManager(),
                        tagConfirmDeleteCourse,
                        getString(R.string.ttl_attention),
                        getString(R.string.attention_delete_course, intake.getName()),
                        getString(R.string.btn_ok),
                        null,
                        data
                );
    }

    @Override
    public void editItem(int position, Intake intake) {

        // The edit screen receives a Course built from just the intake's course id, with this
        // fragment and REQ_EDIT_COURSE.
        replaceFragment(
                CourseEditFragment.newInstance(this, REQ_EDIT_COURSE, Course.newInstance(intake.getCourseId())),
                REQ_EDIT_COURSE,
                true);
    }

    @Override
    public void confirmIntake(int position, Intake intake) {

        // An unconfirmed intake is sent straight away. A confirmed one first asks through the
        // dialog, whose result listener then sends the same request with the saved position.
        if (!intake.isConfirmed()) {

            sendConfirmation(position, intake);
        } else {

            Bundle data = new Bundle();
            data.putSerializable(INTAKE, intake);
            data.putInt(POSITION, position);

            ConfirmationDialogFragment
                    .show(
                            getChildFragmentManager(),
                            tagUnconfirmIntake,
                            null,
                            getString(R.string.dlg_unconfirm),
                            null,
                            null,
                            data
                    );
        }
    }

    @Override
    public void hideToolbar() {

        Activity activity = getActivity();
        if (activity != null) {

            // Collapses the host activity's app bar with animation when a view with id appBar
            // exists.
            AppBarLayout appBar = activity.findViewById(R.id.appBar);
            if (appBar != null) {
                appBar.setExpanded(false, true);
            }
        }
    }

    @Override
    public void retryLoadIntakes() {

        if (mPillboxProfile != null) {

            // Reloads the day the calendar currently has selected.
            getIntakes(binding.calendarView.getSelectedDay());
        }
    }

    public void setUpdateListener(PillboxTabAdapter.UpdateListener listener) {

        mUpdateListener = listener;
    }

    public void setPillboxProfile(PersonProfile pillboxProfile) {

        // The profile is replaced when none is held, when the new one is null, or when the ids
        // differ. A profile with the same id is ignored, so the calendar is not reset.
        if (mPillboxProfile == null ||
                pillboxProfile == null ||
                mPillboxProfile.getId() != pillboxProfile.getId()) {

            mPillboxProfile = pillboxProfile;

            if (pillboxProfile != null && binding.calendarView != null) {
                binding.calendarView.setPillboxId(mPillboxProfile.getId());
            }
        }
    }

    public void selectToday() {

        binding.calendarView.selectToday();
    }

    private void deleteCourse(Intake intake) {

        // The next values are passed to NextConsumer; completion refreshes the calendar and the
        // outer listener, and an error shows a delete message.
        addDisposable(REQ_DELETE_COURSE,
                getPillboxManager()
                        .deleteCourse(intake.getCourseId())
                        .subscribe(
                                new NextConsumer(),
                                makeDeleteErrorConsumer(),
                                makeDeleteCompleteAction(),
                                getSubscribeConsumer()));
    }

    private void sendConfirmation(int position, Intake intake) {

        // On success, the returned intake replaces the adapter item at position. The pillbox
        // manager works out what the request does with the intake's state.
        addDisposable(REQ_CONFIRM_INTAKE,
                getPillboxManager()
                        .confirmIntake(intake)
                        .subscribe(
                                makeConfirmNextConsumer(position),
                                makeConfirmErrorConsumer(intake),
                                getCompleteAction(),
                                getSubscribeConsumer())
        );
    }

    private void getIntakes(Date date) {

        // The same date is passed as start and end, so the request covers a single day.
        addDisposable(REQ_GET_INTAKES,
                getPillboxManager()
                        .getIntakes(mPillboxProfile.getId(), date, date)
                        .subscribe(
                                makeNextConsumer(),
                                makeErrorConsumer(),
                                getCompleteAction(),
                                getSubscribeConsumer())
        );
    }

    private Consumer<ListResponse<Intake>> makeNextConsumer() {

        return response -> {

            // Replaces the adapter's list with the day's content and ends the progress shown
            // during subscription.
            mAdapter.setItems(response.getContent());
            hideProgress();
        };
    }

    private Consumer<? super Throwable> makeErrorConsumer() {

        return (throwable) -> {

            // The adapter shows its own error state, from which retryLoadIntakes can reload.
            mAdapter.showError();
            hideProgress();
        };
    }

    private Consumer<Intake> makeConfirmNextConsumer(int position) {

        return intake -> {

            mAdapter.updateItem(position, intake);
            hideProgress();
        };
    }

    private Consumer<? super Throwable> makeConfirmErrorConsumer(Intake intake) {

        return throwable -> {

            hideProgress();

            // The message follows the intake's state as sent. For example, an intake with
            // isConfirmed true was being un-confirmed, so error_unconfirm is shown.
            String errorMessage =
                    intake.isConfirmed() ? getString(R.string.error_unconfirm) : getString(R.string.error_confirm);

            showError(errorMessage);
        };
    }

    private Consumer<? super Throwable> makeDeleteErrorConsumer() {

        return throwable -> {

            hideProgress();
            showError(getString(R.string.error_delete_intake_course));
        };
    }

    private Action makeDeleteCompleteAction() {

        return () -> {
            // After a deletion, this calendar and the sibling tabs are refreshed.
            update();

            if (mUpdateListener != null) {
                mUpdateListener.update();
            }
        };
    }

    @Override
    public void update() {

        // A refresh only asks the calendar to recheck its events for the profile id it holds.
        binding.calendarView.recheckEvents();
    }

    public void invalidateIntakes() {

        mInvalidateIntakes = true;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {

        super.setMenuVisibility(visible);

        // The flag is cleared the first time the fragment becomes visible after invalidateIntakes.
        if (visible && mInvalidateIntakes) {
            mInvalidateIntakes = false;
        }
    }

    public void replaceFragment(Fragment fragment, int targetRequestCode, boolean addToStack) {

        // The fragment is shown only when the parent is a BaseFragment, with the parent as its
        // target under targetRequestCode; otherwise nothing happens.
        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof BaseFragment) {

            fragment.setTargetFragment(parentFragment, targetRequestCode);

            ((BaseFragment)parentFragment)
                    .replaceFragment(fragment, addToStack);
        }
    }
}
