/*
 * Wraps the fmt_health_book_target layout, a LinearLayout holding three HorizontalItemView rows.
 * Inflation passes the root to bind, which resolves the rows in field order. It builds the binding
 * only when all three exist, and otherwise throws a NullPointerException naming the first one
 * missing.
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

public final class FmtHealthBookTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalItemView itemDiastolic;

  @NonNull
  public final HorizontalItemView itemSystolic;

  @NonNull
  public final HorizontalItemView itemValue;

  /**
   * Fields are assigned once here and never change, so a binding points at the same views for its
   * whole life.
   */
  private FmtHealthBookTargetBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalItemView itemDiastolic, @NonNull HorizontalItemView itemSystolic,
      @NonNull HorizontalItemView itemValue) {
    this.rootView = rootView;
    this.itemDiastolic = itemDiastolic;
    this.itemSystolic = itemSystolic;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtHealthBookTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtHealthBookTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_health_book_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs on the inflated root whether it is attached or not, so both inflate
    // overloads fail the same way on a malformed layout.
    return bind(root);
  }

  @NonNull
  public static FmtHealthBookTargetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump to one shared error path. Normal completion
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.itemDiastolic;
      HorizontalItemView itemDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (itemDiastolic == null) {
        break missingId;
      }

      id = R.id.itemSystolic;
      HorizontalItemView itemSystolic = ViewBindings.findChildViewById(rootView, id);
      if (itemSystolic == null) {
        break missingId;
      }

      id = R.id.itemValue;
      HorizontalItemView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top element is of
      // another type.
      return new FmtHealthBookTargetBinding((LinearLayout) rootView, itemDiastolic, itemSystolic,
          itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
