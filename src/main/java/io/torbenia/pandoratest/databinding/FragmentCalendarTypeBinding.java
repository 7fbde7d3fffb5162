/*
 * Binds the fragment_calendar_type layout, rooted in a LinearLayout, to a title TextView, the two
 * CheckedTextViews textViewMonth and textViewWeek, and the included layoutButtons view wrapped in
 * LayoutDialogOkCancelBinding. bind resolves these by id in that order, building the nested
 * binding as soon as its view is found. It throws naming the first id that is missing, and both
 * inflate overloads end in bind.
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

public final class FragmentCalendarTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layoutButtons view; the raw included view is not stored as a
   * field.
   */
  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final CheckedTextView textViewMonth;

  @NonNull
  public final CheckedTextView textViewWeek;

  private FragmentCalendarTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull TextView textTitle,
      @NonNull CheckedTextView textViewMonth, @NonNull CheckedTextView textViewWeek) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.textTitle = textTitle;
    this.textViewMonth = textViewMonth;
    this.textViewWeek = textViewWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarTypeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      // A plain View is enough because it only feeds the nested binding's bind below, before
      // textTitle is looked up.
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewMonth;
      // Found as CheckedTextView, not TextView, so callers get its checked-state methods directly.
      CheckedTextView textViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonth == null) {
        break missingId;
      }

      id = R.id.textViewWeek;
      CheckedTextView textViewWeek = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeek == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentCalendarTypeBinding((LinearLayout) rootView, binding_layoutButtons,
          textTitle, textViewMonth, textViewWeek);
    }
    // Example: if the layout has textViewMonth but no textViewWeek, id is R.id.textViewWeek and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
