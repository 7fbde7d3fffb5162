/*
 * Binds the stop-condition dialog, where two CheckedTextView options sit under a title, with an
 * included OK/Cancel row on a LinearLayout root. inflate creates
 * R.layout.fragment_event_stop_condition_mode and passes the root to bind. bind resolves the four
 * required ids and constructs the binding only when each one is found. No option state is touched
 * here.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentEventStopConditionModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included button layout, made in bind from the View found under
   * R.id.layoutButtons.
   */
  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final CheckedTextView textViewCount;

  @NonNull
  public final CheckedTextView textViewDate;

  private FragmentEventStopConditionModeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull TextView textTitle,
      @NonNull CheckedTextView textViewCount, @NonNull CheckedTextView textViewDate) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.textTitle = textTitle;
    this.textViewCount = textViewCount;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventStopConditionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStopConditionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off so the inflater returns this layout's root, which bind needs; with
    // attachToParent true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_event_stop_condition_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four ids are checked in field order, so with textTitle and textViewDate both absent the
   * exception names textTitle.
   */
  @NonNull
  public static FragmentEventStopConditionModeBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still in id.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The View found is just the included layout's root; wrapping it exposes the dialog buttons
      // as a typed binding.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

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

      // The cast assumes a LinearLayout root; a root of another class throws ClassCastException,
      // not the missing-view error.
      return new FragmentEventStopConditionModeBinding((LinearLayout) rootView,
          binding_layoutButtons, textTitle, textViewCount, textViewDate);
    }
    // The resource name of the last id tried forms the exception message, naming the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
