/*
 * Binds fragment_online_doc_edit_complication, whose NestedScrollView root holds six named
 * children of mixed types: a ConstraintLayout, an EditText, a HorizontalItemView and three
 * TextViews. bind checks them in field order and returns a binding only when all six are found;
 * otherwise it throws with the first missing id. Callers then read and change these views directly
 * through the public fields.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

public final class FragmentOnlineDocEditComplicationBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * layoutKind and the three TextViews are each looked up from the root, so each must exist
   * somewhere below it for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout layoutKind;

  /**
   * Typed as EditText, so callers can read the entered text without a cast.
   */
  @NonNull
  public final EditText viewComment;

  @NonNull
  public final HorizontalItemView viewDate;

  @NonNull
  public final TextView viewKind;

  @NonNull
  public final TextView viewNoKind;

  @NonNull
  public final TextView viewTtlKind;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private FragmentOnlineDocEditComplicationBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout layoutKind, @NonNull EditText viewComment,
      @NonNull HorizontalItemView viewDate, @NonNull TextView viewKind, @NonNull TextView viewNoKind,
      @NonNull TextView viewTtlKind) {
    this.rootView = rootView;
    this.layoutKind = layoutKind;
    this.viewComment = viewComment;
    this.viewDate = viewDate;
    this.viewKind = viewKind;
    this.viewNoKind = viewNoKind;
    this.viewTtlKind = viewTtlKind;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocEditComplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocEditComplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflation; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_online_doc_edit_complication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocEditComplicationBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for, so the error path can report it after a break.
    int id;
    missingId: {
      id = R.id.layoutKind;
      ConstraintLayout layoutKind = ViewBindings.findChildViewById(rootView, id);
      if (layoutKind == null) {
        break missingId;
      }

      id = R.id.viewComment;
      EditText viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      id = R.id.viewDate;
      // The HorizontalItemView type comes only from the variable this call assigns to. A different
      // view type under this id fails with ClassCastException here, not with the missing-view
      // message.
      HorizontalItemView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.viewKind;
      TextView viewKind = ViewBindings.findChildViewById(rootView, id);
      if (viewKind == null) {
        break missingId;
      }

      id = R.id.viewNoKind;
      TextView viewNoKind = ViewBindings.findChildViewById(rootView, id);
      if (viewNoKind == null) {
        break missingId;
      }

      id = R.id.viewTtlKind;
      TextView viewTtlKind = ViewBindings.findChildViewById(rootView, id);
      if (viewTtlKind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentOnlineDocEditComplicationBinding((NestedScrollView) rootView, layoutKind,
          viewComment, viewDate, viewKind, viewNoKind, viewTtlKind);
    }
    // Example: with viewNoKind absent, the first four lookups pass, the fifth breaks, and the
    // message names R.id.viewNoKind; viewTtlKind is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
