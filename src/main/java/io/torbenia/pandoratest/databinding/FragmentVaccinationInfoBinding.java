/*
 * Holds typed references into the vaccination info layout under a NestedScrollView root. These are
 * seven ItemView rows, five LinearLayout sections, title, description and confirm texts, a
 * confirmation details image, and the included files list. inflate builds the tree from
 * R.layout.fragment_vaccination_info and passes the root to bind. bind looks up all seventeen
 * children by id in a fixed order and constructs the instance only if none is missing. Otherwise
 * it throws an exception naming the first absent id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentVaccinationInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is an ImageView inside the confirmation area, looked up before the ItemView rows.
   */
  @NonNull
  public final ImageView imageViewConfirmationDetails;

  @NonNull
  public final ItemView itemViewAge;

  @NonNull
  public final ItemView itemViewAvailability;

  @NonNull
  public final ItemView itemViewComment;

  @NonNull
  public final ItemView itemViewDate;

  @NonNull
  public final ItemView itemViewEpidemicName;

  @NonNull
  public final ItemView itemViewMo;

  @NonNull
  public final ItemView itemViewVaccineName;

  @NonNull
  public final LinearLayout layoutConfirmation;

  @NonNull
  public final LinearLayout layoutConfirmationHeader;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final LinearLayout layoutDetailsHeader;

  /**
   * layoutFiles is a plain LinearLayout, while layoutFilesList wraps the included files layout.
   * They are looked up under separate ids, so the layout must contain both.
   */
  @NonNull
  public final LinearLayout layoutFiles;

  @NonNull
  public final LayoutSurveyFilesBinding layoutFilesList;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The constructor is private and is called only from bind after all seventeen lookups succeed,
   * so none of the public fields is ever null.
   */
  private FragmentVaccinationInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageViewConfirmationDetails, @NonNull ItemView itemViewAge,
      @NonNull ItemView itemViewAvailability, @NonNull ItemView itemViewComment,
      @NonNull ItemView itemViewDate, @NonNull ItemView itemViewEpidemicName,
      @NonNull ItemView itemViewMo, @NonNull ItemView itemViewVaccineName,
      @NonNull LinearLayout layoutConfirmation, @NonNull LinearLayout layoutConfirmationHeader,
      @NonNull LinearLayout layoutDescription, @NonNull LinearLayout layoutDetailsHeader,
      @NonNull LinearLayout layoutFiles, @NonNull LayoutSurveyFilesBinding layoutFilesList,
      @NonNull TextView textViewConfirm, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewConfirmationDetails = imageViewConfirmationDetails;
    this.itemViewAge = itemViewAge;
    this.itemViewAvailability = itemViewAvailability;
    this.itemViewComment = itemViewComment;
    this.itemViewDate = itemViewDate;
    this.itemViewEpidemicName = itemViewEpidemicName;
    this.itemViewMo = itemViewMo;
    this.itemViewVaccineName = itemViewVaccineName;
    this.layoutConfirmation = layoutConfirmation;
    this.layoutConfirmationHeader = layoutConfirmationHeader;
    this.layoutDescription = layoutDescription;
    this.layoutDetailsHeader = layoutDetailsHeader;
    this.layoutFiles = layoutFiles;
    this.layoutFilesList = layoutFilesList;
    this.textViewConfirm = textViewConfirm;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccinationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaccinationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params, and bind is always handed
    // the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_vaccination_info, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccinationInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id and then breaks out on null. For example, if itemViewDate is
    // missing, id equals R.id.itemViewDate at the break, the views from itemViewEpidemicName
    // onward are never searched, and the exception names itemViewDate.
    missingId: {
      id = R.id.imageViewConfirmationDetails;
      ImageView imageViewConfirmationDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConfirmationDetails == null) {
        break missingId;
      }

      id = R.id.itemViewAge;
      ItemView itemViewAge = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAge == null) {
        break missingId;
      }

      id = R.id.itemViewAvailability;
      ItemView itemViewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAvailability == null) {
        break missingId;
      }

      id = R.id.itemViewComment;
      ItemView itemViewComment = ViewBindings.findChildViewById(rootView, id);
      if (itemViewComment == null) {
        break missingId;
      }

      id = R.id.itemViewDate;
      ItemView itemViewDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDate == null) {
        break missingId;
      }

      id = R.id.itemViewEpidemicName;
      ItemView itemViewEpidemicName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEpidemicName == null) {
        break missingId;
      }

      id = R.id.itemViewMo;
      ItemView itemViewMo = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMo == null) {
        break missingId;
      }

      id = R.id.itemViewVaccineName;
      ItemView itemViewVaccineName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewVaccineName == null) {
        break missingId;
      }

      id = R.id.layoutConfirmation;
      LinearLayout layoutConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmation == null) {
        break missingId;
      }

      id = R.id.layoutConfirmationHeader;
      LinearLayout layoutConfirmationHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmationHeader == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutDetailsHeader;
      LinearLayout layoutDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsHeader == null) {
        break missingId;
      }

      id = R.id.layoutFiles;
      LinearLayout layoutFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiles == null) {
        break missingId;
      }

      id = R.id.layoutFilesList;
      View layoutFilesList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilesList == null) {
        break missingId;
      }
      // The wrapping happens only after the null check above, so LayoutSurveyFilesBinding.bind
      // never receives null.
      LayoutSurveyFilesBinding binding_layoutFilesList = LayoutSurveyFilesBinding.bind(layoutFilesList);

      id = R.id.textViewConfirm;
      TextView textViewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; otherwise ClassCastException
      // is thrown even though all children were found.
      return new FragmentVaccinationInfoBinding((NestedScrollView) rootView,
          imageViewConfirmationDetails, itemViewAge, itemViewAvailability, itemViewComment,
          itemViewDate, itemViewEpidemicName, itemViewMo, itemViewVaccineName, layoutConfirmation,
          layoutConfirmationHeader, layoutDescription, layoutDetailsHeader, layoutFiles,
          binding_layoutFilesList, textViewConfirm, textViewDescription, textViewTitle);
    }
    // Reached only through a break; converts the stored id into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
