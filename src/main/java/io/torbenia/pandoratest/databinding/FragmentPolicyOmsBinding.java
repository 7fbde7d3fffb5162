/*
 * Holds typed references to the eleven ItemView rows of the fragment_policy_oms layout, whose root
 * is a ScrollView. Both inflate overloads build the view tree and pass it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each row by ID in a fixed order and
 * builds an instance only when all eleven are found; otherwise it throws a NullPointerException
 * naming the first absent ID. The fields are final, so each instance keeps the references found at
 * bind time.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentPolicyOmsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ScrollView so callers need no
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemView itemAddress;

  @NonNull
  public final ItemView itemClientsCount;

  @NonNull
  public final ItemView itemContacts;

  @NonNull
  public final ItemView itemDate;

  @NonNull
  public final ItemView itemHotlinePhone;

  @NonNull
  public final ItemView itemSeriesAndNumber;

  @NonNull
  public final ItemView itemSmoName;

  @NonNull
  public final ItemView itemState;

  @NonNull
  public final ItemView itemTerritory;

  @NonNull
  public final ItemView itemType;

  @NonNull
  public final ItemView itemWebsite;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPolicyOmsBinding(@NonNull ScrollView rootView, @NonNull ItemView itemAddress,
      @NonNull ItemView itemClientsCount, @NonNull ItemView itemContacts,
      @NonNull ItemView itemDate, @NonNull ItemView itemHotlinePhone,
      @NonNull ItemView itemSeriesAndNumber, @NonNull ItemView itemSmoName,
      @NonNull ItemView itemState, @NonNull ItemView itemTerritory, @NonNull ItemView itemType,
      @NonNull ItemView itemWebsite) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemClientsCount = itemClientsCount;
    this.itemContacts = itemContacts;
    this.itemDate = itemDate;
    this.itemHotlinePhone = itemHotlinePhone;
    this.itemSeriesAndNumber = itemSeriesAndNumber;
    this.itemSmoName = itemSmoName;
    this.itemState = itemState;
    this.itemTerritory = itemTerritory;
    this.itemType = itemType;
    this.itemWebsite = itemWebsite;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyOmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyOmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it.
    // Attachment stays false here and is done by the addView below, so the returned view is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_policy_oms, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyOmsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.itemAddress;
      // findChildViewById searches below rootView and returns null when no view has the ID. The
      // result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException.
      ItemView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.itemClientsCount;
      ItemView itemClientsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemClientsCount == null) {
        break missingId;
      }

      id = R.id.itemContacts;
      ItemView itemContacts = ViewBindings.findChildViewById(rootView, id);
      if (itemContacts == null) {
        break missingId;
      }

      id = R.id.itemDate;
      ItemView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.itemHotlinePhone;
      ItemView itemHotlinePhone = ViewBindings.findChildViewById(rootView, id);
      if (itemHotlinePhone == null) {
        break missingId;
      }

      id = R.id.itemSeriesAndNumber;
      ItemView itemSeriesAndNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesAndNumber == null) {
        break missingId;
      }

      id = R.id.itemSmoName;
      ItemView itemSmoName = ViewBindings.findChildViewById(rootView, id);
      if (itemSmoName == null) {
        break missingId;
      }

      id = R.id.itemState;
      ItemView itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.itemTerritory;
      ItemView itemTerritory = ViewBindings.findChildViewById(rootView, id);
      if (itemTerritory == null) {
        break missingId;
      }

      id = R.id.itemType;
      ItemView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.itemWebsite;
      ItemView itemWebsite = ViewBindings.findChildViewById(rootView, id);
      if (itemWebsite == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new FragmentPolicyOmsBinding((ScrollView) rootView, itemAddress, itemClientsCount,
          itemContacts, itemDate, itemHotlinePhone, itemSeriesAndNumber, itemSmoName, itemState,
          itemTerritory, itemType, itemWebsite);
    }
    // id still holds the last ID tried. For example, if itemAddress and itemClientsCount are found
    // but itemContacts is not, the message ends with the resource name of itemContacts, in the
    // form package:id/itemContacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
