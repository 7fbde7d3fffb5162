/*
 * Exposes the icon, level text and name text of the li_pregnancy_screening_item layout as final
 * fields of one holder, with a ConstraintLayout as root. inflate creates the view tree, and bind
 * resolves the three children by id in a fixed order. The holder is built only when all three are
 * present; otherwise bind throws with the resource name of the first child it could not find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiPregnancyScreeningItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewLevel;

  @NonNull
  public final TextView viewName;

  private LiPregnancyScreeningItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewIcon, @NonNull TextView viewLevel, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.viewIcon = viewIcon;
    this.viewLevel = viewLevel;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPregnancyScreeningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPregnancyScreeningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout params
    // while the method still returns the layout's own root. attachToParent true needs a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.li_pregnancy_screening_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPregnancyScreeningItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // The block is left at the first null lookup. For example, with viewLevel absent, id stays
    // R.id.viewLevel and viewName is never searched.
    missingId: {
      id = R.id.viewIcon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.viewLevel;
      TextView viewLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException even though every child was found.
      return new LiPregnancyScreeningItemBinding((ConstraintLayout) rootView, viewIcon, viewLevel,
          viewName);
    }
    // For example: "Missing required view with ID: io.torbenia.pandoratest:id/viewLevel".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException rather than returning null, matching the
    // NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
