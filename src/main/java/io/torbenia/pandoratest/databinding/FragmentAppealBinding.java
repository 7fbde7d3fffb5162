/*
 * Binds the fragment_appeal layout, rooted in a NestedScrollView, to three ItemView fields. Both
 * inflate overloads end in bind, which looks each child up by id in a fixed order and returns a
 * binding only when all are present, otherwise throwing with the missing id's resource name.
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
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentAppealBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ItemView itemViewDate;

  @NonNull
  public final ItemView itemViewText;

  @NonNull
  public final ItemView itemViewType;

  private FragmentAppealBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView itemViewDate, @NonNull ItemView itemViewText,
      @NonNull ItemView itemViewType) {
    this.rootView = rootView;
    this.itemViewDate = itemViewDate;
    this.itemViewText = itemViewText;
    this.itemViewType = itemViewType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below through addView, so
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppealBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw, and falling through to the
    // return means every view was found.
    missingId: {
      id = R.id.itemViewDate;
      ItemView itemViewDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDate == null) {
        break missingId;
      }

      id = R.id.itemViewText;
      ItemView itemViewText = ViewBindings.findChildViewById(rootView, id);
      if (itemViewText == null) {
        break missingId;
      }

      id = R.id.itemViewType;
      ItemView itemViewType = ViewBindings.findChildViewById(rootView, id);
      if (itemViewType == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a NestedScrollView.
      return new FragmentAppealBinding((NestedScrollView) rootView, itemViewDate, itemViewText,
          itemViewType);
    }
    // id holds the first id whose lookup failed, e.g. R.id.itemViewText when the date view exists
    // but the text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
