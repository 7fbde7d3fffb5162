/*
 * Binds the fragment_login layout: a LinearLayout root that holds two Buttons, one ImageButton and
 * one ImageView. bind looks them up in field order and builds the binding only when all four
 * exist. The first absent id produces a NullPointerException that names it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginAsTestUser;

  /**
   * The only ImageButton among the controls. ImageButton extends ImageView, not Button, so it
   * cannot be handled as a Button like the other two.
   */
  @NonNull
  public final ImageButton btnLoginEsia;

  @NonNull
  public final Button btnLoginUkl;

  @NonNull
  public final ImageView imageView;

  /**
   * btnLoginAsTestUser and btnLoginUkl are both Buttons, so swapping them in the call from bind
   * would compile but bind each field to the other view.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginAsTestUser,
      @NonNull ImageButton btnLoginEsia, @NonNull Button btnLoginUkl,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnLoginAsTestUser = btnLoginAsTestUser;
    this.btnLoginEsia = btnLoginEsia;
    this.btnLoginUkl = btnLoginUkl;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnLoginAsTestUser;
      Button btnLoginAsTestUser = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAsTestUser == null) {
        break missingId;
      }

      id = R.id.btnLoginEsia;
      ImageButton btnLoginEsia = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginEsia == null) {
        break missingId;
      }

      id = R.id.btnLoginUkl;
      Button btnLoginUkl = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginUkl == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, btnLoginAsTestUser, btnLoginEsia,
          btnLoginUkl, imageView);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
