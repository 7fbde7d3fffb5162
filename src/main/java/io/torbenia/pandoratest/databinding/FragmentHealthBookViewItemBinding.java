/*
 * Binds a NestedScrollView root that holds one ItemView (itemDate) and three HorizontalItemView
 * children (itemHand, itemNote, itemValue). Both inflate overloads build the tree and delegate to
 * bind. bind looks up the four children in a fixed order and constructs the instance only when all
 * of them are found; otherwise it throws a NullPointerException naming the first id that was not
 * found.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;
import io.torbenia.pandoratest.ui.view.ItemView;

/**
 * Holds the views of R.layout.fragment_health_book_view_item.
 */
public final class FragmentHealthBookViewItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ItemView itemDate;

  @NonNull
  public final HorizontalItemView itemHand;

  @NonNull
  public final HorizontalItemView itemNote;

  @NonNull
  public final HorizontalItemView itemValue;

  private FragmentHealthBookViewItemBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView itemDate, @NonNull HorizontalItemView itemHand,
      @NonNull HorizontalItemView itemNote, @NonNull HorizontalItemView itemValue) {
    this.rootView = rootView;
    this.itemDate = itemDate;
    this.itemHand = itemHand;
    this.itemNote = itemNote;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBookViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBookViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent reaches parent.addView and throws
    // NullPointerException; the one-argument overload avoids this by passing null and false.
    View root = inflater.inflate(R.layout.fragment_health_book_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBookViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first missing
    // view. For example, if itemDate and itemHand exist but itemNote does not, id is R.id.itemNote
    // and the itemValue lookup is skipped.
    missingId: {
      id = R.id.itemDate;
      ItemView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.itemHand;
      HorizontalItemView itemHand = ViewBindings.findChildViewById(rootView, id);
      if (itemHand == null) {
        break missingId;
      }

      id = R.id.itemNote;
      HorizontalItemView itemNote = ViewBindings.findChildViewById(rootView, id);
      if (itemNote == null) {
        break missingId;
      }

      id = R.id.itemValue;
      HorizontalItemView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a NestedScrollView; any other root type
      // throws ClassCastException here.
      return new FragmentHealthBookViewItemBinding((NestedScrollView) rootView, itemDate, itemHand,
          itemNote, itemValue);
    }
    // getResourceName returns the package:type/entry form, for example
    // io.torbenia.pandoratest:id/itemNote, and that text is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
