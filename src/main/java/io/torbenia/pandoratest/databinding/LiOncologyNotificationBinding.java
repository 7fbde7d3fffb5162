/*
 * Binds the li_oncology_notification layout, a LinearLayout root with an ImageView icon and a
 * TextView title. The inflate overloads inflate the layout and delegate to bind. bind resolves the
 * icon and the title by id, returns a binding only when both are found, and otherwise throws a
 * NullPointerException with the first missing id's name.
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

public final class LiOncologyNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewTitle;

  private LiOncologyNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewIcon,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewIcon = viewIcon;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOncologyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOncologyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned instead of parent because attach is false. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.li_oncology_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOncologyNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // viewIcon is checked before viewTitle, so when both are absent, the message names viewIcon.
    missingId: {
      id = R.id.viewIcon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LiOncologyNotificationBinding((LinearLayout) rootView, viewIcon, viewTitle);
    }
    // getResourceName converts the id left by the break into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
