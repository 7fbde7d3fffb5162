/*
 * Holds typed references to the views of the fragment_w_c_report layout, whose root is a
 * LinearLayout. inflate creates the tree and calls bind. bind looks up the three required children
 * by id and returns an instance only when all exist, otherwise it throws naming the first missing
 * one.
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
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

public final class FragmentWCReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both date items share a type and are told apart only by the id used in bind.
   */
  @NonNull
  public final HorizontalItemView itemViewFromDate;

  @NonNull
  public final HorizontalItemView itemViewToDate;

  @NonNull
  public final TextView textViewShare;

  private FragmentWCReportBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalItemView itemViewFromDate, @NonNull HorizontalItemView itemViewToDate,
      @NonNull TextView textViewShare) {
    this.rootView = rootView;
    this.itemViewFromDate = itemViewFromDate;
    this.itemViewToDate = itemViewToDate;
    this.textViewShare = textViewShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWCReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWCReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; a requested attach follows.
    View root = inflater.inflate(R.layout.fragment_w_c_report, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWCReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the break reports the missing view. If itemViewFromDate is
    // found but itemViewToDate is not, the message names itemViewToDate and textViewShare is not
    // looked up.
    missingId: {
      id = R.id.itemViewFromDate;
      HorizontalItemView itemViewFromDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewFromDate == null) {
        break missingId;
      }

      id = R.id.itemViewToDate;
      HorizontalItemView itemViewToDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewToDate == null) {
        break missingId;
      }

      id = R.id.textViewShare;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new FragmentWCReportBinding((LinearLayout) rootView, itemViewFromDate, itemViewToDate,
          textViewShare);
    }
    // Reached only by a break; converts the id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
