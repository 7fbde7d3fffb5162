/*
 * Inflates the fragment_oncology_report layout, or adopts an existing view, and binds a
 * ConstraintLayout root to seven CheckedTextView options, a plain View and a TextView. inflate
 * creates the root and hands it to bind. bind resolves each child by id in alphabetical order and
 * passes them positionally to the private constructor. The first id that cannot be found stops
 * binding with a NullPointerException naming it, so a returned binding never holds a null field.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOncologyReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CheckedTextView keeps its own checked state, readable with isChecked and changeable with
   * setChecked, so the selection state lives in these views.
   */
  @NonNull
  public final CheckedTextView viewFirstDay;

  @NonNull
  public final CheckedTextView viewLast30;

  @NonNull
  public final CheckedTextView viewLast60;

  @NonNull
  public final CheckedTextView viewLast90;

  @NonNull
  public final CheckedTextView viewLastMenstruationDay;

  /**
   * Declared as a plain View, so any view class under this id satisfies the binding without a
   * ClassCastException.
   */
  @NonNull
  public final View viewShadow;

  @NonNull
  public final TextView viewShare;

  @NonNull
  public final CheckedTextView viewToday;

  @NonNull
  public final CheckedTextView viewYesterday;

  /**
   * Seven parameters share the CheckedTextView type, and only their position maps them to fields.
   * Reordering arguments in bind compiles but attaches, for instance, viewLast30's view to the
   * viewLast60 field.
   */
  private FragmentOncologyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView viewFirstDay, @NonNull CheckedTextView viewLast30,
      @NonNull CheckedTextView viewLast60, @NonNull CheckedTextView viewLast90,
      @NonNull CheckedTextView viewLastMenstruationDay, @NonNull View viewShadow,
      @NonNull TextView viewShare, @NonNull CheckedTextView viewToday,
      @NonNull CheckedTextView viewYesterday) {
    this.rootView = rootView;
    this.viewFirstDay = viewFirstDay;
    this.viewLast30 = viewLast30;
    this.viewLast60 = viewLast60;
    this.viewLast90 = viewLast90;
    this.viewLastMenstruationDay = viewLastMenstruationDay;
    this.viewShadow = viewShadow;
    this.viewShare = viewShare;
    this.viewToday = viewToday;
    this.viewYesterday = viewYesterday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncologyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOncologyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation instead of by the inflater, so the binding always
    // wraps the layout's own ConstraintLayout. Requesting attachment with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_oncology_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncologyReportBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error message: with viewShare and viewToday both absent, the block
    // exits at viewShare, since it comes first alphabetically, and viewToday is never checked.
    missingId: {
      id = R.id.viewFirstDay;
      // findChildViewById looks only at rootView's descendants. A child found under this id but of
      // another class throws ClassCastException on assignment.
      CheckedTextView viewFirstDay = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstDay == null) {
        break missingId;
      }

      id = R.id.viewLast30;
      CheckedTextView viewLast30 = ViewBindings.findChildViewById(rootView, id);
      if (viewLast30 == null) {
        break missingId;
      }

      id = R.id.viewLast60;
      CheckedTextView viewLast60 = ViewBindings.findChildViewById(rootView, id);
      if (viewLast60 == null) {
        break missingId;
      }

      id = R.id.viewLast90;
      CheckedTextView viewLast90 = ViewBindings.findChildViewById(rootView, id);
      if (viewLast90 == null) {
        break missingId;
      }

      id = R.id.viewLastMenstruationDay;
      CheckedTextView viewLastMenstruationDay = ViewBindings.findChildViewById(rootView, id);
      if (viewLastMenstruationDay == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      // Any found view is accepted here because the declared type is View.
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.viewShare;
      TextView viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = R.id.viewToday;
      CheckedTextView viewToday = ViewBindings.findChildViewById(rootView, id);
      if (viewToday == null) {
        break missingId;
      }

      id = R.id.viewYesterday;
      CheckedTextView viewYesterday = ViewBindings.findChildViewById(rootView, id);
      if (viewYesterday == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is reached only after all nine children were
      // found.
      return new FragmentOncologyReportBinding((ConstraintLayout) rootView, viewFirstDay,
          viewLast30, viewLast60, viewLast90, viewLastMenstruationDay, viewShadow, viewShare,
          viewToday, viewYesterday);
    }
    // Converts the id of the failed lookup into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
