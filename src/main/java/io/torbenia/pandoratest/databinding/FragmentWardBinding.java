/*
 * Binds the fragment_ward layout, a NestedScrollView whose descendants include eighteen named
 * views: twelve ItemView rows, two LinearLayout containers, three TextView labels and one
 * ImageView. Callers get an instance only through inflate or bind. inflate creates the view tree
 * and hands it to bind, which searches for each of the eighteen ids once and stops at the first
 * absent one. Otherwise bind passes every reference to the private constructor. All public fields
 * are final, so a binding stays tied to the one view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

/**
 * A view binding object for its corresponding {@link NestedScrollView} layout.
 */
public final class FragmentWardBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as NestedScrollView, so callers need no cast to use
   * scroll-specific methods.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageViewEditSecondEntitled;

  /**
   * The twelve ItemView fields split into itemViewEntitled rows and unprefixed rows; each is found
   * by id anywhere beneath the root, so this class does not depend on which container holds which
   * row.
   */
  @NonNull
  public final ItemView itemViewBirthDate;

  @NonNull
  public final ItemView itemViewEntitledBirthDate;

  @NonNull
  public final ItemView itemViewEntitledEmail;

  @NonNull
  public final ItemView itemViewEntitledFio;

  @NonNull
  public final ItemView itemViewEntitledPassport;

  @NonNull
  public final ItemView itemViewEntitledPhone;

  @NonNull
  public final ItemView itemViewEntitledPolicy;

  @NonNull
  public final ItemView itemViewEntitledSnils;

  @NonNull
  public final ItemView itemViewFio;

  @NonNull
  public final ItemView itemViewOms;

  @NonNull
  public final ItemView itemViewSex;

  @NonNull
  public final ItemView itemViewSnils;

  /**
   * Both containers are looked up by id like any leaf view, so a row inside one of them is
   * reachable both through its own field and through the container's children.
   */
  @NonNull
  public final LinearLayout layoutSecondEntitled;

  @NonNull
  public final LinearLayout layoutWard;

  @NonNull
  public final TextView textViewCancelRelationship;

  @NonNull
  public final TextView textViewConfirmRelationship;

  @NonNull
  public final TextView textViewEntitledEmpty;

  /**
   * Private so that only bind can build an instance, which means every argument has already passed
   * a null check; the parameter order follows the alphabetical order of the lookups in bind.
   */
  private FragmentWardBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageViewEditSecondEntitled, @NonNull ItemView itemViewBirthDate,
      @NonNull ItemView itemViewEntitledBirthDate, @NonNull ItemView itemViewEntitledEmail,
      @NonNull ItemView itemViewEntitledFio, @NonNull ItemView itemViewEntitledPassport,
      @NonNull ItemView itemViewEntitledPhone, @NonNull ItemView itemViewEntitledPolicy,
      @NonNull ItemView itemViewEntitledSnils, @NonNull ItemView itemViewFio,
      @NonNull ItemView itemViewOms, @NonNull ItemView itemViewSex, @NonNull ItemView itemViewSnils,
      @NonNull LinearLayout layoutSecondEntitled, @NonNull LinearLayout layoutWard,
      @NonNull TextView textViewCancelRelationship, @NonNull TextView textViewConfirmRelationship,
      @NonNull TextView textViewEntitledEmpty) {
    this.rootView = rootView;
    this.imageViewEditSecondEntitled = imageViewEditSecondEntitled;
    this.itemViewBirthDate = itemViewBirthDate;
    this.itemViewEntitledBirthDate = itemViewEntitledBirthDate;
    this.itemViewEntitledEmail = itemViewEntitledEmail;
    this.itemViewEntitledFio = itemViewEntitledFio;
    this.itemViewEntitledPassport = itemViewEntitledPassport;
    this.itemViewEntitledPhone = itemViewEntitledPhone;
    this.itemViewEntitledPolicy = itemViewEntitledPolicy;
    this.itemViewEntitledSnils = itemViewEntitledSnils;
    this.itemViewFio = itemViewFio;
    this.itemViewOms = itemViewOms;
    this.itemViewSex = itemViewSex;
    this.itemViewSnils = itemViewSnils;
    this.layoutSecondEntitled = layoutSecondEntitled;
    this.layoutWard = layoutWard;
    this.textViewCancelRelationship = textViewCancelRelationship;
    this.textViewConfirmRelationship = textViewConfirmRelationship;
    this.textViewEntitledEmpty = textViewEntitledEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes have no container to build parameters
    // from; use the three-argument form when the view will be placed into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout parameters, and attaching is done by addView
    // below, so attachToParent true requires a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one exit: a break skips the constructor
    // call and falls through to the exception that reports whichever id was assigned last.
    missingId: {
      // Lookups run in alphabetical order of id name, which also decides the reported id when
      // several are absent; with both itemViewFio and layoutWard missing, the message names
      // itemViewFio because the block exits there first and layoutWard is never searched.
      id = R.id.imageViewEditSecondEntitled;
      ImageView imageViewEditSecondEntitled = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditSecondEntitled == null) {
        break missingId;
      }

      id = R.id.itemViewBirthDate;
      ItemView itemViewBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBirthDate == null) {
        break missingId;
      }

      id = R.id.itemViewEntitledBirthDate;
      ItemView itemViewEntitledBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEntitledBirthDate == null) {
        break missingId;
      }

      id = R.id.itemViewEntitledEmail;
      ItemView itemViewEntitledEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEntitledEmail == null) {
        break missingId;
      }

      id = R.id.itemViewEntitledFio;
      ItemView itemViewEntitledFio = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEntitledFio == null) {
        break missingId;
      }

      id = R.id.itemViewEntitledPassport;
      ItemView itemViewEntitledPassport = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEntitledPassport == null) {
        break missingId;
      }

      id = R.id.itemViewEntitledPhone;
      ItemView itemViewEntitledPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEntitledPhone == null) {
        break missingId;
      }

      id = R.id.itemViewEntitledPolicy;
      ItemView itemViewEntitledPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEntitledPolicy == null) {
        break missingId;
      }

      id = R.id.itemViewEntitledSnils;
      ItemView itemViewEntitledSnils = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEntitledSnils == null) {
        break missingId;
      }

      id = R.id.itemViewFio;
      ItemView itemViewFio = ViewBindings.findChildViewById(rootView, id);
      if (itemViewFio == null) {
        break missingId;
      }

      id = R.id.itemViewOms;
      ItemView itemViewOms = ViewBindings.findChildViewById(rootView, id);
      if (itemViewOms == null) {
        break missingId;
      }

      id = R.id.itemViewSex;
      ItemView itemViewSex = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSex == null) {
        break missingId;
      }

      id = R.id.itemViewSnils;
      ItemView itemViewSnils = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSnils == null) {
        break missingId;
      }

      id = R.id.layoutSecondEntitled;
      LinearLayout layoutSecondEntitled = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondEntitled == null) {
        break missingId;
      }

      id = R.id.layoutWard;
      LinearLayout layoutWard = ViewBindings.findChildViewById(rootView, id);
      if (layoutWard == null) {
        break missingId;
      }

      id = R.id.textViewCancelRelationship;
      TextView textViewCancelRelationship = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelRelationship == null) {
        break missingId;
      }

      id = R.id.textViewConfirmRelationship;
      TextView textViewConfirmRelationship = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmRelationship == null) {
        break missingId;
      }

      id = R.id.textViewEntitledEmpty;
      TextView textViewEntitledEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEntitledEmpty == null) {
        break missingId;
      }

      // The cast is checked only at runtime: a root that is not a NestedScrollView throws
      // ClassCastException here, and only after all eighteen lookups have succeeded.
      return new FragmentWardBinding((NestedScrollView) rootView, imageViewEditSecondEntitled,
          itemViewBirthDate, itemViewEntitledBirthDate, itemViewEntitledEmail, itemViewEntitledFio,
          itemViewEntitledPassport, itemViewEntitledPhone, itemViewEntitledPolicy,
          itemViewEntitledSnils, itemViewFio, itemViewOms, itemViewSex, itemViewSnils,
          layoutSecondEntitled, layoutWard, textViewCancelRelationship,
          textViewConfirmRelationship, textViewEntitledEmpty);
    }
    // getResourceName turns the integer id back into its full package:type/name form for the
    // message; it is reached only after a break, with id set by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
