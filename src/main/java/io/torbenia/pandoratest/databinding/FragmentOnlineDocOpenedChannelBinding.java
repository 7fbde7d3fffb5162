/*
 * Binds fragment_online_doc_opened_channel, a NestedScrollView holding twenty-two named children:
 * LinearLayout and ConstraintLayout containers, a Guideline, ItemView rows, CounterView entries
 * and plain TextViews. The two inflate overloads create the tree and delegate to bind, and bind is
 * also usable on an existing tree. bind checks the children one by one in a fixed order and throws
 * at the first id it cannot find. A returned binding therefore always has all twenty-two
 * references set. The class only locates views; filling them and switching their visibility is
 * left to the code that holds the binding.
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

public final class FragmentOnlineDocOpenedChannelBinding implements ViewBinding {
  /**
   * The scroll container at the top of the layout, handed out by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as TextView, so the layout may use TextView or any subclass under this id.
   */
  @NonNull
  public final TextView btnSetInitialParameters;

  /**
   * The Guideline is bound like any other child. Removing it from the layout makes bind throw even
   * if no code reads this field.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Both this container and layoutNoInitialParameters are required by bind. This class never picks
   * between them, so which one is shown is up to the caller.
   */
  @NonNull
  public final ConstraintLayout layoutInitialParameters;

  @NonNull
  public final LinearLayout layoutNoInitialParameters;

  /**
   * As with the initial-parameter containers, both opened-channel layouts must be present in the
   * tree, and this class does nothing to their visibility.
   */
  @NonNull
  public final LinearLayout layoutOpenedChannel;

  @NonNull
  public final LinearLayout layoutOpenedPregnancyChannel;

  /**
   * ItemView fields come from the app's ui.view package. bind only checks that each is present and
   * of that type.
   */
  @NonNull
  public final ItemView viewActualBirthDate;

  /**
   * CounterView fields, like the ItemView ones, are checked only for presence and type.
   */
  @NonNull
  public final CounterView viewAskDoctor;

  @NonNull
  public final TextView viewComplications;

  @NonNull
  public final ItemView viewCurrentWeight;

  @NonNull
  public final ItemView viewDiagnosisCode;

  @NonNull
  public final ItemView viewDiagnosisName;

  @NonNull
  public final ItemView viewEstimatedBirthDate;

  @NonNull
  public final CounterView viewEvents;

  @NonNull
  public final ItemView viewHeight;

  @NonNull
  public final TextView viewHelpfulInformation;

  @NonNull
  public final ItemView viewInitialWeight;

  @NonNull
  public final ItemView viewLastMenstruationDate;

  @NonNull
  public final TextView viewMeasurements;

  @NonNull
  public final ItemView viewNormalPressure;

  @NonNull
  public final ItemView viewOpeningDate;

  @NonNull
  public final CounterView viewWarnings;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. The
   * parameters follow the field order and are stored one to one.
   */
  private FragmentOnlineDocOpenedChannelBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnSetInitialParameters, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layoutInitialParameters,
      @NonNull LinearLayout layoutNoInitialParameters, @NonNull LinearLayout layoutOpenedChannel,
      @NonNull LinearLayout layoutOpenedPregnancyChannel, @NonNull ItemView viewActualBirthDate,
      @NonNull CounterView viewAskDoctor, @NonNull TextView viewComplications,
      @NonNull ItemView viewCurrentWeight, @NonNull ItemView viewDiagnosisCode,
      @NonNull ItemView viewDiagnosisName, @NonNull ItemView viewEstimatedBirthDate,
      @NonNull CounterView viewEvents, @NonNull ItemView viewHeight,
      @NonNull TextView viewHelpfulInformation, @NonNull ItemView viewInitialWeight,
      @NonNull ItemView viewLastMenstruationDate, @NonNull TextView viewMeasurements,
      @NonNull ItemView viewNormalPressure, @NonNull ItemView viewOpeningDate,
      @NonNull CounterView viewWarnings) {
    this.rootView = rootView;
    this.btnSetInitialParameters = btnSetInitialParameters;
    this.guideline = guideline;
    this.layoutInitialParameters = layoutInitialParameters;
    this.layoutNoInitialParameters = layoutNoInitialParameters;
    this.layoutOpenedChannel = layoutOpenedChannel;
    this.layoutOpenedPregnancyChannel = layoutOpenedPregnancyChannel;
    this.viewActualBirthDate = viewActualBirthDate;
    this.viewAskDoctor = viewAskDoctor;
    this.viewComplications = viewComplications;
    this.viewCurrentWeight = viewCurrentWeight;
    this.viewDiagnosisCode = viewDiagnosisCode;
    this.viewDiagnosisName = viewDiagnosisName;
    this.viewEstimatedBirthDate = viewEstimatedBirthDate;
    this.viewEvents = viewEvents;
    this.viewHeight = viewHeight;
    this.viewHelpfulInformation = viewHelpfulInformation;
    this.viewInitialWeight = viewInitialWeight;
    this.viewLastMenstruationDate = viewLastMenstruationDate;
    this.viewMeasurements = viewMeasurements;
    this.viewNormalPressure = viewNormalPressure;
    this.viewOpeningDate = viewOpeningDate;
    this.viewWarnings = viewWarnings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocOpenedChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocOpenedChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the NestedScrollView itself. The manual addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_online_doc_opened_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocOpenedChannelBinding bind(@NonNull View rootView) {
    // Updated before each lookup. After a break it holds the id that failed, so the message below
    // can name it.
    int id;
    missingId: {
      // Lookups run in field order. If several views are absent, only the first one in this
      // sequence is reported.
      id = R.id.btnSetInitialParameters;
      TextView btnSetInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (btnSetInitialParameters == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id is
      // never matched here.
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

      id = R.id.layoutOpenedChannel;
      LinearLayout layoutOpenedChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenedChannel == null) {
        break missingId;
      }

      id = R.id.layoutOpenedPregnancyChannel;
      LinearLayout layoutOpenedPregnancyChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenedPregnancyChannel == null) {
        break missingId;
      }

      id = R.id.viewActualBirthDate;
      ItemView viewActualBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (viewActualBirthDate == null) {
        break missingId;
      }

      id = R.id.viewAskDoctor;
      CounterView viewAskDoctor = ViewBindings.findChildViewById(rootView, id);
      if (viewAskDoctor == null) {
        break missingId;
      }

      id = R.id.viewComplications;
      TextView viewComplications = ViewBindings.findChildViewById(rootView, id);
      if (viewComplications == null) {
        break missingId;
      }

      id = R.id.viewCurrentWeight;
      ItemView viewCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentWeight == null) {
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

      id = R.id.viewEstimatedBirthDate;
      ItemView viewEstimatedBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (viewEstimatedBirthDate == null) {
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
      TextView viewHelpfulInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewHelpfulInformation == null) {
        break missingId;
      }

      id = R.id.viewInitialWeight;
      ItemView viewInitialWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewInitialWeight == null) {
        break missingId;
      }

      id = R.id.viewLastMenstruationDate;
      ItemView viewLastMenstruationDate = ViewBindings.findChildViewById(rootView, id);
      if (viewLastMenstruationDate == null) {
        break missingId;
      }

      id = R.id.viewMeasurements;
      TextView viewMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasurements == null) {
        break missingId;
      }

      id = R.id.viewNormalPressure;
      ItemView viewNormalPressure = ViewBindings.findChildViewById(rootView, id);
      if (viewNormalPressure == null) {
        break missingId;
      }

      id = R.id.viewOpeningDate;
      ItemView viewOpeningDate = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningDate == null) {
        break missingId;
      }

      id = R.id.viewWarnings;
      CounterView viewWarnings = ViewBindings.findChildViewById(rootView, id);
      if (viewWarnings == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The cast needs the root to be
      // a NestedScrollView, so bind on any other root type throws a ClassCastException.
      return new FragmentOnlineDocOpenedChannelBinding((NestedScrollView) rootView,
          btnSetInitialParameters, guideline, layoutInitialParameters, layoutNoInitialParameters,
          layoutOpenedChannel, layoutOpenedPregnancyChannel, viewActualBirthDate, viewAskDoctor,
          viewComplications, viewCurrentWeight, viewDiagnosisCode, viewDiagnosisName,
          viewEstimatedBirthDate, viewEvents, viewHeight, viewHelpfulInformation, viewInitialWeight,
          viewLastMenstruationDate, viewMeasurements, viewNormalPressure, viewOpeningDate,
          viewWarnings);
    }
    // Example: if every view up to viewHeight resolves but viewHelpfulInformation does not, id
    // holds R.id.viewHelpfulInformation and the message ends in id/viewHelpfulInformation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
