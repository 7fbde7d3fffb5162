/*
 * Binds layout_calendar_view, a LinearLayout holding a today container, a MonthViewPager and two
 * text labels, to typed fields. inflate builds the tree and passes the root to bind. bind finds
 * the four children in a fixed order and throws at the first one missing, naming it. Only a
 * complete set reaches the constructor, and getRoot returns the same root bind received.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.MonthViewPager;

public final class LayoutCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutToday;

  /**
   * The lookup's generic result is cast to MonthViewPager when assigned, so a view of another
   * class under this id throws ClassCastException rather than returning null.
   */
  @NonNull
  public final MonthViewPager monthViewPager;

  @NonNull
  public final TextView textViewMonth;

  @NonNull
  public final TextView textViewToday;

  private LayoutCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutToday, @NonNull MonthViewPager monthViewPager,
      @NonNull TextView textViewMonth, @NonNull TextView textViewToday) {
    this.rootView = rootView;
    this.layoutToday = layoutToday;
    this.monthViewPager = monthViewPager;
    this.textViewMonth = textViewMonth;
    this.textViewToday = textViewToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflation does not attach the root; the if below does that, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if layoutToday and monthViewPager exist but textViewMonth does not, id ends
      // as R.id.textViewMonth and textViewToday is never looked up.
      id = R.id.layoutToday;
      FrameLayout layoutToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutToday == null) {
        break missingId;
      }

      id = R.id.monthViewPager;
      MonthViewPager monthViewPager = ViewBindings.findChildViewById(rootView, id);
      if (monthViewPager == null) {
        break missingId;
      }

      id = R.id.textViewMonth;
      TextView textViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonth == null) {
        break missingId;
      }

      id = R.id.textViewToday;
      TextView textViewToday = ViewBindings.findChildViewById(rootView, id);
      if (textViewToday == null) {
        break missingId;
      }

      return new LayoutCalendarViewBinding((LinearLayout) rootView, layoutToday, monthViewPager,
          textViewMonth, textViewToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
