/*
 * Binds the places picker layout, whose root is a ConstraintLayout holding an input field, a list
 * and three text views. inflate creates R.layout.fragment_event_places and passes the root to
 * bind. bind finds each view by id and builds the binding only if all five exist. There is no
 * included layout here, so every lookup is stored directly with its view type.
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

public final class FragmentEventPlacesBinding implements ViewBinding {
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
   * Private constructor; bind is its only caller, so every stored reference was checked non-null
   * beforehand.
   */
  private FragmentEventPlacesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentEventPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the returned view is the layout's root, not the
    // parent; the explicit addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent view stops the search; if both recyclerView and textViewOk are absent,
   * recyclerView is reported because its check runs earlier.
   */
  @NonNull
  public static FragmentEventPlacesBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still in id.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is cast to RecyclerView here, so a view of another class registered under this
      // id throws ClassCastException instead of breaking out.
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

      // Reached only when all five views were found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentEventPlacesBinding((ConstraintLayout) rootView, editText, recyclerView,
          textViewCancel, textViewOk, textViewTitle);
    }
    // Turns the numeric id into its resource name so the exception names the view the inflated
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
