/*
 * Maps the fragment_meteo_forecast layout onto a holder with seventeen public fields under a
 * NestedScrollView root. They are an image, four LinearLayout containers, ten TextViews, a
 * RoundSegmentedView, and the layoutError child wrapped as its own LayoutErrorBinding. inflate
 * creates the tree and calls bind. bind resolves the children by id one after another, in the
 * order the constructor takes them, and either builds the holder or throws for the first id it
 * cannot find.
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
import io.torbenia.pandoratest.ui.view.RoundSegmentedView;

public final class FragmentMeteoForecastBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageViewOffline;

  /**
   * Unlike the other fields, this one holds a LayoutErrorBinding rather than a view. bind creates
   * it from the child with id layoutError, and that child is reachable through the binding's
   * getRoot.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutForecast;

  @NonNull
  public final LinearLayout layoutIndex;

  @NonNull
  public final LinearLayout layoutIndexItems;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final TextView textViewCommon;

  @NonNull
  public final TextView textViewCommonComments;

  @NonNull
  public final TextView textViewDependent;

  @NonNull
  public final TextView textViewDependentComments;

  @NonNull
  public final TextView textViewDetails;

  @NonNull
  public final TextView textViewLevel;

  @NonNull
  public final TextView textViewLevelUnit;

  @NonNull
  public final TextView textViewSensitive;

  @NonNull
  public final TextView textViewSensitiveComments;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final RoundSegmentedView viewSegments;

  /**
   * The constructor is private so that instances only come from bind, which only calls it after
   * every argument has been found in the tree.
   */
  private FragmentMeteoForecastBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageViewOffline, @NonNull LayoutErrorBinding layoutError,
      @NonNull LinearLayout layoutForecast, @NonNull LinearLayout layoutIndex,
      @NonNull LinearLayout layoutIndexItems, @NonNull LinearLayout layoutLevel,
      @NonNull TextView textViewCommon, @NonNull TextView textViewCommonComments,
      @NonNull TextView textViewDependent, @NonNull TextView textViewDependentComments,
      @NonNull TextView textViewDetails, @NonNull TextView textViewLevel,
      @NonNull TextView textViewLevelUnit, @NonNull TextView textViewSensitive,
      @NonNull TextView textViewSensitiveComments, @NonNull TextView textViewTitle,
      @NonNull RoundSegmentedView viewSegments) {
    this.rootView = rootView;
    this.imageViewOffline = imageViewOffline;
    this.layoutError = layoutError;
    this.layoutForecast = layoutForecast;
    this.layoutIndex = layoutIndex;
    this.layoutIndexItems = layoutIndexItems;
    this.layoutLevel = layoutLevel;
    this.textViewCommon = textViewCommon;
    this.textViewCommonComments = textViewCommonComments;
    this.textViewDependent = textViewDependent;
    this.textViewDependentComments = textViewDependentComments;
    this.textViewDetails = textViewDetails;
    this.textViewLevel = textViewLevel;
    this.textViewLevelUnit = textViewLevelUnit;
    this.textViewSensitive = textViewSensitive;
    this.textViewSensitiveComments = textViewSensitiveComments;
    this.textViewTitle = textViewTitle;
    this.viewSegments = viewSegments;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind, which is the top view of the tree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeteoForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeteoForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attachToParent false, the inflater takes layout parameters from parent
    // without adding the root. addView below does the attaching when asked, and at that point
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_meteo_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeteoForecastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below breaks out of this block on null, leaving id at the failing view's id so
    // the lines after the block can report it. Reaching the return means all seventeen lookups
    // succeeded.
    missingId: {
      id = R.id.imageViewOffline;
      ImageView imageViewOffline = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOffline == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // This child is typed as a plain View because only the binding below uses it. The null check
      // still runs before wrapping, so an absent child is reported under the layoutError id like
      // any other.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The wrapped binding is created before the remaining lookups. If a later id is absent, this
      // object is dropped together with the other partial results.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.layoutForecast;
      LinearLayout layoutForecast = ViewBindings.findChildViewById(rootView, id);
      if (layoutForecast == null) {
        break missingId;
      }

      id = R.id.layoutIndex;
      LinearLayout layoutIndex = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndex == null) {
        break missingId;
      }

      id = R.id.layoutIndexItems;
      LinearLayout layoutIndexItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndexItems == null) {
        break missingId;
      }

      id = R.id.layoutLevel;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      // The ten TextView lookups run in field order. For example, with textViewLevel and
      // textViewTitle both absent, the search stops at textViewLevel, and that name goes into the
      // message.
      id = R.id.textViewCommon;
      TextView textViewCommon = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommon == null) {
        break missingId;
      }

      id = R.id.textViewCommonComments;
      TextView textViewCommonComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommonComments == null) {
        break missingId;
      }

      id = R.id.textViewDependent;
      TextView textViewDependent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDependent == null) {
        break missingId;
      }

      id = R.id.textViewDependentComments;
      TextView textViewDependentComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewDependentComments == null) {
        break missingId;
      }

      id = R.id.textViewDetails;
      TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = R.id.textViewLevel;
      TextView textViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLevel == null) {
        break missingId;
      }

      id = R.id.textViewLevelUnit;
      TextView textViewLevelUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewLevelUnit == null) {
        break missingId;
      }

      id = R.id.textViewSensitive;
      TextView textViewSensitive = ViewBindings.findChildViewById(rootView, id);
      if (textViewSensitive == null) {
        break missingId;
      }

      id = R.id.textViewSensitiveComments;
      TextView textViewSensitiveComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewSensitiveComments == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewSegments;
      RoundSegmentedView viewSegments = ViewBindings.findChildViewById(rootView, id);
      if (viewSegments == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; getRoot later returns this same
      // object.
      return new FragmentMeteoForecastBinding((NestedScrollView) rootView, imageViewOffline,
          binding_layoutError, layoutForecast, layoutIndex, layoutIndexItems, layoutLevel,
          textViewCommon, textViewCommonComments, textViewDependent, textViewDependentComments,
          textViewDetails, textViewLevel, textViewLevelUnit, textViewSensitive,
          textViewSensitiveComments, textViewTitle, viewSegments);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
