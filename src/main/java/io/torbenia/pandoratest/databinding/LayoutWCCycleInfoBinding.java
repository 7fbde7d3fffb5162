/*
 * Binds an info panel with a LinearLayout root, eight ItemView rows and a header TextView to typed
 * fields, so callers can fill each row directly. inflate creates the panel detached from parent,
 * optionally adds it, and passes it to bind. bind looks up all nine children by ID in the order
 * they are declared. It either returns the filled binding or throws a NullPointerException naming
 * the first ID it could not find, and no later IDs are checked once one is missing.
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
import io.torbenia.pandoratest.ui.view.ItemView;

public final class LayoutWCCycleInfoBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout only after every child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight ItemView fields use the app's own view class, so each found view must be an
   * ItemView; a view of another class under the same ID fails with ClassCastException when
   * assigned in bind.
   */
  @NonNull
  public final ItemView itemViewAverageCycleDuration;

  @NonNull
  public final ItemView itemViewAverageMenstruationDuration;

  @NonNull
  public final ItemView itemViewCycleDay;

  @NonNull
  public final ItemView itemViewCycleDuration;

  @NonNull
  public final ItemView itemViewDelay;

  @NonNull
  public final ItemView itemViewLastMenstruationStartDate;

  @NonNull
  public final ItemView itemViewNextMenstruationStartDate;

  @NonNull
  public final ItemView itemViewNextOvulationDate;

  @NonNull
  public final TextView textViewInfoHeader;

  private LayoutWCCycleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView itemViewAverageCycleDuration,
      @NonNull ItemView itemViewAverageMenstruationDuration, @NonNull ItemView itemViewCycleDay,
      @NonNull ItemView itemViewCycleDuration, @NonNull ItemView itemViewDelay,
      @NonNull ItemView itemViewLastMenstruationStartDate,
      @NonNull ItemView itemViewNextMenstruationStartDate,
      @NonNull ItemView itemViewNextOvulationDate, @NonNull TextView textViewInfoHeader) {
    this.rootView = rootView;
    this.itemViewAverageCycleDuration = itemViewAverageCycleDuration;
    this.itemViewAverageMenstruationDuration = itemViewAverageMenstruationDuration;
    this.itemViewCycleDay = itemViewCycleDay;
    this.itemViewCycleDuration = itemViewCycleDuration;
    this.itemViewDelay = itemViewDelay;
    this.itemViewLastMenstruationStartDate = itemViewLastMenstruationStartDate;
    this.itemViewNextMenstruationStartDate = itemViewNextMenstruationStartDate;
    this.itemViewNextOvulationDate = itemViewNextOvulationDate;
    this.textViewInfoHeader = textViewInfoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWCCycleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is free-standing and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWCCycleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params suited to it; the view is not
    // added here.
    View root = inflater.inflate(R.layout.layout_w_c_cycle_info, parent, false);
    // Attaching happens separately and only on request, and it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWCCycleInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Nine lookups run in sequence inside this block; any null result breaks out with id holding
    // that lookup's ID, and falling through to the return means all nine were found.
    missingId: {
      id = R.id.itemViewAverageCycleDuration;
      ItemView itemViewAverageCycleDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAverageCycleDuration == null) {
        break missingId;
      }

      id = R.id.itemViewAverageMenstruationDuration;
      ItemView itemViewAverageMenstruationDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAverageMenstruationDuration == null) {
        break missingId;
      }

      id = R.id.itemViewCycleDay;
      ItemView itemViewCycleDay = ViewBindings.findChildViewById(rootView, id);
      if (itemViewCycleDay == null) {
        break missingId;
      }

      id = R.id.itemViewCycleDuration;
      ItemView itemViewCycleDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemViewCycleDuration == null) {
        break missingId;
      }

      id = R.id.itemViewDelay;
      ItemView itemViewDelay = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDelay == null) {
        break missingId;
      }

      id = R.id.itemViewLastMenstruationStartDate;
      ItemView itemViewLastMenstruationStartDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewLastMenstruationStartDate == null) {
        break missingId;
      }

      id = R.id.itemViewNextMenstruationStartDate;
      ItemView itemViewNextMenstruationStartDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewNextMenstruationStartDate == null) {
        break missingId;
      }

      id = R.id.itemViewNextOvulationDate;
      ItemView itemViewNextOvulationDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewNextOvulationDate == null) {
        break missingId;
      }

      id = R.id.textViewInfoHeader;
      TextView textViewInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoHeader == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another class is reported as a
      // ClassCastException rather than as a missing view.
      return new LayoutWCCycleInfoBinding((LinearLayout) rootView, itemViewAverageCycleDuration,
          itemViewAverageMenstruationDuration, itemViewCycleDay, itemViewCycleDuration,
          itemViewDelay, itemViewLastMenstruationStartDate, itemViewNextMenstruationStartDate,
          itemViewNextOvulationDate, textViewInfoHeader);
    }
    // If itemViewDelay is absent, the first four lookups succeed, the fifth breaks out with id set
    // to R.id.itemViewDelay, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
