/*
 * Binds the ac_lock layout: a LinearLayout root holding a GridLayout, two ImageViews, two nested
 * LinearLayouts, a NestedScrollView, a Toolbar and four TextViews. inflate builds the tree from
 * the layout resource and delegates to bind. bind looks up each child by id and fails on the first
 * one it cannot find. Every field is set once in the constructor and is non-null, because bind
 * returns a binding only when all eleven lookups succeed.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * Holds the views of R.layout.ac_lock.
 */
public final class AcLockBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackspace;

  @NonNull
  public final ImageView btnFingerprint;

  @NonNull
  public final GridLayout gridKeyboard;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewError;

  @NonNull
  public final TextView viewMessage;

  @NonNull
  public final TextView viewResetPin;

  private AcLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBackspace,
      @NonNull ImageView btnFingerprint, @NonNull GridLayout gridKeyboard,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutDots,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView textAction,
      @NonNull Toolbar toolbar, @NonNull TextView viewError, @NonNull TextView viewMessage,
      @NonNull TextView viewResetPin) {
    this.rootView = rootView;
    this.btnBackspace = btnBackspace;
    this.btnFingerprint = btnFingerprint;
    this.gridKeyboard = gridKeyboard;
    this.layoutContent = layoutContent;
    this.layoutDots = layoutDots;
    this.nestedScrollView = nestedScrollView;
    this.textAction = textAction;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewMessage = viewMessage;
    this.viewResetPin = viewResetPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root's layout params come from it; attaching happens by
    // hand on the next line, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLockBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // A break out of this labelled block skips the return. Because lookups run in field order,
    // only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.btnBackspace;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id; the generic return is cast to the declared type, so a view of another class with this
      // id throws ClassCastException.
      ImageView btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      id = R.id.btnFingerprint;
      ImageView btnFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingerprint == null) {
        break missingId;
      }

      id = R.id.gridKeyboard;
      GridLayout gridKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (gridKeyboard == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textAction;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewError;
      TextView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      TextView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.viewResetPin;
      TextView viewResetPin = ViewBindings.findChildViewById(rootView, id);
      if (viewResetPin == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, so a root of another type fails with
      // ClassCastException only after all lookups have succeeded.
      return new AcLockBinding((LinearLayout) rootView, btnBackspace, btnFingerprint, gridKeyboard,
          layoutContent, layoutDots, nestedScrollView, textAction, toolbar, viewError, viewMessage,
          viewResetPin);
    }
    // getResourceName returns the full package:type/entry name; e.g. a missing btnFingerprint
    // yields "Missing required view with ID: <package>:id/btnFingerprint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
