/*
 * Declares what a survey-editing screen exposes to whatever drives it. This covers binding field
 * values and kinds, the date dialog, and attachment list states: loading, error, loaded count,
 * added files and deletion at a position. It also covers the write-storage permission check and
 * request, options-menu refresh and save completion. It adds these to NotifiedView and BaseView
 * and holds no state or logic of its own.
 */
package io.torbenia.pandoratest.ui.fragment.survey.view;

import androidx.annotation.Nullable;

import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.survey.Kind;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.ui.NotifiedView;
import io.torbenia.pandoratest.ui.base.BaseView;

import java.util.Date;
import java.util.List;

public interface EditSurveyView extends NotifiedView, BaseView {

    void showKindTitle(String title);

    void showKinds(Kind value);

    void bindKinds(@Nullable List<Kind> kinds);

    void bindTitle(String title);

    void bindDate(Date timestamp);

    void bindComment(String comment);

    void bindDoctorAvailability(boolean switchChecked);

    void bindTitleEditable(boolean editable);

    void bindDiagnosisName(String name);

    void bindVaccineName(String name, boolean visible, boolean editable);

    /**
     * This is the only member here that returns a value. It lets a caller check access before
     * calling requestWriteExternalPermission.
     */
    boolean hasWriteExternalPermission();

    void requestWriteExternalPermission();

    void showFilesLoading();

    void showFilesError();

    void bindAttachments(List<Attachment> attachments);

    void bindAttachmentsVisibility();

    void invalidateOptionsMenu();

    void openAttachment(Survey survey, int position, Attachment attachment);

    void notifyAttachmentDeleted(int position);

    void onSaveSuccessful(Survey survey);

    void openDateDialog(Date date);

    void notifyAttachmentsLoadedSuccessful(int itemCount);

    void notifyAttachmentsAdded(List<Attachment> files);
}
