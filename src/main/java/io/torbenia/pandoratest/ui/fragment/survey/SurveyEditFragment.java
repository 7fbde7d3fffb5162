/*
 * Fragment for creating or editing a survey, serving as the view side of EditSurveyPresenter.
 * Input from the title, comment, vaccine name, kind spinner, doctor switch, date and diagnosis
 * items is forwarded to the presenter, which pushes state back through the bind, show and notify
 * callbacks. The presenter is attached at the end of onViewCreated and detached in onDestroyView,
 * so those callbacks touch the binding only while a view exists. Results from the date dialog,
 * concept search, file picker and attachment screen arrive through fragment result listeners or
 * onActivityResult and are handed to the presenter. On save, the survey is returned as a fragment
 * result or an activity-style result, then the fragment pops itself off the back stack.
 */
package io.torbenia.pandoratest.ui.fragment.survey;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentEditSurveyBinding;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.survey.Kind;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.ui.activity.SurveyAttachmentActivity;
import io.torbenia.pandoratest.ui.adapter.SurveyAttachmentAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.SearchConceptFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment;
import io.torbenia.pandoratest.ui.fragment.survey.adapter.KindAdapter;
import io.torbenia.pandoratest.ui.fragment.survey.presenter.EditSurveyPresenter;
import io.torbenia.pandoratest.ui.fragment.survey.view.EditSurveyView;
import io.torbenia.pandoratest.ui.input.LengthTextWatcher;
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher;
import io.torbenia.pandoratest.ui.view.SimpleOnItemSelectedListener;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.torbenia.pandoratest.util.IntentUtils;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SurveyEditFragment extends BaseFragment implements SurveyAttachmentAdapter.Listener, EditSurveyView {

    public static final String TAG = "SurveyEditFragment";
    private static final String SURVEY = "survey";
    private static final String ATTACHMENT_URI = "attachment_uri";
    private static final int MAX_TITLE_LENGTH = 200;
    private static final int REQUEST_PICK_FILES = 1131;
    private static final int REQUEST_OPEN_ATTACHMENT = 1140;
    /**
     * Adapters and presenter are built once per fragment instance, so they outlive view
     * recreation; only the binding and title watcher are tied to the view.
     */
    private final KindAdapter kindAdapter;
    private final SurveyAttachmentAdapter attachmentAdapter;
    private final EditSurveyPresenter presenter;
    private final ActivityResultLauncher<String> requestPermissionLauncher;
    private FragmentEditSurveyBinding binding;
    /**
     * Kept in a field so onDestroyView can remove the same watcher instance it added.
     */
    private TextWatcher titleTextWatcher;

    /**
     * registerForActivityResult must be called before the fragment is created, so registering in
     * the constructor meets that rule; a denied permission is silently ignored.
     */
    public SurveyEditFragment() {
        kindAdapter = new KindAdapter();
        attachmentAdapter = new SurveyAttachmentAdapter().setListener(this).setEditable(true);
        presenter = new EditSurveyPresenter(App.getInstance().getSurveyManager());
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                presenter.onGrantWriteExternalPermission();
            }
        });
    }

    /**
     * Sets no arguments, so onCreate skips initSurvey and the presenter keeps whatever default
     * state it starts with.
     */
    public static SurveyEditFragment newInstance(final Fragment target, final int requestCode) {
        final SurveyEditFragment fragment = new SurveyEditFragment();
        fragment.setTargetFragment(target, requestCode);
        return fragment;
    }

    /**
     * The survey is stored as a Serializable under SURVEY and read back by getSurvey in onCreate.
     */
    public static SurveyEditFragment newInstance(final Fragment target, final int requestCode, @NonNull Survey value) {
        final SurveyEditFragment fragment = newInstance(target, requestCode);
        fragment.setTargetFragment(target, requestCode);
        Bundle args = new Bundle();
        args.putSerializable(SURVEY, value);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No survey is stored here, so onCreate calls initSurvey with null; the request key later
     * makes onSaveSuccessful deliver the result through the fragment result API instead of
     * setResult.
     */
    public static SurveyEditFragment newInstance(String requestKey, @Nullable Uri attachment) {
        SurveyEditFragment fragment = new SurveyEditFragment();
        Bundle args = new Bundle();
        args.putParcelable(ATTACHMENT_URI, attachment);
        putRequestKey(args, requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when the bundle has no SURVEY entry, as with the request-key factory.
     */
    @Nullable
    public static Survey getSurvey(@NonNull Bundle args) {
        return (Survey) args.getSerializable(SURVEY);
    }

    @Override
    public CharSequence getTitle(@NonNull Resources res) {
        return res.getString(presenter.isEditSurvey() ? R.string.ttl_edit_survey : R.string.ttl_new_survey);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The request keys must match the ones used in onClickDiagnosis and openDateDialog. The
        // date dialog is shown on the child manager, hence the child listener. Both listeners use
        // this fragment as lifecycle owner, so they are dropped when it is destroyed.
        getParentFragmentManager().setFragmentResultListener("SearchConceptFragment", this, (requestKey, result) -> presenter.setDiagnosis(SearchConceptFragment.getConceptValue(result)));
        getChildFragmentManager().setFragmentResultListener("DateDialogFragment", this, (requestKey, result) -> presenter.setDate(DateDialogFragment.getSelectedDate(result)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Called whenever arguments exist, even when the survey is null.
            presenter.initSurvey(getSurvey(args));
            Uri attachment = args.getParcelable(ATTACHMENT_URI);
            if (attachment != null) {
                // A single shared URI is wrapped in a list so it goes through the same presenter
                // path as files chosen in the picker.
                ArrayList<Uri> attachments = new ArrayList<>();
                attachments.add(attachment);
                presenter.onAddAttachments(attachments, requireActivity().getContentResolver());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The binding lives only between here and onDestroyView, where it is set back to null.
        return (binding = FragmentEditSurveyBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watcher enforces MAX_TITLE_LENGTH (200) on the title field and forwards each
        // resulting text to the presenter.
        titleTextWatcher = new LengthTextWatcher(binding.editTextTitle, MAX_TITLE_LENGTH) {
            @Override
            public void afterTextChanged(String text) {
                presenter.setTitle(text);
            }
        };
        binding.editTextTitle.addTextChangedListener(titleTextWatcher);
        binding.spinnerKind.setAdapter(kindAdapter);
        binding.layoutFiles.recyclerFiles.setLayoutManager(new LinearLayoutManager(view.getContext()));
        binding.layoutFiles.recyclerFiles.setAdapter(attachmentAdapter);
        binding.layoutFiles.recyclerFiles.addItemDecoration(new ListDividerDecoration.Builder()
                .drawInternal()
                .internalWidth(getResources().getDimensionPixelSize(R.dimen.divider_height))
                .internalColor(ContextCompat.getColor(view.getContext(), R.color.internalDivider))
                .paddingLeft(getResources().getDimension(R.dimen.divider_left_padding))
                .build());
        // Turning off horizontal scrolling with unlimited lines lets the comment wrap over several
        // lines while the keyboard still offers a Done action instead of a newline.
        binding.editTextComment.setHorizontallyScrolling(false);
        binding.editTextComment.setMaxLines(Integer.MAX_VALUE);
        binding.editTextComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.editTextComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UIUtils.hideKeyboardAndClearFocus(getActivity());
            }
            // Returning false leaves the default editor action handling in place after the
            // keyboard is hidden.
            return false;
        });
        binding.switchAvailableForDoctor.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setDoctorAvailability(isChecked));
        binding.itemViewDate.setOnClickListener((v) -> {
            clearFocus();
            presenter.onClickDate();
        });
        binding.imageViewAttachFile.setOnClickListener((view1) -> selectFile());
        binding.itemViewDiagnosis.setOnClickListener((view1) -> onClickDiagnosis());
        binding.layoutFiles.btnRetry.setOnClickListener((view1) -> presenter.onClickReloadFiles());
        binding.spinnerKind.setOnTouchListener((view1, event) -> onTouchSpinner(event));
        // The cast lets a lambda stand in for the listener interface.
        binding.spinnerKind.setOnItemSelectedListener((SimpleOnItemSelectedListener) (parent, v, position, id) -> {
            clearFocus();
            presenter.setKind(kindAdapter.getItem(position));
        });
        binding.editTextVaccineName.addTextChangedListener((SimpleTextWatcher) editable -> presenter.onVaccineNameChanged(editable.toString()));
        binding.editTextComment.addTextChangedListener((SimpleTextWatcher) editable -> presenter.setComment(editable.toString()));

        // Attaching last ensures every listener and adapter is wired before the presenter starts
        // binding data. Bind calls such as setText fire the text watchers, so values echo back
        // into the presenter's setters.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every attachment row when returning to the screen, for example after the
        // attachment screen closes.
        attachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed first, then the presenter detached while the binding still
        // exists; the binding is cleared last.
        binding.editTextTitle.removeTextChangedListener(titleTextWatcher);

        presenter.detach();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first discards any items already in the menu, so only the edit_survey items
        // remain.
        menu.clear();
        inflater.inflate(R.menu.edit_survey, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The save action's enabled state is read from the presenter each time the menu is
        // prepared.
        menu.findItem(R.id.actionSave).setEnabled(presenter.isSaveAvailable());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.actionSave) {
            presenter.onClickSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void selectFile() {
        clearFocus();
        startActivityForResult(IntentUtils.pickSurveyFiles(), REQUEST_PICK_FILES);
    }

    private boolean onTouchSpinner(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearFocus();
        }
        // Focus is cleared only on ACTION_DOWN; the event is still passed to the spinner's own
        // handler, and its result returned, so the dropdown keeps working.
        return binding.spinnerKind.onTouchEvent(event);
    }

    void onClickDiagnosis() {
        replaceFragment(SearchConceptFragment.newDiseaseInstance("SearchConceptFragment"), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_FILES:
                // With no context, as when the fragment is detached, picked files are dropped.
                Context context = getContext();
                if (context != null) {
                    ContentResolver resolver = context.getContentResolver();
                    presenter.onAddAttachments(IntentUtils.extractSurveyFiles(resolver, data), resolver);
                }
                break;

            case REQUEST_OPEN_ATTACHMENT:
                String action = data.getAction();
                // The attachment screen reports a deletion through the action string and a
                // position extra; -1 marks a missing position, which is skipped. Deletion goes
                // through onClickDelete so it follows the same path as deleting from the list.
                if ("delete_attachment".equals(action)) {
                    int position = data.getIntExtra("position", -1);
                    if (position >= 0) {
                        onClickDelete(position, attachmentAdapter.get(position));
                        return;
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(int position, Attachment attachment) {
        clearFocus();
        presenter.onClickAttachment(position, attachment);
    }

    @Override
    public void onClickDelete(int position, Attachment attachment) {
        clearFocus();
        presenter.onDeleteAttachment(position, attachment);
    }

    /**
     * Both steps are posted, so they run after the current touch or click has been handled;
     * requesting focus on the content container keeps any edit field from holding it. Needs a live
     * binding.
     */
    private void clearFocus() {
        Activity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.post(() -> UIUtils.hideKeyboardAndClearFocus(activity));
            }
        }
        View content = binding.layoutContent;
        content.post(content::requestFocus);
    }

    @Override
    public void bindTitle(String text) {
        binding.editTextTitle.setText(text);
    }

    @Override
    public void bindDiagnosisName(String text) {
        binding.itemViewDiagnosis.setValue(text);
    }

    @Override
    public void bindDate(Date date) {
        binding.itemViewDate.setValue(StringUtils.formatDate(date));
    }

    @Override
    public void bindTitleEditable(boolean enable) {
        binding.editTextTitle.setEnabled(enable);
    }

    @Override
    public void bindComment(String text) {
        binding.editTextComment.setText(text);
    }

    @Override
    public void bindDoctorAvailability(boolean enable) {
        binding.switchAvailableForDoctor.setChecked(enable);
    }

    @Override
    public void onSaveSuccessful(Survey survey) {
        // A request key means the fragment was built by the request-key factory; otherwise the
        // survey goes back through setResult under the SURVEY extra.
        String requestKey = getRequestKey(requireArguments());
        if (requestKey != null) {
            Bundle result = new Bundle();
            result.putSerializable(SURVEY, survey);
            getParentFragmentManager().setFragmentResult(requestKey, result);
        } else {
            setResult(Activity.RESULT_OK, new Intent().putExtra(SURVEY, survey));
        }
        // Pops immediately so the screen closes once the result has been posted.
        getParentFragmentManager().popBackStackImmediate();
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.ic_close;
    }

    @Override
    public void bindKinds(List<Kind> kinds) {
        this.kindAdapter.setItems(kinds);
    }

    @Override
    public boolean hasWriteExternalPermission() {
        return IntentUtils.hasWriteExternalPermission(getActivity());
    }

    @Override
    public void requestWriteExternalPermission() {
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void showFilesLoading() {
        binding.layoutFiles.recyclerFiles.setVisibility(View.GONE);
        binding.layoutFiles.layoutError.setVisibility(View.GONE);
        binding.layoutFiles.layoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilesError() {
        binding.layoutFiles.layoutProgress.setVisibility(View.GONE);
        binding.layoutFiles.layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * Rebinds rows 0 to count-1 in place, without changing the item count.
     */
    @Override
    public void notifyAttachmentsLoadedSuccessful(int count) {
        attachmentAdapter.notifyItemRangeChanged(0, count);
    }

    @Override
    public void bindAttachments(List<Attachment> attachments) {
        attachmentAdapter.setItems(attachments);
    }

    @Override
    public void openDateDialog(Date date) {
        // The key here must match the child-manager listener set in onAttach, which hands the
        // chosen date to the presenter.
        DateDialogFragment.show(getChildFragmentManager(), "DateDialogFragment", getString(R.string.ttl_select_date), null, date, new Date(), null, null);
    }

    @Override
    public void showKinds(Kind kind) {
        binding.spinnerKind.setVisibility(View.VISIBLE);
        binding.textViewKind.setVisibility(View.GONE);
        // Linear search by id; for example, with kind ids 3, 7 and 9 and a kind id of 7, position
        // 1 is selected. If no id matches, the selection is left as is.
        long kindId = kind.getId();
        for (int i = 0; i < kindAdapter.getCount(); ++i) {
            if (kindAdapter.getItem(i).getId() == kindId) {
                binding.spinnerKind.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void showKindTitle(String title) {
        // Shows the kind as a read-only label in place of the spinner.
        binding.spinnerKind.setVisibility(View.GONE);
        binding.textViewKind.setVisibility(View.VISIBLE);
        binding.textViewKind.setText(title);
    }

    @Override
    public void notifyAttachmentsAdded(List<Attachment> attaches) {
        attachmentAdapter.addItems(attaches);
    }

    @Override
    public void bindAttachmentsVisibility() {
        // Reads the adapter's current count, so it must run after the adapter has been changed to
        // reflect adds or deletes.
        boolean attachmentsExists = attachmentAdapter.getItemCount() > 0;
        binding.textViewNoAttachments.setVisibility(attachmentsExists ? View.GONE : View.VISIBLE);
        binding.layoutFiles.recyclerFiles.setVisibility(attachmentsExists ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyAttachmentDeleted(int position) {
        attachmentAdapter.delete(position);
    }

    @Override
    public void showApiError(String message) {
        showError(message);
    }

    @Override
    public void openAttachment(Survey survey, int position, Attachment attachment) {
        // The attachment screen's result comes back to onActivityResult under
        // REQUEST_OPEN_ATTACHMENT, which handles deletion requests.
        SurveyAttachmentActivity.startEdit(this, REQUEST_OPEN_ATTACHMENT, survey, attachment, position);
    }

    @Override
    public void bindVaccineName(String name, boolean visible, boolean editable) {
        // setText fires the vaccine name watcher, so the presenter gets onVaccineNameChanged with
        // the same value.
        binding.editTextVaccineName.setText(name);
        binding.editTextVaccineName.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.editTextVaccineName.setEnabled(editable);
    }
}
