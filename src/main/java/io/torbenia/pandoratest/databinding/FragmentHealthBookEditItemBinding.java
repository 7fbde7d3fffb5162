/*
 * Binds fragment_health_book_edit_item: a NestedScrollView root holding an EditText, two ItemViews
 * and four HorizontalItemViews. inflate builds the tree from the layout and passes it to bind.
 * bind resolves the seven children by id in field order and throws a NullPointerException naming
 * the first absent one. All fields are final and set only through the private constructor, so a
 * binding exists only when every view was found.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;
import io.torbenia.pandoratest.ui.view.ItemView;

/**
 * Holds the views of R.layout.fragment_health_book_edit_item.
 */
public final class FragmentHealthBookEditItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final ItemView itemDate;

  @NonNull
  public final HorizontalItemView itemDiastolic;

  @NonNull
  public final HorizontalItemView itemHand;

  @NonNull
  public final HorizontalItemView itemSystolic;

  @NonNull
  public final ItemView itemTime;

  @NonNull
  public final HorizontalItemView itemValue;

  private FragmentHealthBookEditItemBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editNote, @NonNull ItemView itemDate,
      @NonNull HorizontalItemView itemDiastolic, @NonNull HorizontalItemView itemHand,
      @NonNull HorizontalItemView itemSystolic, @NonNull ItemView itemTime,
      @NonNull HorizontalItemView itemValue) {
    this.rootView = rootView;
    this.editNote = editNote;
    this.itemDate = itemDate;
    this.itemDiastolic = itemDiastolic;
    this.itemHand = itemHand;
    this.itemSystolic = itemSystolic;
    this.itemTime = itemTime;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBookEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBookEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; the addView below attaches when asked and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_health_book_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBookEditItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for all seven lookups: any null breaks out past the
    // return, straight to the exception code.
    missingId: {
      id = R.id.editNote;
      // id is reassigned before each lookup so that it always matches the view being searched for
      // when a break happens.
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.itemDate;
      // The generic lookup is cast to ItemView here and to HorizontalItemView for the item views
      // below; a view of another class under the same id throws ClassCastException rather than
      // returning null.
      ItemView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.itemDiastolic;
      HorizontalItemView itemDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (itemDiastolic == null) {
        break missingId;
      }

      id = R.id.itemHand;
      HorizontalItemView itemHand = ViewBindings.findChildViewById(rootView, id);
      if (itemHand == null) {
        break missingId;
      }

      id = R.id.itemSystolic;
      HorizontalItemView itemSystolic = ViewBindings.findChildViewById(rootView, id);
      if (itemSystolic == null) {
        break missingId;
      }

      id = R.id.itemTime;
      ItemView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.itemValue;
      HorizontalItemView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast to NestedScrollView is
      // checked only at this point.
      return new FragmentHealthBookEditItemBinding((NestedScrollView) rootView, editNote, itemDate,
          itemDiastolic, itemHand, itemSystolic, itemTime, itemValue);
    }
    // e.g. if itemHand and itemTime are both absent, id is R.id.itemHand, because that lookup runs
    // first, and the message names only itemHand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
