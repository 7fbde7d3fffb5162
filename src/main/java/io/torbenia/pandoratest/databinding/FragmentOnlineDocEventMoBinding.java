/*
 * Gives typed access to the fragment_online_doc_event_mo layout, whose root is a ConstraintLayout
 * holding an edit field, a list and three text views. inflate creates the tree and passes it to
 * bind. bind looks up each child by id, stops at the first one that is missing, and otherwise
 * builds the instance through the private constructor, so every public field is non-null once an
 * instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocEventMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after all five children have been found. The references are final and
   * are never reassigned.
   */
  private FragmentOnlineDocEventMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCancel, @NonNull TextView textViewOk,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.textViewCancel = textViewCancel;
    this.textViewOk = textViewOk;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocEventMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocEventMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is what bind receives. The parent still
    // supplies layout parameters when it is given.
    View root = inflater.inflate(R.layout.fragment_online_doc_event_mo, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, before any binding is
    // made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocEventMoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run in the order editText, recyclerView, textViewCancel, textViewOk, textViewTitle.
    // If both textViewOk and textViewTitle are absent, only textViewOk is reported.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // every child lookup succeeded.
      return new FragmentOnlineDocEventMoBinding((ConstraintLayout) rootView, editText, recyclerView,
          textViewCancel, textViewOk, textViewTitle);
    }
    // The message names the id resource, for example io.torbenia.pandoratest:id/editText.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name of the last id assigned
    // before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
