/*
 * Wraps the fmt_mo_attachments layout, a NestedScrollView holding two parallel groups of views:
 * one whose names carry Dental and one without. Each group has seven ItemView rows, a scan
 * TextView and a ConfirmationView, which makes eighteen child fields besides the root. Inflation
 * leads to bind, which resolves all eighteen in a fixed order: Dental item rows first, then the
 * other item rows, then both scan views, then both confirmation views. The binding is built only
 * when every view is found, and any absent ID aborts with a NullPointerException naming it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ConfirmationView;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FmtMoAttachmentsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it already typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each Dental-group row has a counterpart with the same suffix in the group below, and the
   * constructor takes both groups in the same order.
   */
  @NonNull
  public final ItemView itemDentalMoAddress;

  @NonNull
  public final ItemView itemDentalMoAttachmentType;

  @NonNull
  public final ItemView itemDentalMoBudget;

  @NonNull
  public final ItemView itemDentalMoContacts;

  @NonNull
  public final ItemView itemDentalMoDateAttachment;

  @NonNull
  public final ItemView itemDentalMoName;

  @NonNull
  public final ItemView itemDentalMoWebSite;

  @NonNull
  public final ItemView itemMoAddress;

  @NonNull
  public final ItemView itemMoAttachmentType;

  @NonNull
  public final ItemView itemMoBudget;

  @NonNull
  public final ItemView itemMoContacts;

  @NonNull
  public final ItemView itemMoDateAttachment;

  @NonNull
  public final ItemView itemMoName;

  @NonNull
  public final ItemView itemMoWebSite;

  /**
   * The two scan TextViews come after all fourteen ItemViews, both in the fields and in the
   * constructor parameters.
   */
  @NonNull
  public final TextView textViewScanDentalMoAttachment;

  @NonNull
  public final TextView textViewScanMoAttachment;

  @NonNull
  public final ConfirmationView viewDentalMoConfirmation;

  @NonNull
  public final ConfirmationView viewMoConfirmation;

  /**
   * Eighteen child views are passed by position, and many share a type. Swapping two arguments of
   * the same type would compile but wire fields to the wrong views, so this order must match the
   * call in bind.
   */
  private FmtMoAttachmentsBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView itemDentalMoAddress, @NonNull ItemView itemDentalMoAttachmentType,
      @NonNull ItemView itemDentalMoBudget, @NonNull ItemView itemDentalMoContacts,
      @NonNull ItemView itemDentalMoDateAttachment, @NonNull ItemView itemDentalMoName,
      @NonNull ItemView itemDentalMoWebSite, @NonNull ItemView itemMoAddress,
      @NonNull ItemView itemMoAttachmentType, @NonNull ItemView itemMoBudget,
      @NonNull ItemView itemMoContacts, @NonNull ItemView itemMoDateAttachment,
      @NonNull ItemView itemMoName, @NonNull ItemView itemMoWebSite,
      @NonNull TextView textViewScanDentalMoAttachment, @NonNull TextView textViewScanMoAttachment,
      @NonNull ConfirmationView viewDentalMoConfirmation,
      @NonNull ConfirmationView viewMoConfirmation) {
    // Every field is final and set exactly once, so a binding always refers to the views it was
    // built with.
    this.rootView = rootView;
    this.itemDentalMoAddress = itemDentalMoAddress;
    this.itemDentalMoAttachmentType = itemDentalMoAttachmentType;
    this.itemDentalMoBudget = itemDentalMoBudget;
    this.itemDentalMoContacts = itemDentalMoContacts;
    this.itemDentalMoDateAttachment = itemDentalMoDateAttachment;
    this.itemDentalMoName = itemDentalMoName;
    this.itemDentalMoWebSite = itemDentalMoWebSite;
    this.itemMoAddress = itemMoAddress;
    this.itemMoAttachmentType = itemMoAttachmentType;
    this.itemMoBudget = itemMoBudget;
    this.itemMoContacts = itemMoContacts;
    this.itemMoDateAttachment = itemMoDateAttachment;
    this.itemMoName = itemMoName;
    this.itemMoWebSite = itemMoWebSite;
    this.textViewScanDentalMoAttachment = textViewScanDentalMoAttachment;
    this.textViewScanMoAttachment = textViewScanMoAttachment;
    this.viewDentalMoConfirmation = viewDentalMoConfirmation;
    this.viewMoConfirmation = viewMoConfirmation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtMoAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtMoAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. When attachToParent is true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fmt_mo_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtMoAttachmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated first each time so that a break leaves it
      // holding the ID that failed.
      id = R.id.itemDentalMoAddress;
      ItemView itemDentalMoAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemDentalMoAddress == null) {
        break missingId;
      }

      id = R.id.itemDentalMoAttachmentType;
      ItemView itemDentalMoAttachmentType = ViewBindings.findChildViewById(rootView, id);
      if (itemDentalMoAttachmentType == null) {
        break missingId;
      }

      id = R.id.itemDentalMoBudget;
      ItemView itemDentalMoBudget = ViewBindings.findChildViewById(rootView, id);
      if (itemDentalMoBudget == null) {
        break missingId;
      }

      id = R.id.itemDentalMoContacts;
      ItemView itemDentalMoContacts = ViewBindings.findChildViewById(rootView, id);
      if (itemDentalMoContacts == null) {
        break missingId;
      }

      id = R.id.itemDentalMoDateAttachment;
      ItemView itemDentalMoDateAttachment = ViewBindings.findChildViewById(rootView, id);
      if (itemDentalMoDateAttachment == null) {
        break missingId;
      }

      id = R.id.itemDentalMoName;
      ItemView itemDentalMoName = ViewBindings.findChildViewById(rootView, id);
      if (itemDentalMoName == null) {
        break missingId;
      }

      id = R.id.itemDentalMoWebSite;
      ItemView itemDentalMoWebSite = ViewBindings.findChildViewById(rootView, id);
      if (itemDentalMoWebSite == null) {
        break missingId;
      }

      // The group without the Dental prefix is checked only after all seven Dental rows have been
      // found.
      id = R.id.itemMoAddress;
      ItemView itemMoAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemMoAddress == null) {
        break missingId;
      }

      id = R.id.itemMoAttachmentType;
      ItemView itemMoAttachmentType = ViewBindings.findChildViewById(rootView, id);
      if (itemMoAttachmentType == null) {
        break missingId;
      }

      id = R.id.itemMoBudget;
      ItemView itemMoBudget = ViewBindings.findChildViewById(rootView, id);
      if (itemMoBudget == null) {
        break missingId;
      }

      id = R.id.itemMoContacts;
      ItemView itemMoContacts = ViewBindings.findChildViewById(rootView, id);
      if (itemMoContacts == null) {
        break missingId;
      }

      id = R.id.itemMoDateAttachment;
      ItemView itemMoDateAttachment = ViewBindings.findChildViewById(rootView, id);
      if (itemMoDateAttachment == null) {
        break missingId;
      }

      id = R.id.itemMoName;
      ItemView itemMoName = ViewBindings.findChildViewById(rootView, id);
      if (itemMoName == null) {
        break missingId;
      }

      id = R.id.itemMoWebSite;
      ItemView itemMoWebSite = ViewBindings.findChildViewById(rootView, id);
      if (itemMoWebSite == null) {
        break missingId;
      }

      // The lookup type follows the variable, so a view with this ID that is not a TextView throws
      // ClassCastException instead of reaching the null check.
      id = R.id.textViewScanDentalMoAttachment;
      TextView textViewScanDentalMoAttachment = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanDentalMoAttachment == null) {
        break missingId;
      }

      id = R.id.textViewScanMoAttachment;
      TextView textViewScanMoAttachment = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanMoAttachment == null) {
        break missingId;
      }

      // The ConfirmationView lookups come last, so a missing confirmation view is reported only
      // when every earlier view exists.
      id = R.id.viewDentalMoConfirmation;
      ConfirmationView viewDentalMoConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (viewDentalMoConfirmation == null) {
        break missingId;
      }

      id = R.id.viewMoConfirmation;
      ConfirmationView viewMoConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (viewMoConfirmation == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The argument order must line up with the
      // constructor parameters, since many of them share the type ItemView.
      return new FmtMoAttachmentsBinding((NestedScrollView) rootView, itemDentalMoAddress,
          itemDentalMoAttachmentType, itemDentalMoBudget, itemDentalMoContacts,
          itemDentalMoDateAttachment, itemDentalMoName, itemDentalMoWebSite, itemMoAddress,
          itemMoAttachmentType, itemMoBudget, itemMoContacts, itemMoDateAttachment, itemMoName,
          itemMoWebSite, textViewScanDentalMoAttachment, textViewScanMoAttachment,
          viewDentalMoConfirmation, viewMoConfirmation);
    }
    // Builds the message from the resource's full name. For example, an absent itemMoBudget gives
    // text ending in id/itemMoBudget, and nothing after it in the order is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
