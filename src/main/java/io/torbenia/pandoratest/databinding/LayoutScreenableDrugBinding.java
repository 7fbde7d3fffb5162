/*
 * Gives typed access to the views of the layout_screenable_drug layout, which inflate adds
 * directly into a parent the caller supplies. bind finds fifteen required views below the root in
 * a fixed order and throws on the first missing one. One of them, layoutIcons, is not kept as a
 * plain view but is wrapped in a LayoutScreeningIconsBinding, so its ten icon views must be
 * present as well. The root is stored as a plain View and never cast.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.torbenia.pandoratest.R;

public final class LayoutScreenableDrugBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnCourse;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final RelativeLayout layoutDrug;

  @NonNull
  public final LinearLayout layoutEditDelete;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final LayoutScreeningIconsBinding layoutIcons;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView textMeta;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ImageView viewWarning;

  private LayoutScreenableDrugBinding(@NonNull View rootView, @NonNull ImageView btnCourse,
      @NonNull ImageView btnDelete, @NonNull ImageView btnRemove, @NonNull View clickBlocker,
      @NonNull View divider, @NonNull ImageView iconType, @NonNull LinearLayout layoutDetails,
      @NonNull RelativeLayout layoutDrug, @NonNull LinearLayout layoutEditDelete,
      @NonNull FrameLayout layoutIcon, @NonNull LayoutScreeningIconsBinding layoutIcons,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView textMeta,
      @NonNull TextView textName, @NonNull ImageView viewWarning) {
    this.rootView = rootView;
    this.btnCourse = btnCourse;
    this.btnDelete = btnDelete;
    this.btnRemove = btnRemove;
    this.clickBlocker = clickBlocker;
    this.divider = divider;
    this.iconType = iconType;
    this.layoutDetails = layoutDetails;
    this.layoutDrug = layoutDrug;
    this.layoutEditDelete = layoutEditDelete;
    this.layoutIcon = layoutIcon;
    this.layoutIcons = layoutIcons;
    this.swipeRevealLayout = swipeRevealLayout;
    this.textMeta = textMeta;
    this.textName = textName;
    this.viewWarning = viewWarning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenableDrugBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A container to merge into is required, so a null parent stops here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the layout's children to parent, so bind is handed
    // the parent and the binding's root is the caller's container.
    inflater.inflate(R.layout.layout_screenable_drug, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutScreenableDrugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break exits this block with id set to the id just searched for, so the code after it
    // can report which required view was absent. For example, a missing textMeta leaves id equal
    // to R.id.textMeta after the twelve earlier lookups have succeeded.
    missingId: {
      id = R.id.btnCourse;
      ImageView btnCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnCourse == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.clickBlocker;
      // clickBlocker and divider are taken as plain View, so a view of any class with these ids is
      // accepted.
      View clickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconType;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutDrug;
      RelativeLayout layoutDrug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrug == null) {
        break missingId;
      }

      id = R.id.layoutEditDelete;
      LinearLayout layoutEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditDelete == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      FrameLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layoutIcons;
      // Looked up as a plain View because it is passed to the nested binding rather than stored
      // directly.
      View layoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcons == null) {
        break missingId;
      }
      // The nested bind performs its own ten lookups under layoutIcons. If one of them fails, it
      // throws its own exception naming that id, and that exception leaves this method directly
      // rather than through the break.
      LayoutScreeningIconsBinding binding_layoutIcons = LayoutScreeningIconsBinding.bind(layoutIcons);

      id = R.id.swipeRevealLayout;
      // The inferred type means the view with this id must be a SwipeRevealLayout or a subclass of
      // it.
      SwipeRevealLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.textMeta;
      TextView textMeta = ViewBindings.findChildViewById(rootView, id);
      if (textMeta == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.viewWarning;
      ImageView viewWarning = ViewBindings.findChildViewById(rootView, id);
      if (viewWarning == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the plain View return type of getRoot.
      return new LayoutScreenableDrugBinding(rootView, btnCourse, btnDelete, btnRemove, clickBlocker,
          divider, iconType, layoutDetails, layoutDrug, layoutEditDelete, layoutIcon,
          binding_layoutIcons, swipeRevealLayout, textMeta, textName, viewWarning);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
