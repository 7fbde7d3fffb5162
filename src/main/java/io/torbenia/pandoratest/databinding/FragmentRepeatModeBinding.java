/*
 * Binds a layout of four checkable text rows, plus an included button layout with its own binding,
 * to typed fields. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds and wraps the button layout first, then finds each CheckedTextView, failing with the first
 * id it cannot find. The resulting holder exposes the root as a LinearLayout.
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

public final class FragmentRepeatModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included buttons layout, so its inner views are reached through this
   * object rather than being found again.
   */
  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  /**
   * The four rows are only exposed here; this holder neither reads nor sets their checked state.
   */
  @NonNull
  public final CheckedTextView textViewArbitrarily;

  @NonNull
  public final CheckedTextView textViewEveryday;

  @NonNull
  public final CheckedTextView textViewInOneDay;

  @NonNull
  public final CheckedTextView textViewOnce;

  /**
   * Private, so a holder exists only after bind has found the button layout and all four rows.
   */
  private FragmentRepeatModeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons,
      @NonNull CheckedTextView textViewArbitrarily, @NonNull CheckedTextView textViewEveryday,
      @NonNull CheckedTextView textViewInOneDay, @NonNull CheckedTextView textViewOnce) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.textViewArbitrarily = textViewArbitrarily;
    this.textViewEveryday = textViewEveryday;
    this.textViewInOneDay = textViewInOneDay;
    this.textViewOnce = textViewOnce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null, because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_repeat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatModeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so anything the nested bind throws surfaces
      // before any text row is checked.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textViewArbitrarily;
      CheckedTextView textViewArbitrarily = ViewBindings.findChildViewById(rootView, id);
      if (textViewArbitrarily == null) {
        break missingId;
      }

      id = R.id.textViewEveryday;
      CheckedTextView textViewEveryday = ViewBindings.findChildViewById(rootView, id);
      if (textViewEveryday == null) {
        break missingId;
      }

      id = R.id.textViewInOneDay;
      CheckedTextView textViewInOneDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewInOneDay == null) {
        break missingId;
      }

      id = R.id.textViewOnce;
      CheckedTextView textViewOnce = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnce == null) {
        break missingId;
      }

      // Reached only after the button layout and all four rows were found; the cast requires the
      // root to be a LinearLayout.
      return new FragmentRepeatModeBinding((LinearLayout) rootView, binding_layoutButtons,
          textViewArbitrarily, textViewEveryday, textViewInOneDay, textViewOnce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id left by the last break is turned into its resource name, so a missing textViewOnce is
    // reported by a name ending in id/textViewOnce.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
