/*
 * Inflates the fragment_oncology_current layout, or adopts an existing view, and binds twenty
 * views into final fields: layouts, a Guideline, text and image views, and several ItemView and
 * CounterView instances. The inflate overloads produce the root view and hand it to bind. bind
 * resolves each child by id in a fixed alphabetical order and passes them positionally to the
 * private constructor. No partially built binding can exist: the first absent id ends the search
 * and becomes the message of a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.CounterView;
import io.torbenia.pandoratest.ui.view.ItemView;
import io.torbenia.pandoratest.ui.view.TintTextView;

public final class FragmentOncologyCurrentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A Guideline is itself a view in the hierarchy, so it is found and required like the other
   * children.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * layoutCurrent and layoutNoCurrent are both required at bind time. Whichever one the layout
   * hides or shows, neither may be omitted from it.
   */
  @NonNull
  public final LinearLayout layoutCurrent;

  @NonNull
  public final LinearLayout layoutInitialHealthState;

  @NonNull
  public final ConstraintLayout layoutInitialParameters;

  @NonNull
  public final LinearLayout layoutNoCurrent;

  /**
   * As with layoutCurrent and layoutNoCurrent, both layoutInitialParameters and
   * layoutNoInitialParameters must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutNoInitialParameters;

  @NonNull
  public final TextView textViewSetupInitialParameters;

  @NonNull
  public final CounterView viewAskDoctor;

  @NonNull
  public final ItemView viewDiagnosisCode;

  @NonNull
  public final ItemView viewDiagnosisName;

  @NonNull
  public final CounterView viewEvents;

  @NonNull
  public final ItemView viewHeight;

  @NonNull
  public final ImageView viewImage;

  @NonNull
  public final TintTextView viewMeasurements;

  @NonNull
  public final TextView viewMessage;

  @NonNull
  public final ItemView viewOpeningDate;

  @NonNull
  public final ItemView viewPressure;

  @NonNull
  public final CounterView viewWarnings;

  @NonNull
  public final ItemView viewWeight;

  /**
   * Parameters are positional and many share a type: four LinearLayout, three CounterView and six
   * ItemView. A misordered argument of the same type compiles silently and mislabels a field. The
   * argument order in bind must match this list exactly.
   */
  private FragmentOncologyCurrentBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guideline, @NonNull LinearLayout layoutCurrent,
      @NonNull LinearLayout layoutInitialHealthState,
      @NonNull ConstraintLayout layoutInitialParameters, @NonNull LinearLayout layoutNoCurrent,
      @NonNull LinearLayout layoutNoInitialParameters,
      @NonNull TextView textViewSetupInitialParameters, @NonNull CounterView viewAskDoctor,
      @NonNull ItemView viewDiagnosisCode, @NonNull ItemView viewDiagnosisName,
      @NonNull CounterView viewEvents, @NonNull ItemView viewHeight, @NonNull ImageView viewImage,
      @NonNull TintTextView viewMeasurements, @NonNull TextView viewMessage,
      @NonNull ItemView viewOpeningDate, @NonNull ItemView viewPressure,
      @NonNull CounterView viewWarnings, @NonNull ItemView viewWeight) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutCurrent = layoutCurrent;
    this.layoutInitialHealthState = layoutInitialHealthState;
    this.layoutInitialParameters = layoutInitialParameters;
    this.layoutNoCurrent = layoutNoCurrent;
    this.layoutNoInitialParameters = layoutNoInitialParameters;
    this.textViewSetupInitialParameters = textViewSetupInitialParameters;
    this.viewAskDoctor = viewAskDoctor;
    this.viewDiagnosisCode = viewDiagnosisCode;
    this.viewDiagnosisName = viewDiagnosisName;
    this.viewEvents = viewEvents;
    this.viewHeight = viewHeight;
    this.viewImage = viewImage;
    this.viewMeasurements = viewMeasurements;
    this.viewMessage = viewMessage;
    this.viewOpeningDate = viewOpeningDate;
    this.viewPressure = viewPressure;
    this.viewWarnings = viewWarnings;
    this.viewWeight = viewWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncologyCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOncologyCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards, so the returned root is
    // always the layout's own NestedScrollView. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_oncology_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncologyCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id left on the view that was not found. Because the order
    // is alphabetical by id name, a layout missing both viewHeight and viewWeight reports only
    // viewHeight. Fixing that and rebinding then reports viewWeight.
    missingId: {
      id = R.id.guideline;
      // findChildViewById searches only the root's descendants, and its generic result is cast to
      // the declared type. A child of the wrong class under this id throws ClassCastException here
      // rather than reaching the missing-id message.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutCurrent;
      LinearLayout layoutCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrent == null) {
        break missingId;
      }

      id = R.id.layoutInitialHealthState;
      LinearLayout layoutInitialHealthState = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialHealthState == null) {
        break missingId;
      }

      id = R.id.layoutInitialParameters;
      ConstraintLayout layoutInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialParameters == null) {
        break missingId;
      }

      id = R.id.layoutNoCurrent;
      LinearLayout layoutNoCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCurrent == null) {
        break missingId;
      }

      id = R.id.layoutNoInitialParameters;
      LinearLayout layoutNoInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInitialParameters == null) {
        break missingId;
      }

      id = R.id.textViewSetupInitialParameters;
      TextView textViewSetupInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetupInitialParameters == null) {
        break missingId;
      }

      id = R.id.viewAskDoctor;
      CounterView viewAskDoctor = ViewBindings.findChildViewById(rootView, id);
      if (viewAskDoctor == null) {
        break missingId;
      }

      id = R.id.viewDiagnosisCode;
      ItemView viewDiagnosisCode = ViewBindings.findChildViewById(rootView, id);
      if (viewDiagnosisCode == null) {
        break missingId;
      }

      id = R.id.viewDiagnosisName;
      ItemView viewDiagnosisName = ViewBindings.findChildViewById(rootView, id);
      if (viewDiagnosisName == null) {
        break missingId;
      }

      id = R.id.viewEvents;
      CounterView viewEvents = ViewBindings.findChildViewById(rootView, id);
      if (viewEvents == null) {
        break missingId;
      }

      id = R.id.viewHeight;
      ItemView viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      id = R.id.viewImage;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.viewMeasurements;
      TintTextView viewMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasurements == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      TextView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.viewOpeningDate;
      ItemView viewOpeningDate = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningDate == null) {
        break missingId;
      }

      id = R.id.viewPressure;
      ItemView viewPressure = ViewBindings.findChildViewById(rootView, id);
      if (viewPressure == null) {
        break missingId;
      }

      id = R.id.viewWarnings;
      CounterView viewWarnings = ViewBindings.findChildViewById(rootView, id);
      if (viewWarnings == null) {
        break missingId;
      }

      id = R.id.viewWeight;
      ItemView viewWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewWeight == null) {
        break missingId;
      }

      // The cast on rootView runs only after all twenty children were found; a root that is not a
      // NestedScrollView fails here with ClassCastException.
      return new FragmentOncologyCurrentBinding((NestedScrollView) rootView, guideline,
          layoutCurrent, layoutInitialHealthState, layoutInitialParameters, layoutNoCurrent,
          layoutNoInitialParameters, textViewSetupInitialParameters, viewAskDoctor,
          viewDiagnosisCode, viewDiagnosisName, viewEvents, viewHeight, viewImage,
          viewMeasurements, viewMessage, viewOpeningDate, viewPressure, viewWarnings, viewWeight);
    }
    // Turns the numeric id into its package:type/entry name so the exception points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
