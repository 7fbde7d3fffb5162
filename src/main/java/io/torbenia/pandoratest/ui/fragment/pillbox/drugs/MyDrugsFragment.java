/*
 * Shows one person's drug courses as a paged list, with screening tips and compatibility controls
 * above it. The profile comes from the arguments or from setPillboxProfile, and loadCourses then
 * fetches pages from the pillbox manager. Each page is merged into the ScreeningController, which
 * holds the full course list, and the adapter is refilled from it. After every change,
 * bindScreeningStatus refreshes the tips, buttons and options menu. Course edits and additions
 * come back through onActivityResult by request code, and confirmation dialogs answer through the
 * fragment result listeners registered in onAttach. The scroll listener loads further pages and
 * slides in a sticky add-drug header.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.drugs;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentMyDrugsBinding;
import io.torbenia.pandoratest.model.Course;
import io.torbenia.pandoratest.model.CourseSaveResponse;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.PersonProfile;
import io.torbenia.pandoratest.model.ScreeningStatus;
import io.torbenia.pandoratest.ui.adapter.DrugsAdapter;
import io.torbenia.pandoratest.ui.controller.ScreeningController;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.root_pillbox.PillboxTabAdapter;
import io.torbenia.pandoratest.ui.fragment.pillbox.view_course.CourseFragment;
import io.torbenia.pandoratest.ui.fragment.search_drug.SearchDrugFragment;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.ui.rx.NextConsumer;
import io.torbenia.pandoratest.ui.view.ActionHeaderView;
import io.torbenia.pandoratest.ui.view.EmptyAnimatorListener;
import io.torbenia.pandoratest.ui.view.EndlessNestedScrollListener;
import io.torbenia.pandoratest.ui.view.ScreenableDrugView;
import io.torbenia.pandoratest.ui.view.TipView;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * The fragment itself is the callback for the adapter, the screening controller, the tip views,
 * the add-drug header views and the tab adapter, so those views and objects call back into the
 * methods below.
 */
public class MyDrugsFragment extends BaseFragment implements DrugsAdapter.Listener,
        ScreeningController.Listener, TipView.Listener, ActionHeaderView.Listener, PillboxTabAdapter.UpdateListener {

    // tags
    private static final String TAG_CONFIRM_DELETE_COURSE = "tag_confirm_delete_course";
    private static final String TAG_CONFIRM_CLEAR = "tag_confirm_clear";
    private static final String TAG_READ_SCREENING_MESSAGE = "tag_read_screening_message";

    // arguments
    private static final String PROFILE = "PROFILE";
    /**
     * Key for the course in the delete-confirmation result bundle and for the course extra
     * returned by the edit screen.
     */
    private static final String COURSE = "course";

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists.
     */
    private FragmentMyDrugsBinding binding;
    /**
     * Created with the fragment, not the view, so loaded items survive view recreation and
     * onViewCreated can skip reloading.
     */
    private final DrugsAdapter drugsAdapter = new DrugsAdapter();
    /**
     * Created once in the first onViewCreated and reused; it is attached to each new view and
     * detached in onDestroyView.
     */
    private ScreeningController screeningController;
    private PersonProfile profile;
    private Listener listener;
    /**
     * Built once, so its paging state outlives view recreation; setViews points it at the current
     * view's header and add-drug view.
     */
    private AddDrugHeaderListener endlessParentScrollListener;
    private PillboxTabAdapter.UpdateListener updateListener;

    /**
     * The profile is stored in the arguments and read in onViewCreated only if no profile was set
     * earlier.
     */
    public static MyDrugsFragment newInstance(final PersonProfile profile) {
        final MyDrugsFragment fragment = new MyDrugsFragment();
        final Bundle args = fragment.getArguments();
        args.putSerializable(PROFILE, profile);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on the child fragment manager with this fragment as lifecycle owner. The
        // delete listener reads back the Course that remove() put into the dialog arguments.
        getChildFragmentManager().setFragmentResultListener(TAG_CONFIRM_DELETE_COURSE, this,
                (requestKey, result) -> {
                    final Course course = (Course) result.getSerializable(COURSE);
                    deleteCourse(course);
                });
        getChildFragmentManager().setFragmentResultListener(TAG_CONFIRM_CLEAR, this,
                (requestKey, result) -> clearCourses());
        getChildFragmentManager().setFragmentResultListener(TAG_READ_SCREENING_MESSAGE, this,
                (requestKey, result) -> {
                    // Clearing the first-screening flag before running means the explanatory
                    // dialog in executeScreening appears only before the first run.
                    getStorage().setFirstScreening(false);
                    screeningController.executeScreening();
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentMyDrugsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Fragment parentFragment = getParentFragment();
        // The parent is optional as a Listener; when it is not one, listener stays null and every
        // use is guarded.
        if (parentFragment instanceof Listener) {
            listener = (Listener) getParentFragment();
        }
        if (screeningController == null) {
            screeningController = new ScreeningController(getPillboxManager());
            screeningController.setPillboxProfile(profile);
        }
        screeningController.attach(this);
        screeningController.setListener(this);
        drugsAdapter.setListener(this);
        drugsAdapter.setScrollListener(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        if (endlessParentScrollListener == null) {
            // onLoadMore asks for the page after the adapter's current page, so pages are
            // requested in sequence starting after page 1.
            endlessParentScrollListener = new AddDrugHeaderListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    MyDrugsFragment.this.loadCourses(drugsAdapter.getPageNumber() + 1);
                }
            };
            // True means more pages may be loaded, which enables paging before the first response
            // arrives.
            endlessParentScrollListener.onLoaded(true);
        }
        endlessParentScrollListener.setViews(binding.layoutHeader, binding.viewAddDrug);
        binding.nestedScrollView.setOnScrollChangeListener(endlessParentScrollListener);
        binding.recyclerDrugs.setLayoutManager(layoutManager);
        binding.recyclerDrugs.setAdapter(drugsAdapter);
        // Nested scrolling is disabled so the list scrolls as part of the NestedScrollView, whose
        // listener drives paging and the header.
        binding.recyclerDrugs.setNestedScrollingEnabled(false);
        binding.tipInstructions.setListener(this);
        binding.tipScreeningAlert.setListener(this);
        binding.viewAddDrug.setListener(this);
        binding.viewAddDrugHeader.setListener(this);
        binding.btnAboutAvailableScreening.setOnClickListener(v -> showAboutFreeScreenings());
        binding.btnCheckCompatibility.setOnClickListener(v -> executeScreening());
        binding.btnExportReport.setOnClickListener(v -> exportReport());

        // An empty adapter means nothing is loaded yet, so page 1 is requested; otherwise items
        // survived view recreation and only the bindings are refreshed. On first creation this
        // call returns early because the profile is still null, and the setPillboxProfile call
        // below performs the load.
        if (drugsAdapter.isEmpty()) {
            loadCourses(1);
        } else {
            bindScreeningStatus();
        }
        screeningController.getScreeningCount();
        // Only used when no profile was set earlier. With a null current profile,
        // setPillboxProfile counts as a change, so it clears the list and loads page 1.
        if (this.profile == null) {
            setPillboxProfile((PersonProfile) getArguments().getSerializable(PROFILE));
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Header visibility is decided after the next layout, when positions are known. For
        // example, scrollY 300 and a list top of 250 show the header; scrollY 100 hides it.
        if (menuVisible && binding != null) {
            // to not show header if scroll out of recycler drugs
            binding.layoutDrugs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so it runs for one layout pass only.
                    UIUtils.removeOnGlobalLayoutListener(binding.layoutDrugs, this);
                    binding.layoutHeader.setVisibility(binding.nestedScrollView.getScrollY() >= binding.layoutDrugs.getTop() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The Clear item shows only while courses are listed; bindAdapterSize invalidates the menu
        // so this re-runs after each change.
        boolean isEmpty = drugsAdapter.isEmpty();
        MenuItem clearItem = menu.findItem(R.id.actionClear);
        clearItem.setVisible(!isEmpty);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.actionClear) {
            showClearCoursesDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // 1072 is the request code passed in showCourse. A course that no longer exists is removed
        // from both the controller and the adapter, otherwise both are updated, which keeps the
        // two lists in step.
        if (requestCode == 1072) { // Start Edit course
            invalidateProfileScreening(); // clear screening result
            final Course actualCourse = (Course) data.getSerializableExtra(COURSE);
            if (!actualCourse.isExists()) { // remove course
                screeningController.removeCourse(actualCourse);
                drugsAdapter.remove(actualCourse);
            } else {
                screeningController.updateCourse(actualCourse);
                drugsAdapter.update(actualCourse);
            }
            if (listener != null) {
                listener.invalidateIntakes();
            }
            if (updateListener != null) {
                updateListener.update();
            }
        } else if (requestCode == 1091) { // Add new course
            final Drug drug = (Drug) data.getSerializableExtra("drug");
            final Course course = Course.newInstance(profile.getId(), drug);
            addDisposable(1076,
                    getPillboxManager().saveCourse(course)
                            .subscribe(makeCourseConsumer(course), makeCourseErrorConsumer()));
        }
    }

    private Consumer<CourseSaveResponse> makeCourseConsumer(Course course) {
        return response -> {
            invalidateProfileScreening(); // clear screening result
            // The server-assigned id is set before the course is stored, so a later deleteCourse
            // sends that id.
            course.setId(response.getCourseId());
            screeningController.addNewCourse(course);
            // New courses are inserted at position 0, above the loaded pages.
            drugsAdapter.addItem(0, course);
            bindScreeningStatus();
            if (updateListener != null) updateListener.update();
        };
    }

    private Consumer<? super Throwable> makeCourseErrorConsumer() {
        return throwable -> {
            hideProgress();
            showError(getString(R.string.search_drug_add_error));
        };
    }

    private Consumer<ResponseBody> makeClearConsumer() {
        return response -> {
            invalidateProfileScreening(); // clear screening result
            screeningController.clearCourses();
            drugsAdapter.clear();
            bindScreeningStatus();
        };
    }

    @Override
    public void onDestroyView() {
        if (screeningController != null) {
            screeningController.detach();
        }
        // Highlights and checked states are reset here because the adapter outlives the view.
        drugsAdapter.clearHighlight(-1);
        drugsAdapter.uncheckAll();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        final FragmentActivity delegate = getActivity();
        if (delegate instanceof AppCompatActivity) {
            final ActionBar supportActionBar = ((AppCompatActivity) delegate).getSupportActionBar();
            if (supportActionBar != null) {
                return supportActionBar.getTitle();
            }
        }
        return resources.getStringArray(R.array.pillbox_tabs)[1];
    }

    public void setPillboxProfile(final PersonProfile profile) {
        // A change is a null on either side or different ids. For example, ids 5 and 5 keep the
        // loaded list and only rebind, while ids 5 and 7 clear it and reload page 1. Setting null
        // clears the list, and loadCourses then returns early.
        final boolean isProfileChanged = this.profile == null || profile == null
                || !Objects.equals(this.profile.getId(), profile.getId());
        this.profile = profile;
        if (screeningController != null) {
            screeningController.setPillboxProfile(profile);
        }
        bindScreeningStatus();
        drugsAdapter.clearHighlight(-1);
        drugsAdapter.uncheckAll();
        if (isProfileChanged) {
            drugsAdapter.clear();
            loadCourses(1);
        }
    }

    private void loadCourses(final int page) {
        // Page loads wait until a profile exists; setPillboxProfile triggers page 1 once it does.
        if (profile == null) { // wait when profile will be set
            return;
        }
        addDisposable(1069,
                getPillboxManager().getCourses(profile.getId(), page).subscribe(
                        makeCoursesConsumer(),
                        getErrorConsumer()));
    }

    private Consumer<ListResponse<Course>> makeCoursesConsumer() {
        return response -> {
            // The controller accumulates courses across pages, and the adapter receives the whole
            // accumulated list each time, not just the new page.
            screeningController.addCourses(response.getContent());
            drugsAdapter.setItems(screeningController.getCourses());
            drugsAdapter.onPageLoaded(response.getPageNumber(), response.getPagesCount());
            bindScreeningStatus();
            // More pages remain while pagesCount exceeds pageNumber. For example, page 2 of 3
            // passes true; page 3 of 3 passes false and stops further loads.
            endlessParentScrollListener.onLoaded(response.getPagesCount() > response.getPageNumber());
        };
    }

    private ErrorConsumer coursesErrorConsumer;

    @Override
    public ErrorConsumer getErrorConsumer() {
        // Created lazily once and shared by course loading and clearing. On top of the base
        // handling it ends the adapter's loading state.
        if (coursesErrorConsumer == null) {
            coursesErrorConsumer = new ErrorConsumer(MyDrugsFragment.this) {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    super.accept(throwable);
                    drugsAdapter.finishLoadWithError();
                    // Passing true re-enables paging so the failed page can be requested again on
                    // further scrolling.
                    endlessParentScrollListener.onLoaded(true); // to allow reload page
                }
            };
        }
        return coursesErrorConsumer;
    }

    @Override
    public void loadMore(int page) {
        // nothing to do here
    }

    private void showAboutFreeScreenings() {
        InformationDialogFragment.show(getChildFragmentManager(),
                "InformationDialogFragment",
                getString(R.string.ttl_alert),
                getString(R.string.msg_about_free_screening),
                getString(R.string.btn_ok));
    }

    @Override
    public void showCourse(int position, Course course) {
        // The edited course comes back through onActivityResult with request code 1072.
        final Fragment courseFragment = CourseFragment.newInstance(this, 1072, course);
        replaceFragment(courseFragment, 1072, true);
    }

    private void showClearCoursesDialog() {
        ConfirmationDialogFragment.show(getChildFragmentManager(),
                TAG_CONFIRM_CLEAR,
                null,
                getString(R.string.msg_question_clear_drugs),
                getString(R.string.btn_ok),
                null,
                null);
    }

    @Override
    public void remove(int position, Course course) {
        final Bundle args = new Bundle();
        args.putSerializable(COURSE, course);
        // The course travels in the dialog arguments so the delete result listener can get it
        // back. The message depends on whether the course has intake times.
        ConfirmationDialogFragment.show(getChildFragmentManager(),
                TAG_CONFIRM_DELETE_COURSE,
                getString(R.string.ttl_attention),
                course.hasTimes() ? getString(R.string.attention_delete_course, course.getDrug().getDisplayName())
                        : getString(R.string.attention_delete_empty_course, course.getDrug().getDisplayName()),
                getString(R.string.btn_ok),
                null, args);
    }

    private void executeScreening() {
        try {
            // The count is read from the text set by onScreeningCountChanged; text that is not a
            // number throws and lands in the catch, so nothing happens. A positive count runs the
            // screening now, or first shows the first-screening dialog, whose result runs it. A
            // count of zero or less shows the no-screenings dialog.
            final int count = Integer.parseInt(binding.textAvailableScreeningCount.getText().toString());
            if (count > 0) {
                final boolean isFirstScreening = getStorage().isFirstScreening();
                if (isFirstScreening) {
                    InformationDialogFragment.show(getChildFragmentManager(),
                            TAG_READ_SCREENING_MESSAGE,
                            getString(R.string.ttl_alert),
                            getString(R.string.msg_about_free_screening),
                            getString(R.string.btn_ok));
                    return;
                }
                screeningController.executeScreening();
            } else {
                InformationDialogFragment.show(getChildFragmentManager(),
                        "InformationDialogFragment",
                        null,
                        getString(R.string.dlg_screening_count_zero),
                        null);
            }
        } catch (Exception ignored) {
            // the screening count is not a number yet
        }
    }

    private void exportReport() {
        screeningController.exportReportToPdf();
    }

    @Override
    public void onProfileRefreshed(final PersonProfile profile) {
        // The profile is replaced without reloading courses, unlike setPillboxProfile, and the new
        // profile is passed on to the parent.
        this.profile = profile;
        bindScreeningStatus();
        if (listener != null) {
            listener.onProfileRefreshed(profile);
        }
    }

    @Override
    public void onProfileChanged() {
        // Both tips are hidden here; the next bindScreeningStatus shows one of them again.
        binding.tipScreeningAlert.setVisibility(View.GONE);
        binding.tipInstructions.setVisibility(View.GONE);
    }

    @Override
    public void onScreeningCountChanged(int count) {
        binding.textAvailableScreeningCount.setText(String.valueOf(count));
    }

    @Override
    public void onScreeningProcessed(List<Course> favorites) {
        drugsAdapter.setResultsVisible(true);
    }

    @Override
    public void onScreeningInvalidate() {
        bindScreeningStatus();
    }

    @Override
    public void scrollToResults(ScreenableDrugView view) {
        UIUtils.scrollToView(binding.tipInstructions, view);
    }

    @Override
    public void closeTip(TipView tipView) {
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void onClickEdit(ActionHeaderView view) {
        final Fragment searchDrugFragment = SearchDrugFragment.newInstance(this, 1091, profile.getId());
        replaceFragment(searchDrugFragment, 1091, true);
    }

    /**
     * The target is the parent rather than this fragment, so results reach the parent first. If
     * the parent is not a BaseFragment, nothing is shown.
     */
    public void replaceFragment(Fragment fragment, int targetRequestCode, boolean addToStack) {
        // As in MyPillboxFragment: the target is the parent, which hands results to the visible tab.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseFragment) {
            fragment.setTargetFragment(parentFragment, targetRequestCode);
            ((BaseFragment) parentFragment).replaceFragment(fragment, addToStack);
        }
    }

    public void setUpdateListener(PillboxTabAdapter.UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void update() {
        // Resets the screening result, empties both the adapter and the controller, then reloads
        // from page 1, so no stale courses merge with the fresh pages.
        invalidateProfileScreening(); // clear screening result
        drugsAdapter.clear();
        screeningController.clearCourses();
        loadCourses(1);
    }

    /**
     * With no courses, only the instructions tip shows. Otherwise the alert tip takes its colour,
     * title and message from the status. NEED_RENEW gets the plain message, and every other status
     * gets a read-more link that opens an information dialog.
     */
    private void bindScreeningStatus() {
        if (profile == null) {
            return; // profile will set later
        }
        final ScreeningStatus status = this.profile.getScreeningStatus();
        // bind tip
        if (drugsAdapter.isEmpty()) {
            binding.tipScreeningAlert.setVisibility(View.GONE);
            binding.tipInstructions.setVisibility(View.VISIBLE);
        } else {
            binding.tipScreeningAlert.setBackgroundResource(status.getColorRes());
            binding.tipScreeningAlert.setTitle(getString(status.getTitleRes()));

            switch (status) {
                case NEED_RENEW:
                    binding.tipScreeningAlert.setContent(getString(status.getMessageRes()));
                    break;
                default:
                    binding.tipScreeningAlert.setContent(StringUtils.appendClickableSpan(
                            getString(status.getMessageRes()),
                            getString(R.string.read_more_about_screening),
                            new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            InformationDialogFragment.show(getChildFragmentManager(),
                                    "InformationDialogFragment",
                                            getString(R.string.ttl_dlg_information),
                                            getString(R.string.msg_about_screening),
                                            getString(R.string.btn_close));
                        }
                    }));
                    break;
            }

            binding.tipScreeningAlert.setVisibility(View.VISIBLE);
            binding.tipInstructions.setVisibility(View.GONE);
        }
        // bind screening result
        boolean resultsVisible = this.profile.getScreeningResultValid();
        drugsAdapter.setResultsVisible(resultsVisible);
        // bind drugs size
        bindAdapterSize();
    }

    private void bindAdapterSize() {
        final boolean isEmpty = drugsAdapter.isEmpty();
        // Empty list example: instructions and add-drug help are visible, and both action buttons
        // are hidden. The bottom shadow is only ever switched on here.
        binding.tipInstructions.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.viewAddDrugHelp.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (!isEmpty) {
            binding.viewBottomShadow.setVisibility(View.VISIBLE);
        }
        if (profile == null) {
            // nothing for bind, wait when profile is set
        } else {
            final boolean screeningValid = profile.getScreeningResultValid();
            // Exactly one of the two buttons shows for a non-empty list: Check compatibility while
            // the result is not valid, Export report once it is valid.
            binding.btnCheckCompatibility.setVisibility(!isEmpty && !screeningValid ? View.VISIBLE : View.GONE);
            binding.btnExportReport.setVisibility(!isEmpty && screeningValid ? View.VISIBLE : View.GONE);
        }
        // invalidate options menu to show/hide clear drugs options
        invalidateOptionsMenu();
    }

    private void invalidateProfileScreening() {
        // change screening status manually to not exec request
        if (profile.getScreeningStatus() != ScreeningStatus.NEVER) {
            profile.setScreeningResultValid(false);
            profile.setScreeningStatus(ScreeningStatus.NEED_RENEW);
        }
        bindScreeningStatus();
    }

    private void clearCourses() {
        // Runs after the clear dialog is confirmed; on success both lists are emptied and the
        // bindings refreshed.
        addDisposable(1090,
                getPillboxManager().deleteCourses(profile.getId()).subscribe(
                        makeClearConsumer(),
                        getErrorConsumer(),
                        getCompleteAction(),
                        getSubscribeConsumer()
                )
        );
    }

    private void deleteCourse(Course course) {
        // Local removal happens only in the completion action, so a failed delete leaves the
        // course listed and shows an error chosen by whether it has intake times.
        addDisposable(1067,
                getPillboxManager().deleteCourse(course.getId()).subscribe(
                        new NextConsumer(),
                        makeDeleteErrorConsumer(course),
                        makeDeleteCompleteAction(course),
                        getSubscribeConsumer()));
    }

    private Consumer<? super Throwable> makeDeleteErrorConsumer(Course course) {
        return consumer -> {
            hideProgress();
            showError(course.hasTimes() ? getString(R.string.error_delete_intake_course) : getString(R.string.error_delete_drug));
        };
    }

    private Action makeDeleteCompleteAction(Course course) {
        return () -> {
            hideProgress();
            screeningController.removeCourse(course);
            drugsAdapter.remove(course);
            if (updateListener != null) {
                updateListener.update();
            }
            // clean screening results manually without additional requests
            profile.setScreeningResultValid(false);
            profile.setScreeningStatus(ScreeningStatus.NEED_RENEW);
            bindScreeningStatus();
            if (listener != null) {
                listener.invalidateIntakes();
            }
            if (updateListener != null) {
                updateListener.update();
            }
        };
    }

    /**
     * Pages courses through its base class, which calls the onLoadMore that subclasses supply. It
     * also shows the header once the add-drug view reaches or passes the top of the scroll view,
     * and hides it when the view is back inside.
     */
    protected abstract static class AddDrugHeaderListener extends EndlessNestedScrollListener {
        private View mHeaderLayout;
        private View mAddDrugView;
        private ViewPropertyAnimator mShowAnimator;
        private ViewPropertyAnimator mHideAnimator;
        /**
         * The rects are reused on every scroll event instead of being allocated each time.
         */
        private final Rect mParentRect = new Rect();
        private final Rect mRect = new Rect();

        AddDrugHeaderListener(LinearLayoutManager layoutManager) {
            setLayoutManager(layoutManager);
        }

        protected void setViews(View headerLayout, View addDrugView) {
            mHeaderLayout = headerLayout;
            mAddDrugView = addDrugView;
        }

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            super.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            // getGlobalVisibleRect returns false when a view is fully clipped, so while the
            // add-drug view is entirely off screen the header keeps its last state.
            if (mAddDrugView.getGlobalVisibleRect(mRect) && v.getGlobalVisibleRect(mParentRect)) {
                // For example, a scroll view top of 200 and an add-drug top of 180 show the
                // header; an add-drug top of 260 hides it.
                if (mParentRect.top >= mRect.top) { // add drug view scrolled above the top
                    showHeader();
                } else { // add drug view is inside the scroll view
                    hideHeader();
                }
            }
        }

        private void showHeader() {
            // Returns early when the header is already visible or sliding in, so repeated scroll
            // events do not restart the animation.
            if (mHeaderLayout.getVisibility() == View.VISIBLE || mShowAnimator != null) {
                return;
            }
            if (mHideAnimator != null) {
                mHideAnimator.cancel();
            }

            // The header starts one header height above its place and slides down to 0 over 500
            // ms, after any running hide is cancelled.
            mHeaderLayout.setTranslationY(-mHeaderLayout.getHeight());
            mHeaderLayout.setVisibility(View.VISIBLE);
            mShowAnimator = mHeaderLayout.animate()
                    .translationY(0)
                    .setDuration(500L)
                    .setListener(new EmptyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mHeaderLayout.setTranslationY(0);
                            mShowAnimator = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            mShowAnimator = null;
                        }
                    });
            mShowAnimator.start();
        }

        private void hideHeader() {
            // Returns early when the header is already gone or fading out.
            if (mHeaderLayout.getVisibility() == View.GONE || mHideAnimator != null) {
                return;
            }
            if (mShowAnimator != null) {
                mShowAnimator.cancel();
            }

            // Fades to alpha 0 over 500 ms; on end the header is set to GONE and its alpha back to
            // 1, so the next show starts opaque.
            mHideAnimator = mHeaderLayout.animate()
                    .alpha(0)
                    .setDuration(500L)
                    .setListener(new EmptyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mHeaderLayout.setVisibility(View.GONE);
                            mHeaderLayout.setAlpha(1f);
                            mHideAnimator = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            mHideAnimator = null;
                        }
                    });
        }
    }

    /**
     * Implemented by an optional parent, which refreshes intakes after course changes and receives
     * refreshed profiles.
     */
    public interface Listener {

        void invalidateIntakes();

        void onProfileRefreshed(PersonProfile profile);
    }
}
