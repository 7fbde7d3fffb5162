/*
 * Maps the fragment_view_survey layout, a NestedScrollView root, to typed fields: the included
 * attachments layout as a nested binding, a LinearLayout for files and eight ItemView rows.
 * inflate passes its root to bind, which checks each of the ten children by ID in declaration
 * order. bind either returns a binding with every field set or throws naming the first absent ID.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentViewSurveyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding built by LayoutSurveyFilesBinding.bind from the view with ID layoutAttachments.
   */
  @NonNull
  public final LayoutSurveyFilesBinding layoutAttachments;

  @NonNull
  public final LinearLayout layoutFiles;

  @NonNull
  public final ItemView surveyAvailableToDoctor;

  @NonNull
  public final ItemView viewComment;

  @NonNull
  public final ItemView viewDiagnosis;

  @NonNull
  public final ItemView viewExecutionDate;

  @NonNull
  public final ItemView viewKind;

  @NonNull
  public final ItemView viewTitle;

  @NonNull
  public final ItemView viewUploadDate;

  @NonNull
  public final ItemView viewVaccineName;

  /**
   * Private: instances come only from bind, after all ten lookups succeeded.
   */
  private FragmentViewSurveyBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutSurveyFilesBinding layoutAttachments, @NonNull LinearLayout layoutFiles,
      @NonNull ItemView surveyAvailableToDoctor, @NonNull ItemView viewComment,
      @NonNull ItemView viewDiagnosis, @NonNull ItemView viewExecutionDate,
      @NonNull ItemView viewKind, @NonNull ItemView viewTitle, @NonNull ItemView viewUploadDate,
      @NonNull ItemView viewVaccineName) {
    this.rootView = rootView;
    this.layoutAttachments = layoutAttachments;
    this.layoutFiles = layoutFiles;
    this.surveyAvailableToDoctor = surveyAvailableToDoctor;
    this.viewComment = viewComment;
    this.viewDiagnosis = viewDiagnosis;
    this.viewExecutionDate = viewExecutionDate;
    this.viewKind = viewKind;
    this.viewTitle = viewTitle;
    this.viewUploadDate = viewUploadDate;
    this.viewVaccineName = viewVaccineName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. addView below does the attaching and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_view_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewSurveyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that was not found.
    missingId: {
      id = R.id.layoutAttachments;
      View layoutAttachments = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachments == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so a missing child inside the attachments layout
      // throws from LayoutSurveyFilesBinding.bind even if later IDs are also absent.
      LayoutSurveyFilesBinding binding_layoutAttachments = LayoutSurveyFilesBinding.bind(layoutAttachments);

      id = R.id.layoutFiles;
      LinearLayout layoutFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiles == null) {
        break missingId;
      }

      id = R.id.surveyAvailableToDoctor;
      // Assigning to ItemView means a view with this ID of another class throws ClassCastException
      // instead of the missing-view message.
      ItemView surveyAvailableToDoctor = ViewBindings.findChildViewById(rootView, id);
      if (surveyAvailableToDoctor == null) {
        break missingId;
      }

      id = R.id.viewComment;
      ItemView viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      id = R.id.viewDiagnosis;
      ItemView viewDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (viewDiagnosis == null) {
        break missingId;
      }

      id = R.id.viewExecutionDate;
      ItemView viewExecutionDate = ViewBindings.findChildViewById(rootView, id);
      if (viewExecutionDate == null) {
        break missingId;
      }

      id = R.id.viewKind;
      ItemView viewKind = ViewBindings.findChildViewById(rootView, id);
      if (viewKind == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      ItemView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewUploadDate;
      ItemView viewUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadDate == null) {
        break missingId;
      }

      id = R.id.viewVaccineName;
      ItemView viewVaccineName = ViewBindings.findChildViewById(rootView, id);
      if (viewVaccineName == null) {
        break missingId;
      }

      // Reached only after every lookup. The cast throws ClassCastException if the root is not a
      // NestedScrollView.
      return new FragmentViewSurveyBinding((NestedScrollView) rootView, binding_layoutAttachments,
          layoutFiles, surveyAvailableToDoctor, viewComment, viewDiagnosis, viewExecutionDate,
          viewKind, viewTitle, viewUploadDate, viewVaccineName);
    }
    // getResourceName returns package:type/name, so a missing viewKind ends the message with
    // :id/viewKind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
