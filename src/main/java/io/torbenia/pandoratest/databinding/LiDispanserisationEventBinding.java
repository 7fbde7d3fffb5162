/*
 * Binds R.layout.li_dispanserisation_event, whose LinearLayout root holds one required text view,
 * textViewTitle. inflate builds the tree and calls bind, which resolves that view by id or throws
 * with its resource name.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiDispanserisationEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  private LiDispanserisationEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDispanserisationEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDispanserisationEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so only layout params come from parent. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.li_dispanserisation_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDispanserisationEventBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, its id is reported.
    int id;
    // The block has one lookup, so a break here always leaves id equal to R.id.textViewTitle for
    // the message below.
    missingId: {
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other type throws ClassCastException at this
      // cast.
      return new LiDispanserisationEventBinding((LinearLayout) rootView, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding, so a returned binding never holds a null
    // textViewTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
