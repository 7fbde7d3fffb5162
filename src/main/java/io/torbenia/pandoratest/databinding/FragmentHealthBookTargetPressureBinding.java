/*
 * Binds fragment_health_book_target_pressure: a LinearLayout root with two HorizontalItemViews,
 * itemDiastolic and itemSystolic. inflate builds the tree from the layout and calls bind. bind
 * finds itemDiastolic first and then itemSystolic, throwing a NullPointerException that names the
 * first missing one. The binding is returned only when both children are present.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

/**
 * Holds the views of R.layout.fragment_health_book_target_pressure.
 */
public final class FragmentHealthBookTargetPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalItemView itemDiastolic;

  @NonNull
  public final HorizontalItemView itemSystolic;

  private FragmentHealthBookTargetPressureBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalItemView itemDiastolic, @NonNull HorizontalItemView itemSystolic) {
    this.rootView = rootView;
    this.itemDiastolic = itemDiastolic;
    this.itemSystolic = itemSystolic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBookTargetPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBookTargetPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_health_book_target_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBookTargetPressureBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on a null lookup skips the return and leads to the exception,
    // with id naming the failed lookup.
    missingId: {
      id = R.id.itemDiastolic;
      // A view with this id but a different class throws ClassCastException on assignment instead
      // of producing null.
      HorizontalItemView itemDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (itemDiastolic == null) {
        break missingId;
      }

      id = R.id.itemSystolic;
      HorizontalItemView itemSystolic = ViewBindings.findChildViewById(rootView, id);
      if (itemSystolic == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only after both children were found.
      return new FragmentHealthBookTargetPressureBinding((LinearLayout) rootView, itemDiastolic,
          itemSystolic);
    }
    // e.g. a tree without itemSystolic yields "Missing required view with ID:
    // <package>:id/itemSystolic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
