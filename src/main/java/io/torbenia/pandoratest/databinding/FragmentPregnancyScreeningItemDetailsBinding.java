/*
 * Inflates or wraps the fragment_pregnancy_screening_item_details layout and exposes its
 * LinearLayout root and eight child views as final fields. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so every instance holds views that were
 * found under the root. bind looks up the IDs one at a time and stops at the first one it cannot
 * find. It then turns that numeric ID into a resource name for the exception message.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentPregnancyScreeningItemDetailsBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns. It is stored under the narrower LinearLayout
   * type because bind casts the passed view before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewAlert;

  @NonNull
  public final TextView textViewForm;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSeverity;

  @NonNull
  public final TextView textViewTitleSeverity;

  @NonNull
  public final TextView textViewToPillbox;

  @NonNull
  public final View viewLevel;

  private FragmentPregnancyScreeningItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textViewAlert,
      @NonNull TextView textViewForm, @NonNull TextView textViewName,
      @NonNull TextView textViewSeverity, @NonNull TextView textViewTitleSeverity,
      @NonNull TextView textViewToPillbox, @NonNull View viewLevel) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewAlert = textViewAlert;
    this.textViewForm = textViewForm;
    this.textViewName = textViewName;
    this.textViewSeverity = textViewSeverity;
    this.textViewTitleSeverity = textViewTitleSeverity;
    this.textViewToPillbox = textViewToPillbox;
    this.viewLevel = viewLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyScreeningItemDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root whose layout parameters are
    // not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyScreeningItemDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent here only supplies layout parameters,
    // and attaching is done by the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pregnancy_screening_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyScreeningItemDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so leaving the block on a null result
    // leaves id naming the first absent view, and the later IDs are never searched. For example,
    // if both textViewAlert and textViewForm are absent, imageViewIcon is found, the textViewAlert
    // lookup fails, and the message names textViewAlert.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewAlert;
      TextView textViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlert == null) {
        break missingId;
      }

      id = R.id.textViewForm;
      TextView textViewForm = ViewBindings.findChildViewById(rootView, id);
      if (textViewForm == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSeverity;
      TextView textViewSeverity = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeverity == null) {
        break missingId;
      }

      id = R.id.textViewTitleSeverity;
      TextView textViewTitleSeverity = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSeverity == null) {
        break missingId;
      }

      id = R.id.textViewToPillbox;
      TextView textViewToPillbox = ViewBindings.findChildViewById(rootView, id);
      if (textViewToPillbox == null) {
        break missingId;
      }

      id = R.id.viewLevel;
      View viewLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the absent-view exception.
      return new FragmentPregnancyScreeningItemDetailsBinding((LinearLayout) rootView,
          imageViewIcon, textViewAlert, textViewForm, textViewName, textViewSeverity,
          textViewTitleSeverity, textViewToPillbox, viewLevel);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/viewLevel. The
    // failure surfaces as NullPointerException, so callers that catch other exception types will
    // not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
