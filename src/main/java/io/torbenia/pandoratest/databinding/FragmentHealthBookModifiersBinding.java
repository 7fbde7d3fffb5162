/*
 * Binds fragment_health_book_modifiers: a ConstraintLayout root with checkedLeftHand and
 * checkedRightHand, both CheckedTextViews, and textViewCancel and textViewOk, both TextViews.
 * inflate builds the tree from the layout and hands it to bind. bind looks up the four children by
 * id, left before right and cancel before ok, and throws a NullPointerException naming the first
 * one absent. The constructor is private, so bind is the only path to a binding.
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

/**
 * Holds the views of R.layout.fragment_health_book_modifiers.
 */
public final class FragmentHealthBookModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView checkedLeftHand;

  @NonNull
  public final CheckedTextView checkedRightHand;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOk;

  private FragmentHealthBookModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView checkedLeftHand, @NonNull CheckedTextView checkedRightHand,
      @NonNull TextView textViewCancel, @NonNull TextView textViewOk) {
    this.rootView = rootView;
    this.checkedLeftHand = checkedLeftHand;
    this.checkedRightHand = checkedRightHand;
    this.textViewCancel = textViewCancel;
    this.textViewOk = textViewOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBookModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBookModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true, the addView below
    // attaches the root and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_health_book_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBookModifiersBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block; id then identifies that lookup for the
    // error message.
    missingId: {
      id = R.id.checkedLeftHand;
      // The result is cast to CheckedTextView; a plain TextView under this id throws
      // ClassCastException instead of breaking out.
      CheckedTextView checkedLeftHand = ViewBindings.findChildViewById(rootView, id);
      if (checkedLeftHand == null) {
        break missingId;
      }

      id = R.id.checkedRightHand;
      CheckedTextView checkedRightHand = ViewBindings.findChildViewById(rootView, id);
      if (checkedRightHand == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewOk == null) {
        break missingId;
      }

      // All four children exist at this point; the ConstraintLayout cast on the root is the last
      // check.
      return new FragmentHealthBookModifiersBinding((ConstraintLayout) rootView, checkedLeftHand,
          checkedRightHand, textViewCancel, textViewOk);
    }
    // e.g. with both checked views missing, id is R.id.checkedLeftHand, so the message names only
    // that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
