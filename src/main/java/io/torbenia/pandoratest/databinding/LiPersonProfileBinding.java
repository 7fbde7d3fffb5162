/*
 * Binds the li_person_profile layout, a SwipeRevealLayout root from the swipereveallayout library.
 * Its required children are two ImageViews, two LinearLayouts and a TextView. inflate builds the
 * views from the layout resource and passes the root to bind, which looks each child up by id in a
 * fixed order and stops at the first one missing. The swipeRevealLayout field is the root itself,
 * so it and getRoot return the same object.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.torbenia.pandoratest.R;

public final class LiPersonProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout layoutEditDelete;

  @NonNull
  public final LinearLayout layoutSurface;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  private LiPersonProfileBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull LinearLayout layoutEditDelete, @NonNull LinearLayout layoutSurface,
      @NonNull TextView profileName, @NonNull SwipeRevealLayout swipeRevealLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.layoutEditDelete = layoutEditDelete;
    this.layoutSurface = layoutSurface;
    this.profileName = profileName;
    this.swipeRevealLayout = swipeRevealLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPersonProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPersonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes parent's layout params but is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.li_person_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPersonProfileBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Lookups follow btnDelete, btnEdit, layoutEditDelete, layoutSurface, then profileName. For
    // example, if btnEdit is missing, id equals R.id.btnEdit at the break, and layoutEditDelete
    // onward are never searched.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layoutEditDelete;
      LinearLayout layoutEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditDelete == null) {
        break missingId;
      }

      id = R.id.layoutSurface;
      LinearLayout layoutSurface = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurface == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // Taken from the root cast once every lookup has succeeded, with no id of its own to check.
      // A root of another type throws ClassCastException here.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      return new LiPersonProfileBinding((SwipeRevealLayout) rootView, btnDelete, btnEdit,
          layoutEditDelete, layoutSurface, profileName, swipeRevealLayout);
    }
    // The failing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
