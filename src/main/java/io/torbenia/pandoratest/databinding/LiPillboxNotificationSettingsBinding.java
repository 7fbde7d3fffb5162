/*
 * Binds the li_pillbox_notification_settings layout: a LinearLayout root with a required ImageView
 * and TextView, found by id and exposed as imageViewConfirmation and textViewName. inflate creates
 * the views from the layout resource and routes the root through bind. Every binding, whichever
 * way it is obtained, has therefore checked that both children exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiPillboxNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewConfirmation;

  @NonNull
  public final TextView textViewName;

  private LiPillboxNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewConfirmation, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewConfirmation = imageViewConfirmation;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPillboxNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPillboxNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached. addView attaches it only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.li_pillbox_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPillboxNotificationSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // imageViewConfirmation is checked before textViewName, so when both are missing the exception
    // names imageViewConfirmation.
    missingId: {
      id = R.id.imageViewConfirmation;
      ImageView imageViewConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConfirmation == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new LiPillboxNotificationSettingsBinding((LinearLayout) rootView,
          imageViewConfirmation, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
