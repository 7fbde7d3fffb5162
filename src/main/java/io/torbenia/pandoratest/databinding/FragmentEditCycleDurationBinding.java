/*
 * Wraps the fragment_edit_cycle_duration layout, whose LinearLayout root must contain one EditText
 * with id editTextDays. inflate builds the tree and defers to bind, which either returns the
 * binding or throws naming the missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentEditCycleDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextDays;

  private FragmentEditCycleDurationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextDays) {
    this.rootView = rootView;
    this.editTextDays = editTextDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCycleDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCycleDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_edit_cycle_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCycleDurationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.editTextDays;
      EditText editTextDays = ViewBindings.findChildViewById(rootView, id);
      if (editTextDays == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentEditCycleDurationBinding((LinearLayout) rootView, editTextDays);
    }
    // editTextDays is the only lookup, so this message always ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
