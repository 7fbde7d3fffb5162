/*
 * Binds the fragment_intake_conditions layout: a LinearLayout root with an included layout, bound
 * as LayoutDialogOkCancelBinding, and four CheckedTextView options. bind finds the include first
 * and wraps it. It then looks up the options in the order after, before, not-matter, while. The
 * first missing id ends the lookups with a NullPointerException that names it.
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

public final class FragmentIntakeConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout; its views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  /**
   * No grouping between the four CheckedTextViews is set up here, so any rule about how many may
   * be checked at once must be enforced by the caller.
   */
  @NonNull
  public final CheckedTextView textViewAfterEating;

  @NonNull
  public final CheckedTextView textViewBeforeEating;

  @NonNull
  public final CheckedTextView textViewNotMatter;

  @NonNull
  public final CheckedTextView textViewWhileEating;

  /**
   * All four option parameters are CheckedTextView. Swapping two of them in the call from bind
   * would still compile but attach each field to the wrong option.
   */
  private FragmentIntakeConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons,
      @NonNull CheckedTextView textViewAfterEating,
      @NonNull CheckedTextView textViewBeforeEating,
      @NonNull CheckedTextView textViewNotMatter,
      @NonNull CheckedTextView textViewWhileEating) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.textViewAfterEating = textViewAfterEating;
    this.textViewBeforeEating = textViewBeforeEating;
    this.textViewNotMatter = textViewNotMatter;
    this.textViewWhileEating = textViewWhileEating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntakeConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntakeConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. When attachToParent is true,
    // parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_intake_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntakeConditionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // Wrapped immediately, so the constructor receives the nested binding rather than the
      // include's raw root View.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textViewAfterEating;
      CheckedTextView textViewAfterEating = ViewBindings.findChildViewById(rootView, id);
      if (textViewAfterEating == null) {
        break missingId;
      }

      id = R.id.textViewBeforeEating;
      CheckedTextView textViewBeforeEating = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeforeEating == null) {
        break missingId;
      }

      id = R.id.textViewNotMatter;
      CheckedTextView textViewNotMatter = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotMatter == null) {
        break missingId;
      }

      id = R.id.textViewWhileEating;
      CheckedTextView textViewWhileEating = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhileEating == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentIntakeConditionsBinding((LinearLayout) rootView, binding_layoutButtons,
          textViewAfterEating, textViewBeforeEating, textViewNotMatter, textViewWhileEating);
    }
    // getResourceName gives the readable name of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
