/*
 * Gives typed access to the surveys sticky header layout, a LinearLayout with a sort title, a sort
 * direction label and a sort direction button inside its own container. Both inflate overloads end
 * in bind. bind checks four ids in order and creates the binding only when all are present,
 * otherwise it throws naming the first missing one. The fields are final and public, so callers
 * hold them for as long as the header view lives.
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

public final class LayoutSurveysStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The direction button is an ImageView, so its click handling and icon are set by callers.
   */
  @NonNull
  public final ImageView btnSortDirection;

  /**
   * A separate container for the direction controls, so callers can handle it as one unit, for
   * example to show or hide it.
   */
  @NonNull
  public final LinearLayout layoutSortDirection;

  /**
   * The label for the current direction. Its text is set by callers, and nothing in this binding
   * keeps it in step with btnSortDirection.
   */
  @NonNull
  public final TextView viewSortDirection;

  @NonNull
  public final TextView viewSortTitle;

  private LayoutSurveysStickyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSortDirection, @NonNull LinearLayout layoutSortDirection,
      @NonNull TextView viewSortDirection, @NonNull TextView viewSortTitle) {
    this.rootView = rootView;
    this.btnSortDirection = btnSortDirection;
    this.layoutSortDirection = layoutSortDirection;
    this.viewSortDirection = viewSortDirection;
    this.viewSortTitle = viewSortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveysStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveysStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the header's own root is returned. addView on the parent runs
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_surveys_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveysStickyHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // btnSortDirection is checked first, then the container, then the two labels. With several
      // views missing, the earliest in this order is the one reported.
      id = R.id.btnSortDirection;
      ImageView btnSortDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnSortDirection == null) {
        break missingId;
      }

      id = R.id.layoutSortDirection;
      LinearLayout layoutSortDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortDirection == null) {
        break missingId;
      }

      id = R.id.viewSortDirection;
      TextView viewSortDirection = ViewBindings.findChildViewById(rootView, id);
      if (viewSortDirection == null) {
        break missingId;
      }

      id = R.id.viewSortTitle;
      TextView viewSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSortTitle == null) {
        break missingId;
      }

      // Built only after every lookup returned a view. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LayoutSurveysStickyHeaderBinding((LinearLayout) rootView, btnSortDirection,
          layoutSortDirection, viewSortDirection, viewSortTitle);
    }
    // id holds the value from the lookup that failed, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
