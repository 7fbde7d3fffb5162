/*
 * Holds typed references to the fragment_edit_email layout: a material TextInputEditText and five
 * TextViews under a LinearLayout root. Instances come from inflate, which inflates the layout and
 * passes its root to bind, or from bind called on an existing tree. bind checks the six ids in
 * declaration order and throws on the first one absent, so a binding it returns always has every
 * field non-null.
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

import com.google.android.material.textfield.TextInputEditText;

import io.torbenia.pandoratest.R;

public final class FragmentEditEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewConfirmed;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewRetry;

  @NonNull
  public final TextView textViewSave;

  /**
   * No checks happen here; this relies on bind having rejected every null before the call.
   */
  private FragmentEditEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextEmail, @NonNull TextView textViewConfirm,
      @NonNull TextView textViewConfirmed, @NonNull TextView textViewMessage,
      @NonNull TextView textViewRetry, @NonNull TextView textViewSave) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.textViewConfirm = textViewConfirm;
    this.textViewConfirmed = textViewConfirmed;
    this.textViewMessage = textViewMessage;
    this.textViewRetry = textViewRetry;
    this.textViewSave = textViewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    // Attaching after inflation keeps the inflated root, not parent, as the view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.editTextEmail;
      // The result is assigned to a TextInputEditText, so a view of another type under this id
      // fails with ClassCastException instead of returning null.
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.textViewConfirm;
      TextView textViewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = R.id.textViewConfirmed;
      TextView textViewConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmed == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewRetry;
      TextView textViewRetry = ViewBindings.findChildViewById(rootView, id);
      if (textViewRetry == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      return new FragmentEditEmailBinding((LinearLayout) rootView, editTextEmail, textViewConfirm,
          textViewConfirmed, textViewMessage, textViewRetry, textViewSave);
    }
    // Reports only the first missing id in the check order above. For example, if textViewRetry
    // and textViewSave are both absent, only textViewRetry is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
