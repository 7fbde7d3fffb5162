/*
 * Binds the periodicity choice dialog: a title, five CheckedTextView options and an included
 * OK/Cancel button row under a LinearLayout root. inflate creates
 * R.layout.fragment_event_periodicity and hands its root to bind. bind resolves each view by id
 * and constructs the binding only when all seven are present. No check state is read or set here;
 * that is left entirely to the code holding the binding.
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

public final class FragmentEventPeriodicityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed binding of the included button layout, created in bind from the View found under
   * R.id.layoutButtons.
   */
  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final CheckedTextView textViewAnnually;

  @NonNull
  public final CheckedTextView textViewDaily;

  @NonNull
  public final CheckedTextView textViewDaysOfWeek;

  @NonNull
  public final CheckedTextView textViewMonthly;

  @NonNull
  public final CheckedTextView textViewOnce;

  /**
   * Private, so bind is the only source of instances and every field is non-null once construction
   * finishes.
   */
  private FragmentEventPeriodicityBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull TextView textTitle,
      @NonNull CheckedTextView textViewAnnually, @NonNull CheckedTextView textViewDaily,
      @NonNull CheckedTextView textViewDaysOfWeek, @NonNull CheckedTextView textViewMonthly,
      @NonNull CheckedTextView textViewOnce) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.textTitle = textTitle;
    this.textViewAnnually = textViewAnnually;
    this.textViewDaily = textViewDaily;
    this.textViewDaysOfWeek = textViewDaysOfWeek;
    this.textViewMonthly = textViewMonthly;
    this.textViewOnce = textViewOnce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventPeriodicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventPeriodicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes layout params; attaching is false so the inflater returns
    // this layout's root, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_event_periodicity, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id is reported: with both textViewDaily and textViewOnce
   * absent, textViewDaily is named, since it is checked first.
   */
  @NonNull
  public static FragmentEventPeriodicityBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still in id.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      // findChildViewById looks only below rootView and yields null when no view carries the id,
      // which triggers the break with id still set.
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding, so layoutButtons gives typed access
      // to the dialog's buttons.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewAnnually;
      // The lookup's result is cast to CheckedTextView at this assignment, so a view of another
      // class under this id throws ClassCastException rather than reaching the null check.
      CheckedTextView textViewAnnually = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnnually == null) {
        break missingId;
      }

      id = R.id.textViewDaily;
      CheckedTextView textViewDaily = ViewBindings.findChildViewById(rootView, id);
      if (textViewDaily == null) {
        break missingId;
      }

      id = R.id.textViewDaysOfWeek;
      CheckedTextView textViewDaysOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (textViewDaysOfWeek == null) {
        break missingId;
      }

      id = R.id.textViewMonthly;
      CheckedTextView textViewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonthly == null) {
        break missingId;
      }

      id = R.id.textViewOnce;
      CheckedTextView textViewOnce = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnce == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FragmentEventPeriodicityBinding((LinearLayout) rootView, binding_layoutButtons,
          textTitle, textViewAnnually, textViewDaily, textViewDaysOfWeek, textViewMonthly,
          textViewOnce);
    }
    // Converts the failing id into its package:type/entry resource name, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
