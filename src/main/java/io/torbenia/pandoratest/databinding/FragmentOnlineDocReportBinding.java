/*
 * Binds fragment_online_doc_report, a ConstraintLayout root holding a share TextView, seven
 * CheckedTextView options and a plain View. inflate builds the tree and hands it to bind. bind
 * looks up the nine children in field order and throws on the first missing id, so a returned
 * binding has every field set. The binding only finds views; it sets no checked state and attaches
 * no listeners.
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

public final class FragmentOnlineDocReportBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewShare;

  /**
   * Each CheckedTextView keeps its own checked state. This binding does not link them, so making
   * them behave as a single choice is up to the code that uses it.
   */
  @NonNull
  public final CheckedTextView viewLast30;

  @NonNull
  public final CheckedTextView viewLast60;

  @NonNull
  public final CheckedTextView viewLast90;

  @NonNull
  public final CheckedTextView viewLastMenstruationDay;

  @NonNull
  public final CheckedTextView viewOpeningDay;

  /**
   * Typed as plain View, so any View subclass in the layout satisfies the lookup under this id.
   */
  @NonNull
  public final View viewShadow;

  @NonNull
  public final CheckedTextView viewToday;

  @NonNull
  public final CheckedTextView viewYesterday;

  private FragmentOnlineDocReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewShare, @NonNull CheckedTextView viewLast30,
      @NonNull CheckedTextView viewLast60, @NonNull CheckedTextView viewLast90,
      @NonNull CheckedTextView viewLastMenstruationDay, @NonNull CheckedTextView viewOpeningDay,
      @NonNull View viewShadow, @NonNull CheckedTextView viewToday,
      @NonNull CheckedTextView viewYesterday) {
    this.rootView = rootView;
    this.textViewShare = textViewShare;
    this.viewLast30 = viewLast30;
    this.viewLast60 = viewLast60;
    this.viewLast90 = viewLast90;
    this.viewLastMenstruationDay = viewLastMenstruationDay;
    this.viewOpeningDay = viewOpeningDay;
    this.viewShadow = viewShadow;
    this.viewToday = viewToday;
    this.viewYesterday = viewYesterday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout itself rather than parent.
    // Attaching happens below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_online_doc_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocReportBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break the exception can report the exact
    // view that was absent.
    int id;
    missingId: {
      id = R.id.textViewShare;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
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

      id = R.id.viewOpeningDay;
      CheckedTextView viewOpeningDay = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningDay == null) {
        break missingId;
      }

      // The shadow view is required like the others, so deleting it from the layout makes bind
      // throw.
      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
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

      // Reached only when all nine lookups returned non-null. The cast requires the layout root to
      // be a ConstraintLayout.
      return new FragmentOnlineDocReportBinding((ConstraintLayout) rootView, textViewShare,
          viewLast30, viewLast60, viewLast90, viewLastMenstruationDay, viewOpeningDay, viewShadow,
          viewToday, viewYesterday);
    }
    // Example: if viewLast30 and viewLast60 resolve but viewLast90 does not, id holds
    // R.id.viewLast90 and the message ends in id/viewLast90.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
