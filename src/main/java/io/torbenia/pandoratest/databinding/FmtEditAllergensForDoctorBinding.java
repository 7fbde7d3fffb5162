/*
 * Binds the fmt_edit_allergens_for_doctor layout: a NestedScrollView root holding an add control,
 * a RecyclerView and an add-label text. The inflate overloads create the view tree, and bind
 * resolves the three ids in that order. The binding is constructed only when all three exist.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FmtEditAllergensForDoctorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as LinearLayout, so callers get only LinearLayout and View members without a cast.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textAdd;

  private FmtEditAllergensForDoctorBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnAdd, @NonNull RecyclerView recyclerView,
      @NonNull TextView textAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.textAdd = textAdd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtEditAllergensForDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtEditAllergensForDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fmt_edit_allergens_for_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtEditAllergensForDoctorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textAdd;
      TextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FmtEditAllergensForDoctorBinding((NestedScrollView) rootView, btnAdd, recyclerView,
          textAdd);
    }
    // If btnAdd is missing, the recyclerView and textAdd lookups never run and id is R.id.btnAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
