/*
 * Inflates or wraps the fragment_recipe_details layout and exposes a NestedScrollView root, its
 * containers, six ItemView children and a nested LiDrugBinding for an included drug layout. The
 * inflate overloads hand the root to bind, which is the only caller of the private constructor.
 * bind takes content directly from the root, then checks each remaining ID in turn and throws
 * naming the first one it cannot find. Only after every plain lookup has passed does bind wrap the
 * included view in its own binding.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentRecipeDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * content and rootView refer to the same object, because bind assigns both from the passed root
   * view.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FrameLayout drugLayout;

  @NonNull
  public final LinearLayout drugStoreLayout;

  @NonNull
  public final ItemView itemDose;

  @NonNull
  public final ItemView itemDrugStoreAddress;

  @NonNull
  public final ItemView itemDrugStoreName;

  @NonNull
  public final ItemView itemEndDate;

  @NonNull
  public final ItemView itemNumber;

  @NonNull
  public final ItemView itemQuantity;

  @NonNull
  public final LinearLayout layoutDetails;

  /**
   * This field holds a binding for the included layout rather than a View. Its children are
   * reached through LiDrugBinding's own fields.
   */
  @NonNull
  public final LiDrugBinding layoutDrugDetails;

  /**
   * The parameter order must match the call in bind. Six consecutive ItemView parameters mean a
   * swapped pair would still compile while assigning the wrong views.
   */
  private FragmentRecipeDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView content, @NonNull FrameLayout drugLayout,
      @NonNull LinearLayout drugStoreLayout, @NonNull ItemView itemDose,
      @NonNull ItemView itemDrugStoreAddress, @NonNull ItemView itemDrugStoreName,
      @NonNull ItemView itemEndDate, @NonNull ItemView itemNumber, @NonNull ItemView itemQuantity,
      @NonNull LinearLayout layoutDetails, @NonNull LiDrugBinding layoutDrugDetails) {
    this.rootView = rootView;
    this.content = content;
    this.drugLayout = drugLayout;
    this.drugStoreLayout = drugStoreLayout;
    this.itemDose = itemDose;
    this.itemDrugStoreAddress = itemDrugStoreAddress;
    this.itemDrugStoreName = itemDrugStoreName;
    this.itemEndDate = itemEndDate;
    this.itemNumber = itemNumber;
    this.itemQuantity = itemQuantity;
    this.layoutDetails = layoutDetails;
    this.layoutDrugDetails = layoutDrugDetails;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The addView below does the attaching when attachToParent
    // is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_recipe_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is cast rather than looked up, so content needs no null check and never
      // sets id. A root that is not a NestedScrollView throws ClassCastException here, before any
      // child is searched.
      NestedScrollView content = (NestedScrollView) rootView;

      // From here each lookup stores its ID in id before searching. For example, if both itemDose
      // and itemEndDate are absent, drugLayout and drugStoreLayout pass, itemDose fails, and the
      // message names itemDose.
      id = R.id.drugLayout;
      FrameLayout drugLayout = ViewBindings.findChildViewById(rootView, id);
      if (drugLayout == null) {
        break missingId;
      }

      id = R.id.drugStoreLayout;
      LinearLayout drugStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (drugStoreLayout == null) {
        break missingId;
      }

      id = R.id.itemDose;
      ItemView itemDose = ViewBindings.findChildViewById(rootView, id);
      if (itemDose == null) {
        break missingId;
      }

      id = R.id.itemDrugStoreAddress;
      ItemView itemDrugStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemDrugStoreAddress == null) {
        break missingId;
      }

      id = R.id.itemDrugStoreName;
      ItemView itemDrugStoreName = ViewBindings.findChildViewById(rootView, id);
      if (itemDrugStoreName == null) {
        break missingId;
      }

      id = R.id.itemEndDate;
      ItemView itemEndDate = ViewBindings.findChildViewById(rootView, id);
      if (itemEndDate == null) {
        break missingId;
      }

      id = R.id.itemNumber;
      ItemView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.itemQuantity;
      ItemView itemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantity == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutDrugDetails;
      // The included layout is found as a plain View, so its null check only confirms that a view
      // with this ID exists under the root.
      View layoutDrugDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrugDetails == null) {
        break missingId;
      }
      // Wrapping happens after every other lookup has passed, so an exception thrown by
      // LiDrugBinding.bind propagates from here rather than going through the absent-ID path
      // below.
      LiDrugBinding binding_layoutDrugDetails = LiDrugBinding.bind(layoutDrugDetails);

      return new FragmentRecipeDetailsBinding((NestedScrollView) rootView, content, drugLayout,
          drugStoreLayout, itemDose, itemDrugStoreAddress, itemDrugStoreName, itemEndDate,
          itemNumber, itemQuantity, layoutDetails, binding_layoutDrugDetails);
    }
    // id still holds the ID of the lookup that returned null, and its resource name in
    // package:type/entry form is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
