/*
 * Binds a list item whose LinearLayout root holds a level text view and a title text view. inflate
 * creates the item without attaching it, adds it to parent if asked, and hands it to bind. bind
 * finds both children by ID, level first, and throws with the missing view's resource name if
 * either is absent.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiAllergyForecastItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the searched root to that class when the binding is
   * built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewLevel;

  @NonNull
  public final TextView viewTitle;

  private LiAllergyForecastItemBinding(@NonNull LinearLayout rootView, @NonNull TextView viewLevel,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewLevel = viewLevel;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiAllergyForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller gets a detached item with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiAllergyForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater shape layout params for parent while leaving the
    // attach step to the check below, which fails if parent is null.
    View root = inflater.inflate(R.layout.li_allergy_forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiAllergyForecastItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break leaves id on the view that was not found; the return is reached only when both
    // viewLevel and viewTitle exist.
    missingId: {
      id = R.id.viewLevel;
      TextView viewLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LiAllergyForecastItemBinding((LinearLayout) rootView, viewLevel, viewTitle);
    }
    // If viewLevel is missing, viewTitle is never looked up and the message names viewLevel's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
