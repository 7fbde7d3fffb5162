/*
 * Binds the stop-condition mode layout: a LinearLayout root holding an included OK/Cancel section
 * and two CheckedTextViews for count and date. The inflate overloads create
 * R.layout.fragment_stop_condition_mode and delegate to bind. bind checks the three ids in order
 * and throws for the first one that is missing.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentStopConditionModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final CheckedTextView textViewCount;

  @NonNull
  public final CheckedTextView textViewDate;

  private FragmentStopConditionModeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons,
      @NonNull CheckedTextView textViewCount, @NonNull CheckedTextView textViewDate) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.textViewCount = textViewCount;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopConditionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopConditionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only contributes layout params,
    // and attaching is done by the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_stop_condition_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopConditionModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The button section is resolved and wrapped first. If it is missing, the message names
      // layoutButtons even when the two CheckedTextViews are also absent.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textViewCount;
      CheckedTextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      CheckedTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new FragmentStopConditionModeBinding((LinearLayout) rootView, binding_layoutButtons,
          textViewCount, textViewDate);
    }
    // id still carries the failing id from the last assignment before the break. For example, if
    // textViewDate alone is missing, the message names textViewDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
