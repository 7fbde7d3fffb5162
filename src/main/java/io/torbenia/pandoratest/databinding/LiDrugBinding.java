/*
 * Holds typed references to the views of the li_drug layout: three image views and two text views
 * under a RelativeLayout root. Both inflate overloads create the tree and pass it to bind, which
 * looks up the five children by id in declaration order. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned holder has every field set.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiDrugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnInstructions;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final TextView textMeta;

  @NonNull
  public final TextView textName;

  private LiDrugBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnInstructions,
      @NonNull ImageView btnRemove, @NonNull ImageView iconType, @NonNull TextView textMeta,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.btnInstructions = btnInstructions;
    this.btnRemove = btnRemove;
    this.iconType = iconType;
    this.textMeta = textMeta;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDrugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed through here; the root is added by addView below, so a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.li_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDrugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id ahead of each lookup lets the code after this block report exactly which view
    // was missing. If btnInstructions and btnRemove exist but iconType does not, the third check
    // breaks and leaves id equal to R.id.iconType.
    missingId: {
      id = R.id.btnInstructions;
      ImageView btnInstructions = ViewBindings.findChildViewById(rootView, id);
      if (btnInstructions == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iconType;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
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

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new LiDrugBinding((RelativeLayout) rootView, btnInstructions, btnRemove, iconType,
          textMeta, textName);
    }
    // Only a break reaches this point; the resource name makes the message readable instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
