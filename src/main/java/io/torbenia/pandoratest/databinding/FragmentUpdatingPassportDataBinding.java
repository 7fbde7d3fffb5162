/*
 * Binds the passport-data update screen: a NestedScrollView root with Yes and No buttons, three
 * ItemView fields (date, number, Snils) and a question TextView. Both inflate overloads create
 * R.layout.fragment_updating_passport_data and pass the root to bind. bind resolves the six ids in
 * declaration order and builds the instance only when all of them are found. A missing id stops
 * the search and is reported by name, so a returned binding has every one of these views present.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentUpdatingPassportDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final ItemView itemViewDate;

  @NonNull
  public final ItemView itemViewNumber;

  @NonNull
  public final ItemView itemViewSnils;

  @NonNull
  public final TextView textViewQuestion;

  private FragmentUpdatingPassportDataBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonNo, @NonNull Button buttonYes, @NonNull ItemView itemViewDate,
      @NonNull ItemView itemViewNumber, @NonNull ItemView itemViewSnils,
      @NonNull TextView textViewQuestion) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.itemViewDate = itemViewDate;
    this.itemViewNumber = itemViewNumber;
    this.itemViewSnils = itemViewSnils;
    this.textViewQuestion = textViewQuestion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatingPassportDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root has no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatingPassportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs the root's layout params because attach is passed as false.
    // The addView call below does the attaching and needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_updating_passport_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatingPassportDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks go buttonNo, buttonYes, the three ItemViews, then textViewQuestion. The first
      // absent view in that order is the one reported, and later ids are not examined.
      id = R.id.buttonNo;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.itemViewDate;
      // findChildViewById is generic, so the found view is cast to ItemView through the
      // assignment. A view with this id of another class would fail that cast.
      ItemView itemViewDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDate == null) {
        break missingId;
      }

      id = R.id.itemViewNumber;
      ItemView itemViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemViewNumber == null) {
        break missingId;
      }

      id = R.id.itemViewSnils;
      ItemView itemViewSnils = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSnils == null) {
        break missingId;
      }

      id = R.id.textViewQuestion;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      // All six lookups succeeded to get here. The root must be a NestedScrollView, or the cast
      // throws ClassCastException.
      return new FragmentUpdatingPassportDataBinding((NestedScrollView) rootView, buttonNo,
          buttonYes, itemViewDate, itemViewNumber, itemViewSnils, textViewQuestion);
    }
    // id holds the failing id left by the last assignment before the break. For example, if every
    // view is present except itemViewSnils, the message names itemViewSnils.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
