/*
 * Binds a month holder layout: a LinearLayout root containing the custom MonthView and a text view
 * for the month name. inflate builds it from R.layout.layout_month_holder, optionally attaches it,
 * and calls bind. bind exposes the root also as layoutMonth and looks up the other two views by
 * id. It throws a NullPointerException naming the first one that is missing.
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
import io.torbenia.pandoratest.ui.view.MonthView;

public final class LayoutMonthHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMonth;

  @NonNull
  public final MonthView viewMonth;

  @NonNull
  public final TextView viewMonthName;

  private LayoutMonthHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMonth, @NonNull MonthView viewMonth,
      @NonNull TextView viewMonthName) {
    this.rootView = rootView;
    this.layoutMonth = layoutMonth;
    this.viewMonth = viewMonth;
    this.viewMonthName = viewMonthName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the addView below attaches it and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_month_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthHolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // layoutMonth is the root itself, taken before any id is assigned, so a root of the wrong
      // type throws ClassCastException rather than the missing-view error.
      LinearLayout layoutMonth = (LinearLayout) rootView;

      id = R.id.viewMonth;
      // The element with this id must be a MonthView, since the result is used as that custom view
      // type.
      MonthView viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      id = R.id.viewMonthName;
      TextView viewMonthName = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthName == null) {
        break missingId;
      }

      // rootView and layoutMonth are the same LinearLayout, so getRoot() returns layoutMonth.
      return new LayoutMonthHolderBinding((LinearLayout) rootView, layoutMonth, viewMonth,
          viewMonthName);
    }
    // id holds the failed lookup's id: R.id.viewMonth if the month view is missing, otherwise
    // R.id.viewMonthName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
