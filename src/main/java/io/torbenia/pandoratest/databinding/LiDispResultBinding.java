/*
 * Binds R.layout.li_disp_result, a LinearLayout root with an image view and a text view. bind
 * finds attachIcon, then attachView, by id. It returns a binding only when both are found, and
 * otherwise throws with the name of the first absent one.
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

public final class LiDispResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final TextView attachView;

  private LiDispResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView attachIcon,
      @NonNull TextView attachView) {
    this.rootView = rootView;
    this.attachIcon = attachIcon;
    this.attachView = attachView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDispResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDispResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.li_disp_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDispResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The block ends only by return or by break, so reaching the lines after it means a lookup
    // failed. For example, with attachIcon absent, id is R.id.attachIcon and attachView is never
    // searched.
    missingId: {
      id = R.id.attachIcon;
      ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachIcon == null) {
        break missingId;
      }

      id = R.id.attachView;
      TextView attachView = ViewBindings.findChildViewById(rootView, id);
      if (attachView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, and a root of another type throws
      // ClassCastException.
      return new LiDispResultBinding((LinearLayout) rootView, attachIcon, attachView);
    }
    // Gets the resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
