/*
 * Binds the fragment_edit_phone layout, a LinearLayout root with a TextInputEditText and three
 * TextViews, to final typed fields. inflate creates the view tree and hands its root to bind. bind
 * looks up the four ids in order and returns a binding only when all are found; otherwise it
 * throws with the name of the first missing id.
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

public final class FragmentEditPhoneBinding implements ViewBinding {
  /**
   * Set once from bind's argument; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewConfirmed;

  @NonNull
  public final TextView textViewSave;

  private FragmentEditPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextPhone, @NonNull TextView textViewConfirm,
      @NonNull TextView textViewConfirmed, @NonNull TextView textViewSave) {
    this.rootView = rootView;
    this.editTextPhone = editTextPhone;
    this.textViewConfirm = textViewConfirm;
    this.textViewConfirmed = textViewConfirmed;
    this.textViewSave = textViewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. With false, the inflater returns the layout's own
    // root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.editTextPhone;
      // editTextPhone is checked first, so a layout missing all four views reports editTextPhone.
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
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

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      // All four views are known to be non-null here; the cast still requires a LinearLayout root,
      // or it throws ClassCastException.
      return new FragmentEditPhoneBinding((LinearLayout) rootView, editTextPhone, textViewConfirm,
          textViewConfirmed, textViewSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
