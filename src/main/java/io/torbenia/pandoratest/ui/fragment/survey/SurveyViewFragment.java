/*
 * Shows a read-only view of one survey, passed in as a Serializable argument, with its attachment
 * list and a menu to edit, share or delete it. When the survey has files that are not loaded yet,
 * they are fetched as a zip through the SurveyManager, which first needs the
 * write-external-storage permission. Two request codes tell the permission callback whether to
 * resume plain loading or load-and-send. The sendAttachments flag links a share tap made during a
 * running load to that load's success handler, which then sends the archive. Deletion goes through
 * a child confirmation dialog whose fragment result calls delete(); delete() reports the removed
 * survey through setResult and pops the back stack.
 */
package io.torbenia.pandoratest.ui.fragment.survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentViewSurveyBinding;
import io.torbenia.pandoratest.manager.SurveyManager;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.survey.Kind;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.ui.activity.SurveyAttachmentActivity;
import io.torbenia.pandoratest.ui.adapter.SurveyAttachmentAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.view.ItemView;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.torbenia.pandoratest.util.IntentUtils;
import io.torbenia.pandoratest.util.StringUtils;

import java.io.File;

public class SurveyViewFragment extends BaseFragment implements SurveyAttachmentAdapter.Listener {
    private static final String ARG_SURVEY = "survey";
    /**
     * These codes also serve as addDisposable keys, so each background operation is tracked under
     * its own code.
     */
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1134;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FOR_SEND = 1135;
    private static final int REQUEST_CODE_EDIT = 1136;
    private static final int REQUEST_CODE_DELETE = 1137;

    /**
     * Used both as the confirmation dialog's tag and as the fragment-result key that onAttach
     * listens on.
     */
    private final String tagConfirmDeleteSurvey = "tag_confirm_delete_survey";

    private FragmentViewSurveyBinding binding;
    private Survey survey;
    private SurveyAttachmentAdapter attachmentAdapter;
    /**
     * Set when share is tapped while the loadFiles progress layout is visible; loadFiles' success
     * handler reads it, and sendArchive and loadFiles' error path clear it.
     */
    private boolean sendAttachments;

    public static SurveyViewFragment newInstance(Fragment caller, int requestCode, Survey survey) {
        SurveyViewFragment fragment = new SurveyViewFragment();
        fragment.setTargetFragment(caller, requestCode);
        // The survey is read back from the arguments in onViewCreated, only while the field is
        // still null.
        fragment.getArguments().putSerializable(ARG_SURVEY, survey);
        return fragment;
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return resources.getString(R.string.ttl_survey_view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any result posted under the tag triggers delete(); the result bundle is not inspected.
        getChildFragmentManager().setFragmentResultListener(tagConfirmDeleteSurvey, this,
               (requestKey, result) -> delete());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentViewSurveyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The loadFiles subscription is disposed before binding is nulled, because its callbacks
        // dereference binding.
        dispose(REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The argument is read only the first time, so a survey already held in the field is
        // reused when the view is recreated.
        if (survey == null) {
            survey = (Survey) getArguments().getSerializable(ARG_SURVEY);
        }

        // The adapter outlives the view, but the listener is set again on every view creation.
        if (attachmentAdapter == null) {
            attachmentAdapter = new SurveyAttachmentAdapter();
        }
        attachmentAdapter.setListener(this);

        binding.layoutAttachments.recyclerFiles.setLayoutManager(new LinearLayoutManager(view.getContext()));
        binding.layoutAttachments.recyclerFiles.setAdapter(attachmentAdapter);
        // The RecyclerView is new with each view, so the divider decoration is added once per
        // view.
        binding.layoutAttachments.recyclerFiles.addItemDecoration(new ListDividerDecoration.Builder()
                .drawInternal()
                .internalWidth(getResources().getDimensionPixelSize(R.dimen.divider_height))
                .internalColor(ContextCompat.getColor(view.getContext(), R.color.internalDivider))
                .paddingLeft(getResources().getDimension(R.dimen.divider_left_padding))
                .build());
        // The retry button shown in the error layout restarts the same download.
        binding.layoutAttachments.btnRetry.setOnClickListener(v -> loadFiles());

        bindSurvey();

        // There are three cases: no files leaves the list untouched, already loaded files just
        // show the list, and files not yet loaded start a download.
        if (survey.hasFiles()) {
            if (survey.isLoaded()) {
                binding.layoutAttachments.recyclerFiles.setVisibility(View.VISIBLE);
            } else {
                loadFiles();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All rows are rebound on each resume, including on return from SurveyAttachmentActivity
        // opened by onClick.
        attachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items already in the menu, so that only the survey_view items remain.
        menu.clear();
        inflater.inflate(R.menu.survey_view, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Sharing is offered only when the survey has files.
        menu.findItem(R.id.actionShare).setVisible(survey.hasFiles());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionEdit:
                replaceFragment(SurveyEditFragment.newInstance(this, REQUEST_CODE_EDIT, survey), true);
                return true;

            case R.id.actionShare:
                // A visible progress layout means loadFiles is still running, so the send is
                // deferred to its success handler instead of starting a second download.
                if (binding.layoutAttachments.layoutProgress.getVisibility() == View.VISIBLE) {
                    sendAttachments = true;
                } else {
                    loadAndSendArchive();
                }
                return true;

            case R.id.actionDelete:
                ConfirmationDialogFragment.show(getChildFragmentManager(),
                        tagConfirmDeleteSurvey,
                        getString(R.string.ttl_attention),
                        getString(R.string.msg_confirm_delete_survey),
                        getString(R.string.btn_yes_allcaps),
                        null,
                        null);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-renders from the survey field only for a successful result of the edit started with
        // REQUEST_CODE_EDIT.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            bindSurvey();
        }
    }

    private void bindSurvey() {
        // Can be reached through onActivityResult while no view exists, so a null binding is
        // skipped.
        if (survey == null || binding == null) {
            return;
        }
        bindItemView(binding.viewTitle, survey.getTitle());
        Kind kind = survey.getKind();
        bindItemView(binding.viewKind, kind == null ? null : StringUtils.formatFirstUppercase(kind.getTitle()));
        // The vaccine row gets a value only when the kind says the name is visible; otherwise null
        // hides it.
        bindItemView(binding.viewVaccineName, kind != null && kind.getVaccineNameVisible() ? survey.getVaccineName() : null);
        bindItemView(binding.viewExecutionDate, StringUtils.formatDate(survey.getExecutionDate()));
        bindItemView(binding.viewDiagnosis, survey.getDiseaseDisplayName());
        bindItemView(binding.viewUploadDate, StringUtils.formatDate(survey.getUploadDate()));
        bindItemView(binding.viewComment, survey.getComment());
        bindItemView(binding.surveyAvailableToDoctor, getString(survey.getAvailableToDoctor() ? R.string.btn_yes : R.string.btn_no));
        attachmentAdapter.setItems(survey.getFiles());
        // The whole files section is hidden when the adapter has no items.
        binding.layoutFiles.setVisibility(attachmentAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static void bindItemView(ItemView itemView, String value) {
        itemView.setValue(value);
        // A null or empty value hides the row; for example, a comment of "" makes viewComment
        // GONE.
        itemView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private void loadFiles() {
        // Without permission it only asks for it; onRequestPermissionsResult calls loadFiles again
        // once the permission is granted.
        if (!IntentUtils.hasWriteExternalPermission(getActivity())) {
            IntentUtils.requestWriteExternalPermission(this, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
            return;
        }
        addDisposable(REQUEST_CODE_WRITE_EXTERNAL_STORAGE, getSurveyManager().loadFilesZip(this.survey)
                .doOnSubscribe(disposable -> {
                    binding.layoutAttachments.layoutError.setVisibility(View.GONE);
                    binding.layoutAttachments.recyclerFiles.setVisibility(View.GONE);
                    binding.layoutAttachments.layoutProgress.setVisibility(View.VISIBLE);
                })
                .doOnError(err -> {
                    sendAttachments = false;
                    binding.layoutAttachments.layoutProgress.setVisibility(View.GONE);
                    binding.layoutAttachments.layoutError.setVisibility(View.VISIBLE);
                })
                .subscribe(success -> {
                    binding.layoutAttachments.recyclerFiles.setVisibility(View.VISIBLE);
                    binding.layoutAttachments.layoutProgress.setVisibility(View.GONE);
                    // After the state is saved, or when the emitted flag is false, neither the
                    // rows nor the email intent are touched.
                    if (!isStateSaved() && success) {
                        if (this.survey.hasFiles()) {
                            // Refreshes only the existing rows, whose number equals the survey's
                            // file count.
                            attachmentAdapter.notifyItemRangeChanged(0, this.survey.getFiles().size());
                        }
                        if (sendAttachments) {
                            sendArchive();
                        }
                    }
                }, getErrorConsumer()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                // Checks the permission again rather than reading grantResults; a denial leaves
                // the screen as it is.
                if (IntentUtils.hasWriteExternalPermission(getActivity())) {
                    loadFiles();
                }
                break;

            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FOR_SEND:
                if (IntentUtils.hasWriteExternalPermission(getActivity())) {
                    loadAndSendArchive();
                }
                break;
        }
    }

    @Override
    public void onClick(int position, Attachment attachment) {
        SurveyAttachmentActivity.startView(this, this.survey, attachment);
    }

    @Override
    public void onClickDelete(int position, Attachment attachment) {
        // do nothing
    }

    private SurveyManager getSurveyManager() {
        return App.getInstance().getSurveyManager();
    }

    private void loadAndSendArchive() {
        // When the archive already exists, or there are no files, sendArchive has handled it, so
        // nothing is downloaded.
        if (sendArchive()) {
            return;
        }

        if (!IntentUtils.hasWriteExternalPermission(getActivity())) {
            IntentUtils.requestWriteExternalPermission(this, REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FOR_SEND);
            return;
        }

        // Progress here comes from BaseFragment's subscribe consumer, not from layoutProgress, so
        // a share tap during this load is not deferred.
        addDisposable(REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FOR_SEND, getSurveyManager().loadFilesZip(this.survey)
                .doOnSubscribe(getSubscribeConsumer())
                .subscribe(success -> {
                    hideProgress();
                    binding.layoutAttachments.layoutError.setVisibility(View.GONE);
                    binding.layoutAttachments.recyclerFiles.setVisibility(View.VISIBLE);
                    if (!isStateSaved() && success) {
                        // If the archive is still absent after the download, sendArchive returns
                        // false and no email is sent.
                        sendArchive();
                        if (this.survey.hasFiles()) {
                            attachmentAdapter.notifyItemRangeChanged(0, this.survey.getFiles().size());
                        }
                    }
                }, getErrorConsumer()));
    }

    // Returns false only when the survey has files but the archive is not available yet.
    private boolean sendArchive() {
        // The flag is cleared first, whatever the outcome, so a deferred send fires at most once.
        this.sendAttachments = false;
        if (this.survey.hasFiles()) {
            File zip = this.survey.getArchiveFile();
            if (zip != null && zip.exists()) {
                // Only the zip is passed; the other three arguments are null.
                IntentUtils.sendEmailWithAttachment(getActivity(), null, null, null, zip);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    private void delete() {
        // Deletes by id; only a true result reports back and leaves the screen.
        addDisposable(REQUEST_CODE_DELETE, getSurveyManager().delete(this.survey.getId())
                .doOnSubscribe(getSubscribeConsumer())
                .subscribe(result -> {
                    hideProgress();
                    if (result) {
                        // The caller gets RESULT_OK with action "delete_survey" and the deleted
                        // survey under the "survey" key.
                        setResult(Activity.RESULT_OK, new Intent("delete_survey").putExtra(ARG_SURVEY, this.survey));
                        // The fragment manager can be null once the fragment is detached, so
                        // popping is skipped then.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStackImmediate();
                        }
                    }
                }, getErrorConsumer()));
    }
}
