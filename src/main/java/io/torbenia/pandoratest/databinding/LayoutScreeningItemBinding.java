/*
 * Gives typed access to the views of the screening item layout, whose root is a FrameLayout. Both
 * inflate overloads end in bind, and bind can also be called on a root that was inflated
 * elsewhere. bind looks up eleven child views by id in a fixed order and builds the instance only
 * when all of them are found. Otherwise it throws an exception naming the first id that failed.
 * Every field is final, so a binding keeps pointing at the view tree it was bound to.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutScreeningItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout layoutDocumentation;

  @NonNull
  public final LinearLayout layoutManagement;

  @NonNull
  public final LinearLayout layoutOnset;

  @NonNull
  public final LinearLayout layoutSeverity;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView textDocumentation;

  @NonNull
  public final TextView textManagement;

  @NonNull
  public final TextView textOnset;

  /**
   * Unlike the other text fields this is a CheckedTextView, so it also carries a checked state
   * that callers can read or set.
   */
  @NonNull
  public final CheckedTextView textSeverity;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast at the call site.
   */
  @NonNull
  public final View viewLevel;

  private LayoutScreeningItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnMore,
      @NonNull LinearLayout layoutDocumentation, @NonNull LinearLayout layoutManagement,
      @NonNull LinearLayout layoutOnset, @NonNull LinearLayout layoutSeverity,
      @NonNull TextView textAlert, @NonNull TextView textDocumentation,
      @NonNull TextView textManagement, @NonNull TextView textOnset,
      @NonNull CheckedTextView textSeverity, @NonNull View viewLevel) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.layoutDocumentation = layoutDocumentation;
    this.layoutManagement = layoutManagement;
    this.layoutOnset = layoutOnset;
    this.layoutSeverity = layoutSeverity;
    this.textAlert = textAlert;
    this.textDocumentation = textDocumentation;
    this.textManagement = textManagement;
    this.textOnset = textOnset;
    this.textSeverity = textSeverity;
    this.viewLevel = viewLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreeningItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // root's layout_ attributes in XML are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreeningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so that layout params are created for it, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.layout_screening_item, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent, because addView is called on it directly whenever
      // attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a missing child throws even though the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutScreeningItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The lookups run in the order written. For example, if both textAlert and viewLevel are
    // absent, id still holds textAlert's id when the block is left, and the message names
    // textAlert.
    missingId: {
      id = R.id.btnMore;
      // findChildViewById returns null when no descendant matches the id, and that null is the
      // only signal the checks below rely on.
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.layoutDocumentation;
      LinearLayout layoutDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocumentation == null) {
        break missingId;
      }

      id = R.id.layoutManagement;
      LinearLayout layoutManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutManagement == null) {
        break missingId;
      }

      id = R.id.layoutOnset;
      LinearLayout layoutOnset = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnset == null) {
        break missingId;
      }

      id = R.id.layoutSeverity;
      LinearLayout layoutSeverity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeverity == null) {
        break missingId;
      }

      id = R.id.textAlert;
      TextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.textDocumentation;
      TextView textDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentation == null) {
        break missingId;
      }

      id = R.id.textManagement;
      TextView textManagement = ViewBindings.findChildViewById(rootView, id);
      if (textManagement == null) {
        break missingId;
      }

      id = R.id.textOnset;
      TextView textOnset = ViewBindings.findChildViewById(rootView, id);
      if (textOnset == null) {
        break missingId;
      }

      id = R.id.textSeverity;
      CheckedTextView textSeverity = ViewBindings.findChildViewById(rootView, id);
      if (textSeverity == null) {
        break missingId;
      }

      id = R.id.viewLevel;
      View viewLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new LayoutScreeningItemBinding((FrameLayout) rootView, btnMore, layoutDocumentation,
          layoutManagement, layoutOnset, layoutSeverity, textAlert, textDocumentation,
          textManagement, textOnset, textSeverity, viewLevel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
