/*
 * Backs the survey create/edit screen. It keeps a working copy of the survey that the setters
 * change and that hasChanges compares against the original. Each setter ignores a value equal to
 * the current one, otherwise stores it, rebinds that part of the view where needed and invalidates
 * the options menu, so the menu can ask isSaveAvailable again. Attachments are tracked apart from
 * the survey as pending new ones and server ones marked for deletion; both lists go to the manager
 * on save and are cleared on success. Every call into the view is guarded by isAttached, because
 * asynchronous results can arrive while no view is attached.
 */
package io.torbenia.pandoratest.ui.fragment.survey.presenter;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import io.torbenia.pandoratest.manager.SurveyManager;
import io.torbenia.pandoratest.model.ConceptValue;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.survey.Kind;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.ui.base.BasePresenter;
import io.torbenia.pandoratest.ui.fragment.survey.view.EditSurveyView;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.util.DateUtils;
import io.torbenia.pandoratest.util.StringUtilsKt;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;

public class EditSurveyPresenter extends BasePresenter<EditSurveyView> {
    /**
     * A placeholder kind kept at index 0 of kinds; setKind stores it as null, so the survey stays
     * invalid until a real kind is picked.
     */
    private static final Kind UNDEFINED = new Kind();

    private final SurveyManager surveyManager;
    /**
     * The field is final and filled only through copy, so edits never touch originalSurvey until a
     * save succeeds.
     */
    private final Survey survey = new Survey();
    /**
     * Stays null for a new survey, which makes hasChanges return true.
     */
    private Survey originalSurvey;
    private final List<Kind> kinds = new ArrayList<>();
    private final List<Attachment> newAttachments = new ArrayList<>();
    private final List<Attachment> deletedAttachments = new ArrayList<>();

    public EditSurveyPresenter(SurveyManager surveyManager) {
        this.surveyManager = surveyManager;
    }

    @Override
    public void onAttached(EditSurveyView view) {
        Kind kind = survey.getKind();
        // The kind picker is set up only when no kind is chosen yet or the current kind allows
        // changing it.
        if (kind == null || kind.getSurveyKindEditable()) {
            if (kinds.isEmpty()) {
                kinds.add(UNDEFINED);
            }
            bindKinds();

            // A size of 1 means only the placeholder is present, so kinds are fetched; a later
            // attach after loading skips the fetch.
            if (kinds.size() == 1) {
                loadKinds();
            }
        }

        bindSurvey();

        if (survey.hasFiles() || newAttachments.size() > 0) {
            // Server files that are not downloaded yet are fetched first; otherwise the existing
            // and pending attachments are bound straight away.
            if (survey.hasFiles() && !survey.isLoaded()) {
                loadAttachments();
            } else {
                bindAttachments();
            }
        }
    }

    private void loadAttachments() {
        if (!isAttached() || !getView().hasWriteExternalPermission()) {
            // The view is asked for the permission; onGrantWriteExternalPermission retries the
            // load.
            getView().requestWriteExternalPermission();
            return;
        }

        addDisposable(surveyManager.loadFilesZip(survey)
                .doOnSubscribe(disposable -> {
                    if (isAttached()) {
                        getView().showFilesLoading();
                    }
                })
                .doOnError(err -> {
                    if (isAttached()) {
                        getView().showFilesError();
                    }
                })
                .subscribe(success -> {
                    // The list is rebound on every completion, but the view is told about loaded
                    // files only when the emitted flag is true.
                    bindAttachments();
                    if (success && isAttached() && survey.hasFiles()) {
                        getView().notifyAttachmentsLoadedSuccessful(survey.getFiles().size());
                    }
                }, this::showError));
    }

    @Override
    public void onDetached() {
        // Cancels pending loads and saves; the survey, kinds and attachment lists are kept for the
        // next attach.
        disposeAll();
    }

    public void initSurvey(Survey originalSurvey) {
        this.originalSurvey = originalSurvey;
        survey.copy(originalSurvey);
        bindSurvey();
    }

    private void bindSurvey() {
        bindTitle();
        bindKind();
        bindDiagnosis();
        bindDate();
        bindDoctorAvailability();
        bindComment();
    }

    private void bindTitle() {
        if (isAttached()) {
            getView().bindTitle(survey.getTitle());
        }
    }

    private void bindKind() {
        if (isAttached()) {
            Kind kind = survey.getKind();
            // The title is editable only when a kind exists and allows it.
            getView().bindTitleEditable(kind != null && kind.getSurveyTitleEditable());
            if (kind != null) {
                if (kind.getSurveyKindEditable()) {
                    getView().showKinds(kind);
                } else {
                    getView().showKindTitle(kind.getTitle());
                }
                getView().bindVaccineName(survey.getVaccineName(), kind.getVaccineNameVisible(), kind.getVaccineNameEditable());
            }
        }
    }

    private void bindDiagnosis() {
        if (isAttached()) {
            getView().bindDiagnosisName(survey.getDiseaseDisplayName());
        }
    }

    private void bindDate() {
        if (isAttached()) {
            getView().bindDate(survey.getExecutionDate());
        }
    }

    private void bindDoctorAvailability() {
        if (isAttached()) {
            getView().bindDoctorAvailability(survey.getAvailableToDoctor());
        }
    }

    private void bindComment() {
        if (isAttached()) {
            getView().bindComment(survey.getComment());
        }
    }

    private void bindAttachments() {
        if (isAttached()) {
            List<Attachment> all = new ArrayList<>();
            // Survey files come first and pending new files after them, so view positions follow
            // this order; files marked for deletion stay in survey.getFiles().
            all.addAll(survey.getFiles());
            all.addAll(newAttachments);
            getView().bindAttachments(all);
            getView().bindAttachmentsVisibility();
        }
    }

    public void setTitle(String title) {
        // Only the model changes here, with no rebind, because the value comes from the view's own
        // input.
        if (StringUtilsKt.equals(title, survey.getTitle())) {
            return;
        }

        survey.setTitle(title);

        invalidateOptionsMenu();
    }

    public void setKind(Kind kind) {
        // Ignored until real kinds are loaded, that is while kinds holds only the placeholder.
        if (kinds.size() > 1 && !Kind.equals(kind, survey.getKind())) {
            survey.setKind(kind == UNDEFINED ? null : kind);

            // A kind that hides or locks the vaccine name clears it; otherwise the original's name
            // comes back, for example after switching away to a kind without a vaccine name and
            // back again.
            if (!kind.getVaccineNameVisible() || !kind.getVaccineNameEditable()) {
                survey.setVaccineName("");
            } else if (originalSurvey != null) {
                survey.setVaccineName(originalSurvey.getVaccineName());
            }

            bindKind();

            invalidateOptionsMenu();
        }
    }

    public void setDiagnosis(ConceptValue diagnosis) {
        // The diagnosis is applied when the new value is null, the current code is null or the
        // codes differ; for example, old code "A" and new code "A" is skipped.
        if (diagnosis == null || survey.getDiseaseCode() == null
                || !StringUtilsKt.equals(diagnosis.getCode(), survey.getDiseaseCode())) {
            survey.setDiagnosis(diagnosis);

            bindDiagnosis();
            invalidateOptionsMenu();
        }
    }

    public void setDate(Date date) {
        // Compares by calendar day, so a new time on the same day is ignored.
        if (DateUtils.isSameDay(date, survey.getExecutionDate())) {
            return;
        }

        survey.setExecutionDate(date);

        bindDate();
        invalidateOptionsMenu();
    }

    public void setDoctorAvailability(boolean availability) {
        if (availability == survey.getAvailableToDoctor()) {
            return;
        }

        survey.setAvailableToDoctor(availability);

        bindDoctorAvailability();
        invalidateOptionsMenu();
    }

    public void setComment(String comment) {
        if (StringUtilsKt.equals(comment, survey.getComment())) {
            return;
        }

        survey.setComment(comment);

        invalidateOptionsMenu();
    }

    private boolean hasChanges() {
        // A new survey counts as changed; for an existing one, any differing field or any pending
        // attachment add or delete counts.
        return originalSurvey == null
                || !StringUtilsKt.equals(survey.getTitle(), originalSurvey.getTitle())
                || !StringUtilsKt.equals(survey.getComment(), originalSurvey.getComment())
                || !DateUtils.isSameDay(survey.getExecutionDate(), originalSurvey.getExecutionDate())
                || !Kind.equals(survey.getKind(), originalSurvey.getKind())
                || survey.getAvailableToDoctor() != originalSurvey.getAvailableToDoctor()
                || !StringUtilsKt.equals(survey.getDiseaseCode(), originalSurvey.getDiseaseCode())
                || deletedAttachments.size() > 0
                || newAttachments.size() > 0;
    }

    private boolean isValidSurvey() {
        return !TextUtils.isEmpty(survey.getTitle())
                && survey.getExecutionDate() != null
                && survey.getKind() != null;
    }

    public boolean isSaveAvailable() {
        // A new survey can be saved once it has a title, date and kind; an existing one also needs
        // a change.
        return isValidSurvey() && (!survey.hasId() || hasChanges());
    }

    public void onClickSave() {
        // Whether the survey has an id decides between the edit and create calls.
        if (survey.hasId()) {
            editSurvey();
        } else {
            createSurvey();
        }
    }

    public void onClickReloadFiles() {
        loadAttachments();
    }

    private void editSurvey() {
        addDisposable(executeWithProgress(surveyManager.edit(
                survey, deletedAttachments, newAttachments))
                .subscribe(this::onSaveSuccessful, new ErrorConsumer(getView(), "")));
    }

    private void createSurvey() {
        addDisposable(executeWithProgress(surveyManager.create(survey, newAttachments))
        .subscribe(this::onSaveSuccessful, new ErrorConsumer(getView(), "")));
    }

    private void loadKinds() {
        addDisposable(surveyManager.loadKinds()
                .subscribe(this::setKinds, this::showError));
    }

    private void onSaveSuccessful(Survey survey) {
        hideProgress();

        // Clears the pending lists and copies the saved result into both surveys, so hasChanges is
        // false again.
        newAttachments.clear();
        deletedAttachments.clear();

        if (originalSurvey != null) {
            originalSurvey.copy(survey);
        }

        this.survey.copy(survey);

        bindSurvey();

        if (isAttached()) {
            getView().onSaveSuccessful(survey);
        }
    }

    private void showError(Throwable err) {
        // Cancellations are silent; other errors reach the view only when editing an existing
        // survey.
        if (err instanceof CancellationException) {
            return;
        }
        err.printStackTrace();
        if (isEditSurvey()) {
            getView().showError(ErrorConsumer.getMessage(err, ""));
        }
    }

    private void setKinds(List<Kind> kinds) {
        // Rebuilt with the placeholder first; a null list leaves only the placeholder.
        this.kinds.clear();
        this.kinds.add(UNDEFINED);
        if (kinds != null) {
            this.kinds.addAll(kinds);
        }
        bindKinds();
        bindKind();
    }

    private void bindKinds() {
        if (isAttached()) {
            getView().bindKinds(this.kinds);
        }
    }

    public void onGrantWriteExternalPermission() {
        loadAttachments();
    }

    public void onClickDate() {
        if (isAttached()) {
            getView().openDateDialog(this.survey.getExecutionDate());
        }
    }

    public boolean isEditSurvey() {
        return this.survey.hasId();
    }

    public void onAddAttachments(Collection<Uri> uris, ContentResolver resolver) {
        // Collects the URIs of pending attachments and removes them from the caller's collection
        // in place, so the same URI is not added twice.
        addDisposable(Observable.fromIterable(this.newAttachments)
                .map(Attachment::getUri)
                .toList()
                .subscribe(list -> {
                    uris.removeAll(list);
                    addFiles(uris, resolver);
                }, this::showError));
    }

    private void addFiles(Collection<Uri> uris, ContentResolver resolver) {
        if (uris.isEmpty()) {
            return;
        }

        StringBuilder err = new StringBuilder();
        // The manager writes problems into err; they are shown, yet the returned attachments are
        // still added.
        addDisposable(executeWithProgress(
                surveyManager.checkAndFillNewAttachments(resolver, this.survey, new ArrayList<>(uris), err)
                ).subscribe(list -> {
                    if (err.length() > 0 && isAttached()) {
                        getView().showError(err.toString());
                    }
                    this.newAttachments.addAll(list);
                    if (isAttached()) {
                        getView().notifyAttachmentsAdded(list);
                        getView().bindAttachmentsVisibility();
                    }
                    invalidateOptionsMenu();
        }, this::showError));
    }

    public void onDeleteAttachment(int position, Attachment attachment) {
        boolean deleted;
        // A server attachment is recorded for deletion on save and changes hasChanges, so the menu
        // is invalidated; a pending one is only dropped from newAttachments.
        if (attachment.getHasId()) {
            deleted = deletedAttachments.add(attachment);
            invalidateOptionsMenu();
        } else {
            deleted = newAttachments.remove(attachment);
        }

        if (deleted && isAttached()) {
            getView().notifyAttachmentDeleted(position);
            getView().bindAttachmentsVisibility();
        }
    }

    public void onClickAttachment(int position, Attachment attachment) {
        if (isAttached()) {
            getView().openAttachment(survey, position, attachment);
        }
    }

    public void onVaccineNameChanged(String vaccineName) {
        // Stored trimmed, with no rebind and no menu invalidation.
        survey.setVaccineName(StringUtilsKt.trim(vaccineName));
    }
}
