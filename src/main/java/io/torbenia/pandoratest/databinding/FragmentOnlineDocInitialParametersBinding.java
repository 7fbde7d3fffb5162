/*
 * Gives typed access to the fragment_online_doc_initial_parameters layout: a NestedScrollView
 * holding three edit fields for height, pressure and weight. inflate builds the tree and passes it
 * to bind. bind looks the fields up in that order and creates the instance only when all three
 * exist. Otherwise it throws a NullPointerException naming the first missing one.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocInitialParametersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editTextHeight;

  @NonNull
  public final EditText editTextPressure;

  @NonNull
  public final EditText editTextWeight;

  /**
   * Constructor parameter order is height, pressure, weight, and bind passes its values in that
   * same order.
   */
  private FragmentOnlineDocInitialParametersBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editTextHeight, @NonNull EditText editTextPressure,
      @NonNull EditText editTextWeight) {
    this.rootView = rootView;
    this.editTextHeight = editTextHeight;
    this.editTextPressure = editTextPressure;
    this.editTextWeight = editTextWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocInitialParametersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocInitialParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated NestedScrollView is returned and passed to bind, even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_online_doc_initial_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocInitialParametersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // If the pressure field is missing, id is R.id.editTextPressure at the break, and the weight
    // field is never searched.
    missingId: {
      id = R.id.editTextHeight;
      EditText editTextHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextHeight == null) {
        break missingId;
      }

      id = R.id.editTextPressure;
      EditText editTextPressure = ViewBindings.findChildViewById(rootView, id);
      if (editTextPressure == null) {
        break missingId;
      }

      id = R.id.editTextWeight;
      EditText editTextWeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextWeight == null) {
        break missingId;
      }

      // Runs only after all three fields are found. A root that is not a NestedScrollView throws
      // ClassCastException here.
      return new FragmentOnlineDocInitialParametersBinding((NestedScrollView) rootView,
          editTextHeight, editTextPressure, editTextWeight);
    }
    // The message names the id, for example io.torbenia.pandoratest:id/editTextWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
