/*
 * Gives typed, final references to the thirteen entries of the fragment_edit_survey layout, rooted
 * at a NestedScrollView. One of them, layoutFiles, is held as a LayoutSurveyFilesBinding instead
 * of a plain view. The short inflate overload calls the long one, which inflates the layout,
 * optionally attaches it to a parent and hands the root to bind. bind also accepts a tree inflated
 * elsewhere. It resolves the ids in a fixed order and either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

public final class FragmentEditSurveyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to NestedScrollView, so another root class fails
   * with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final EditText editTextVaccineName;

  @NonNull
  public final ImageView imageViewAttachFile;

  @NonNull
  public final HorizontalItemView itemViewDate;

  @NonNull
  public final HorizontalItemView itemViewDiagnosis;

  @NonNull
  public final LinearLayout layoutAvailableForDoctor;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Holds the result of LayoutSurveyFilesBinding.bind applied to the view under R.id.layoutFiles,
   * not that view itself.
   */
  @NonNull
  public final LayoutSurveyFilesBinding layoutFiles;

  @NonNull
  public final Spinner spinnerKind;

  @NonNull
  public final SwitchCompat switchAvailableForDoctor;

  @NonNull
  public final TextView textViewKind;

  @NonNull
  public final TextView textViewNoAttachments;

  /**
   * Reached only from bind after every lookup succeeded, so each stored reference is non-null.
   */
  private FragmentEditSurveyBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editTextComment, @NonNull EditText editTextTitle,
      @NonNull EditText editTextVaccineName, @NonNull ImageView imageViewAttachFile,
      @NonNull HorizontalItemView itemViewDate, @NonNull HorizontalItemView itemViewDiagnosis,
      @NonNull LinearLayout layoutAvailableForDoctor, @NonNull LinearLayout layoutContent,
      @NonNull LayoutSurveyFilesBinding layoutFiles, @NonNull Spinner spinnerKind,
      @NonNull SwitchCompat switchAvailableForDoctor, @NonNull TextView textViewKind,
      @NonNull TextView textViewNoAttachments) {
    this.rootView = rootView;
    this.editTextComment = editTextComment;
    this.editTextTitle = editTextTitle;
    this.editTextVaccineName = editTextVaccineName;
    this.imageViewAttachFile = imageViewAttachFile;
    this.itemViewDate = itemViewDate;
    this.itemViewDiagnosis = itemViewDiagnosis;
    this.layoutAvailableForDoctor = layoutAvailableForDoctor;
    this.layoutContent = layoutContent;
    this.layoutFiles = layoutFiles;
    this.spinnerKind = spinnerKind;
    this.switchAvailableForDoctor = switchAvailableForDoctor;
    this.textViewKind = textViewKind;
    this.textViewNoAttachments = textViewNoAttachments;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the root.
   */
  @NonNull
  public static FragmentEditSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_edit_survey, parent, false);
    // attachToParent true needs a non-null parent; the add happens before bind runs, so a missing
    // id throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every public field is set or nothing is returned: the first null lookup breaks out to
   * the throw below.
   */
  @NonNull
  public static FragmentEditSurveyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it still names the failed one. For
    // example, if the three edit texts are found but imageViewAttachFile is not, the message names
    // R.id.imageViewAttachFile.
    missingId: {
      id = R.id.editTextComment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.editTextVaccineName;
      EditText editTextVaccineName = ViewBindings.findChildViewById(rootView, id);
      if (editTextVaccineName == null) {
        break missingId;
      }

      id = R.id.imageViewAttachFile;
      ImageView imageViewAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAttachFile == null) {
        break missingId;
      }

      id = R.id.itemViewDate;
      HorizontalItemView itemViewDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDate == null) {
        break missingId;
      }

      id = R.id.itemViewDiagnosis;
      HorizontalItemView itemViewDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDiagnosis == null) {
        break missingId;
      }

      id = R.id.layoutAvailableForDoctor;
      LinearLayout layoutAvailableForDoctor = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailableForDoctor == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutFiles;
      View layoutFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiles == null) {
        break missingId;
      }
      // Runs only after layoutFiles passed the null check, and the constructor receives this
      // result rather than the raw view.
      LayoutSurveyFilesBinding binding_layoutFiles = LayoutSurveyFilesBinding.bind(layoutFiles);

      id = R.id.spinnerKind;
      Spinner spinnerKind = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKind == null) {
        break missingId;
      }

      id = R.id.switchAvailableForDoctor;
      SwitchCompat switchAvailableForDoctor = ViewBindings.findChildViewById(rootView, id);
      if (switchAvailableForDoctor == null) {
        break missingId;
      }

      id = R.id.textViewKind;
      TextView textViewKind = ViewBindings.findChildViewById(rootView, id);
      if (textViewKind == null) {
        break missingId;
      }

      id = R.id.textViewNoAttachments;
      TextView textViewNoAttachments = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoAttachments == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast needs rootView to be a
      // NestedScrollView.
      return new FragmentEditSurveyBinding((NestedScrollView) rootView, editTextComment,
          editTextTitle, editTextVaccineName, imageViewAttachFile, itemViewDate, itemViewDiagnosis,
          layoutAvailableForDoctor, layoutContent, binding_layoutFiles, spinnerKind,
          switchAvailableForDoctor, textViewKind, textViewNoAttachments);
    }
    // Only reached through a break; getResourceName turns the numeric id into its full name so the
    // NullPointerException says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
