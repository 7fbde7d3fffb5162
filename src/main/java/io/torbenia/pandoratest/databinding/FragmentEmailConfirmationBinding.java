/*
 * Binds the email confirmation layout, whose root is a LinearLayout. inflate creates
 * R.layout.fragment_email_confirmation and passes the root to bind, which finds the button row,
 * the footer and three text views by id. The binding is built only when all of them exist. The
 * button row is an included layout, so it is wrapped in LayoutDialogOkCancelBinding before being
 * stored.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private FragmentEmailConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull LinearLayout layoutFooter,
      @NonNull TextView textFooter, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.layoutFooter = layoutFooter;
    this.textFooter = textFooter;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent; addView then attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; if layoutFooter and textTitle are both absent, the exception names
   * layoutFooter, the earlier check.
   */
  @NonNull
  public static FragmentEmailConfirmationBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still in id.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The found View is only the root of the included layout; wrapping it gives the
      // layoutButtons field typed access to the dialog's buttons.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.textFooter;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a root of another class throws ClassCastException
      // instead of the missing-view error.
      return new FragmentEmailConfirmationBinding((LinearLayout) rootView, binding_layoutButtons,
          layoutFooter, textFooter, textMessage, textTitle);
    }
    // The resource name of the last id tried becomes the message, so a failure names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
