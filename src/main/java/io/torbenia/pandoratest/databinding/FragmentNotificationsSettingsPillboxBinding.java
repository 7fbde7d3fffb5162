/*
 * Binds fragment_notifications_settings_pillbox, a FrameLayout root holding two switches, a
 * LinearLayout and two included layouts exposed as LayoutErrorBinding and LiContactBinding.
 * inflate inflates the layout and passes the root to bind. bind finds each child by id in field
 * order and throws a NullPointerException naming the first missing one. Otherwise it stores them
 * through the private constructor.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentNotificationsSettingsPillboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  /**
   * A nested LiContactBinding built from the view found under layoutEmail, not the view itself.
   */
  @NonNull
  public final LiContactBinding layoutEmail;

  @NonNull
  public final LinearLayout layoutSendEmail;

  @NonNull
  public final SwitchCompat switchEmail;

  @NonNull
  public final SwitchCompat switchNotification;

  private FragmentNotificationsSettingsPillboxBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding errorLayout, @NonNull LiContactBinding layoutEmail,
      @NonNull LinearLayout layoutSendEmail, @NonNull SwitchCompat switchEmail,
      @NonNull SwitchCompat switchNotification) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.layoutEmail = layoutEmail;
    this.layoutSendEmail = layoutSendEmail;
    this.switchEmail = switchEmail;
    this.switchNotification = switchNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsSettingsPillboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind receives the layout root; when attachToParent is true the
   * root is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static FragmentNotificationsSettingsPillboxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications_settings_pillbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsSettingsPillboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run as errorLayout, layoutEmail, layoutSendEmail, switchEmail, switchNotification,
    // and stop at the first null.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Exceptions from LayoutErrorBinding.bind are not caught here and bypass the missing-id
      // message.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.layoutEmail;
      View layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }
      // LiContactBinding.bind runs before layoutSendEmail is checked, so its own failures would
      // surface before later missing ids are reported.
      LiContactBinding binding_layoutEmail = LiContactBinding.bind(layoutEmail);

      id = R.id.layoutSendEmail;
      LinearLayout layoutSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendEmail == null) {
        break missingId;
      }

      id = R.id.switchEmail;
      SwitchCompat switchEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEmail == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      // Reached only with all five children present; a root that is not a FrameLayout throws a
      // ClassCastException.
      return new FragmentNotificationsSettingsPillboxBinding((FrameLayout) rootView,
          binding_errorLayout, binding_layoutEmail, layoutSendEmail, switchEmail, switchNotification);
    }
    // id still names the view whose lookup failed, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
