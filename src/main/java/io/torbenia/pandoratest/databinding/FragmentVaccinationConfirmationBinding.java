/*
 * Gives typed access to the vaccination confirmation layout: three EditText inputs, an attach-file
 * icon, a date row with its text, an availability switch, the included files block, and title and
 * no-attachments labels. inflate builds the tree from R.layout.fragment_vaccination_confirmation,
 * and bind looks up each child, wrapping the files block in LayoutSurveyFilesBinding. The root is
 * a NestedScrollView that is also exposed as content, so both fields point to the same object.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentVaccinationConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * content is the same object as rootView, since bind sets both from the one root view, so
   * anything done through content also affects getRoot().
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final EditText editTextMo;

  @NonNull
  public final EditText editTextVaccine;

  @NonNull
  public final ImageView imageViewAttachFile;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LayoutSurveyFilesBinding layoutFiles;

  @NonNull
  public final SwitchCompat switchAvailability;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewNoAttachments;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The constructor is private and is called only by bind, once every looked-up child has been
   * confirmed non-null.
   */
  private FragmentVaccinationConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView content, @NonNull EditText editTextComment,
      @NonNull EditText editTextMo, @NonNull EditText editTextVaccine,
      @NonNull ImageView imageViewAttachFile, @NonNull LinearLayout layoutDate,
      @NonNull LayoutSurveyFilesBinding layoutFiles, @NonNull SwitchCompat switchAvailability,
      @NonNull TextView textViewDate, @NonNull TextView textViewNoAttachments,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.content = content;
    this.editTextComment = editTextComment;
    this.editTextMo = editTextMo;
    this.editTextVaccine = editTextVaccine;
    this.imageViewAttachFile = imageViewAttachFile;
    this.layoutDate = layoutDate;
    this.layoutFiles = layoutFiles;
    this.switchAvailability = switchAvailability;
    this.textViewDate = textViewDate;
    this.textViewNoAttachments = textViewNoAttachments;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccinationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaccinationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params, and bind is handed the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_vaccination_confirmation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccinationConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id looked up, so that a break out of this block can name the missing view.
    // The first null lookup ends the search.
    missingId: {
      // The root itself serves as content, so no lookup or null check is needed for it. A root
      // that is not a NestedScrollView throws ClassCastException here, before any child is
      // searched.
      NestedScrollView content = (NestedScrollView) rootView;

      id = R.id.editTextComment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.editTextMo;
      EditText editTextMo = ViewBindings.findChildViewById(rootView, id);
      if (editTextMo == null) {
        break missingId;
      }

      id = R.id.editTextVaccine;
      EditText editTextVaccine = ViewBindings.findChildViewById(rootView, id);
      if (editTextVaccine == null) {
        break missingId;
      }

      id = R.id.imageViewAttachFile;
      ImageView imageViewAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAttachFile == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layoutFiles;
      View layoutFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiles == null) {
        break missingId;
      }
      // The found view is wrapped only after its null check, so LayoutSurveyFilesBinding.bind
      // never receives null.
      LayoutSurveyFilesBinding binding_layoutFiles = LayoutSurveyFilesBinding.bind(layoutFiles);

      id = R.id.switchAvailability;
      SwitchCompat switchAvailability = ViewBindings.findChildViewById(rootView, id);
      if (switchAvailability == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewNoAttachments;
      TextView textViewNoAttachments = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoAttachments == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field. The identical cast for content already
      // succeeded above, so this one cannot fail.
      return new FragmentVaccinationConfirmationBinding((NestedScrollView) rootView, content,
          editTextComment, editTextMo, editTextVaccine, imageViewAttachFile, layoutDate,
          binding_layoutFiles, switchAvailability, textViewDate, textViewNoAttachments,
          textViewTitle);
    }
    // Reached only through a break. A missing editTextMo, for example, is reported by its resource
    // name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
