/*
 * Collects typed references to the seventeen views of the fragment_pregnancy_current layout,
 * rooted in a NestedScrollView. These mix platform and ConstraintLayout widgets with ItemView,
 * CounterView and TintTextView. Both inflate overloads create the view tree and pass it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up each ID in field order,
 * continues only while each lookup succeeds, and builds the binding only when all seventeen are
 * found. The first failed lookup ends the search and is reported by resource name in a
 * NullPointerException.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPregnancyCurrentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView, so callers can use its scrolling methods without a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnSetInitialParameters;

  /**
   * A Guideline only positions other ConstraintLayout children and is not drawn. It still needs
   * its ID in the layout, because bind requires every field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutInitialParameters;

  @NonNull
  public final LinearLayout layoutNoInitialParameters;

  @NonNull
  public final ItemView viewActualBirthDate;

  @NonNull
  public final CounterView viewAskDoctor;

  @NonNull
  public final ItemView viewBeginWeight;

  @NonNull
  public final TintTextView viewComplications;

  @NonNull
  public final ItemView viewCurrentWeight;

  @NonNull
  public final ItemView viewDateOfBirth;

  @NonNull
  public final CounterView viewEvents;

  @NonNull
  public final ItemView viewHeight;

  @NonNull
  public final TintTextView viewHelpfulInformation;

  @NonNull
  public final TintTextView viewMeasurements;

  @NonNull
  public final TintTextView viewMedicalServices;

  @NonNull
  public final ItemView viewNormalPressure;

  @NonNull
  public final CounterView viewWarnings;

  /**
   * Private; bind passes all seventeen views in field order. Swapping two arguments of the same
   * type, such as two ItemViews, would compile but bind them to the wrong fields.
   */
  private FragmentPregnancyCurrentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnSetInitialParameters, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layoutInitialParameters,
      @NonNull LinearLayout layoutNoInitialParameters, @NonNull ItemView viewActualBirthDate,
      @NonNull CounterView viewAskDoctor, @NonNull ItemView viewBeginWeight,
      @NonNull TintTextView viewComplications, @NonNull ItemView viewCurrentWeight,
      @NonNull ItemView viewDateOfBirth, @NonNull CounterView viewEvents,
      @NonNull ItemView viewHeight, @NonNull TintTextView viewHelpfulInformation,
      @NonNull TintTextView viewMeasurements, @NonNull TintTextView viewMedicalServices,
      @NonNull ItemView viewNormalPressure, @NonNull CounterView viewWarnings) {
    this.rootView = rootView;
    this.btnSetInitialParameters = btnSetInitialParameters;
    this.guideline = guideline;
    this.layoutInitialParameters = layoutInitialParameters;
    this.layoutNoInitialParameters = layoutNoInitialParameters;
    this.viewActualBirthDate = viewActualBirthDate;
    this.viewAskDoctor = viewAskDoctor;
    this.viewBeginWeight = viewBeginWeight;
    this.viewComplications = viewComplications;
    this.viewCurrentWeight = viewCurrentWeight;
    this.viewDateOfBirth = viewDateOfBirth;
    this.viewEvents = viewEvents;
    this.viewHeight = viewHeight;
    this.viewHelpfulInformation = viewHelpfulInformation;
    this.viewMeasurements = viewMeasurements;
    this.viewMedicalServices = viewMedicalServices;
    this.viewNormalPressure = viewNormalPressure;
    this.viewWarnings = viewWarnings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which is what bind
    // expects. Attaching through addView afterwards keeps that true.
    View root = inflater.inflate(R.layout.fragment_pregnancy_current, parent, false);
    // addView is called on parent, so a true attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyCurrentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnSetInitialParameters;
      // findChildViewById searches under rootView, not rootView itself, and returns null when the
      // ID is absent. The generic result is cast to TextView by the assignment.
      TextView btnSetInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (btnSetInitialParameters == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutInitialParameters;
      ConstraintLayout layoutInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialParameters == null) {
        break missingId;
      }

      id = R.id.layoutNoInitialParameters;
      LinearLayout layoutNoInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInitialParameters == null) {
        break missingId;
      }

      id = R.id.viewActualBirthDate;
      ItemView viewActualBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (viewActualBirthDate == null) {
        break missingId;
      }

      id = R.id.viewAskDoctor;
      // The cast to CounterView happens on assignment, so a view of another class under this ID
      // throws ClassCastException instead of returning null.
      CounterView viewAskDoctor = ViewBindings.findChildViewById(rootView, id);
      if (viewAskDoctor == null) {
        break missingId;
      }

      id = R.id.viewBeginWeight;
      ItemView viewBeginWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewBeginWeight == null) {
        break missingId;
      }

      id = R.id.viewComplications;
      TintTextView viewComplications = ViewBindings.findChildViewById(rootView, id);
      if (viewComplications == null) {
        break missingId;
      }

      id = R.id.viewCurrentWeight;
      ItemView viewCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentWeight == null) {
        break missingId;
      }

      id = R.id.viewDateOfBirth;
      ItemView viewDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (viewDateOfBirth == null) {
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

      id = R.id.viewHelpfulInformation;
      TintTextView viewHelpfulInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewHelpfulInformation == null) {
        break missingId;
      }

      id = R.id.viewMeasurements;
      TintTextView viewMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasurements == null) {
        break missingId;
      }

      id = R.id.viewMedicalServices;
      TintTextView viewMedicalServices = ViewBindings.findChildViewById(rootView, id);
      if (viewMedicalServices == null) {
        break missingId;
      }

      id = R.id.viewNormalPressure;
      ItemView viewNormalPressure = ViewBindings.findChildViewById(rootView, id);
      if (viewNormalPressure == null) {
        break missingId;
      }

      // viewWarnings is the last check; passing it is the only path to the return below.
      id = R.id.viewWarnings;
      CounterView viewWarnings = ViewBindings.findChildViewById(rootView, id);
      if (viewWarnings == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentPregnancyCurrentBinding((NestedScrollView) rootView,
          btnSetInitialParameters, guideline, layoutInitialParameters, layoutNoInitialParameters,
          viewActualBirthDate, viewAskDoctor, viewBeginWeight, viewComplications, viewCurrentWeight,
          viewDateOfBirth, viewEvents, viewHeight, viewHelpfulInformation, viewMeasurements,
          viewMedicalServices, viewNormalPressure, viewWarnings);
    }
    // Example: if the first nine views resolve but viewDateOfBirth does not, id still equals
    // R.id.viewDateOfBirth. The message then reads "Missing required view with ID:" followed by
    // its resource name, and later IDs such as viewEvents are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
