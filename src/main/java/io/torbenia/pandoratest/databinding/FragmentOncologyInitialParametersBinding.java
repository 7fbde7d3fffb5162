/*
 * Inflates the fragment_oncology_initial_parameters layout, or adopts a given view, and exposes
 * three EditText fields under a NestedScrollView root. The path is inflate, then bind, then the
 * private constructor. bind checks viewHeight, viewPressure and viewWeight in that order and
 * reports the first one absent as a NullPointerException. Callers read and write values through
 * the EditText instances directly.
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

public final class FragmentOncologyInitialParametersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText viewHeight;

  @NonNull
  public final EditText viewPressure;

  @NonNull
  public final EditText viewWeight;

  private FragmentOncologyInitialParametersBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText viewHeight, @NonNull EditText viewPressure, @NonNull EditText viewWeight) {
    this.rootView = rootView;
    this.viewHeight = viewHeight;
    this.viewPressure = viewPressure;
    this.viewWeight = viewWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncologyInitialParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOncologyInitialParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added manually, so the binding's root is the layout's own
    // NestedScrollView. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_oncology_initial_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncologyInitialParametersBinding bind(@NonNull View rootView) {
    int id;
    // If viewPressure and viewWeight are both absent, the block exits after the viewPressure
    // check, and only that id appears in the message.
    missingId: {
      id = R.id.viewHeight;
      EditText viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      id = R.id.viewPressure;
      EditText viewPressure = ViewBindings.findChildViewById(rootView, id);
      if (viewPressure == null) {
        break missingId;
      }

      id = R.id.viewWeight;
      EditText viewWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewWeight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a NestedScrollView, even though
      // all three inputs were found.
      return new FragmentOncologyInitialParametersBinding((NestedScrollView) rootView, viewHeight,
          viewPressure, viewWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
