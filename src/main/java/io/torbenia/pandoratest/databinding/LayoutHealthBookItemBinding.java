/*
 * Binds the swipeable health-book row layout to typed fields. The inflate overloads build the view
 * tree from R.layout.layout_health_book_item and pass its root to bind. bind looks up each child
 * by id and hands them to the private constructor. The root must be a SwipeRevealLayout, and that
 * one object is returned by getRoot() and also stored as swipeRevealLayout. If a child is absent,
 * bind throws a NullPointerException naming the first missing id, so a returned binding never
 * holds a null view.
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

public final class LayoutHealthBookItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout layoutSurface;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView textDatetime;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView textValue;

  private LayoutHealthBookItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull LinearLayout layoutSurface, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull TextView textDatetime, @NonNull TextView textUnit, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.layoutSurface = layoutSurface;
    this.swipeRevealLayout = swipeRevealLayout;
    this.textDatetime = textDatetime;
    this.textUnit = textUnit;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching manually lets the inflater derive the root's layout params
    // from parent; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_health_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthBookItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnDelete;
      // findChildViewById searches beneath rootView, so lookup order decides which id is reported:
      // if btnDelete and textUnit are both absent, the message names btnDelete.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layoutSurface;
      LinearLayout layoutSurface = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurface == null) {
        break missingId;
      }

      // The root itself serves as swipeRevealLayout, so no id lookup or null check is needed here;
      // a root of any other type makes this cast throw ClassCastException instead of the
      // missing-view error.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.textDatetime;
      TextView textDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textDatetime == null) {
        break missingId;
      }

      id = R.id.textUnit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      return new LayoutHealthBookItemBinding((SwipeRevealLayout) rootView, btnDelete, btnEdit,
          layoutSurface, swipeRevealLayout, textDatetime, textUnit, textValue);
    }
    // id still holds the value assigned just before the break, and getResourceName turns it into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
