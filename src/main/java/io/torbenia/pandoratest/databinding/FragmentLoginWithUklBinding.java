/*
 * Holds typed references to the views of the fragment_login_with_ukl layout: a button, an edit
 * field, a progress bar and an error text under a LinearLayout root. inflate builds the tree and
 * delegates to bind. bind resolves each child by id in a fixed order and either returns the filled
 * holder or stops at the first absent child.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentLoginWithUklBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText editUkl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textError;

  private FragmentLoginWithUklBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText editUkl, @NonNull ProgressBar progressBar, @NonNull TextView textError) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editUkl = editUkl;
    this.progressBar = progressBar;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithUklBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithUklBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as attaching
    // directly. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_login_with_ukl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithUklBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id left at that view's id, skipping
    // the constructor. The code after the block turns that id into a resource name for the
    // exception. For example, if only textError is absent, the three earlier lookups pass and the
    // message reports the textError id.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.editUkl;
      EditText editUkl = ViewBindings.findChildViewById(rootView, id);
      if (editUkl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      return new FragmentLoginWithUklBinding((LinearLayout) rootView, btnLogin, editUkl,
          progressBar, textError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
