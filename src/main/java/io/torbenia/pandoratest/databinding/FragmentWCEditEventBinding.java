/*
 * Holds typed references to the views of the fragment_w_c_edit_event layout, whose root is a
 * NestedScrollView. inflate produces the view tree and calls bind. bind finds the four required
 * children by id and returns an instance only if all exist, otherwise it throws naming the first
 * one missing.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;
import io.torbenia.pandoratest.ui.view.TipView;

public final class FragmentWCEditEventBinding implements ViewBinding {
  /**
   * Returned by getRoot with its NestedScrollView type preserved.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final HorizontalItemView itemViewDate;

  @NonNull
  public final TextView textViewEventType;

  @NonNull
  public final TipView tipView;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private FragmentWCEditEventBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editTextComment, @NonNull HorizontalItemView itemViewDate,
      @NonNull TextView textViewEventType, @NonNull TipView tipView) {
    this.rootView = rootView;
    this.editTextComment = editTextComment;
    this.itemViewDate = itemViewDate;
    this.textViewEventType = textViewEventType;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWCEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWCEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; addView below handles a
    // requested attach.
    View root = inflater.inflate(R.layout.fragment_w_c_edit_event, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWCEditEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets the break report the missing view. If editTextComment is
    // found but itemViewDate is not, id is R.id.itemViewDate, and textViewEventType and tipView
    // are never looked up.
    missingId: {
      id = R.id.editTextComment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.itemViewDate;
      HorizontalItemView itemViewDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDate == null) {
        break missingId;
      }

      id = R.id.textViewEventType;
      TextView textViewEventType = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventType == null) {
        break missingId;
      }

      id = R.id.tipView;
      TipView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a NestedScrollView.
      return new FragmentWCEditEventBinding((NestedScrollView) rootView, editTextComment,
          itemViewDate, textViewEventType, tipView);
    }
    // Only a break reaches here; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
