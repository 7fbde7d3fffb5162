/*
 * Binds the fmt_edit_contacts layout: a ScrollView root with edit fields for address, email and
 * phone, each paired with a clear image. The phone field is a MaskedEditText. bind resolves the
 * three clear images first and then the three fields, and builds the binding only when all six are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.MaskedEditText;

public final class FmtEditContactsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnClearAddress;

  @NonNull
  public final ImageView btnClearEmail;

  @NonNull
  public final ImageView btnClearPhone;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editEmail;

  /**
   * Because the field and the lookup variable are typed MaskedEditText, a view of another class
   * under this id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaskedEditText editPhone;

  private FmtEditContactsBinding(@NonNull ScrollView rootView, @NonNull ImageView btnClearAddress,
      @NonNull ImageView btnClearEmail, @NonNull ImageView btnClearPhone,
      @NonNull EditText editAddress, @NonNull EditText editEmail,
      @NonNull MaskedEditText editPhone) {
    this.rootView = rootView;
    this.btnClearAddress = btnClearAddress;
    this.btnClearEmail = btnClearEmail;
    this.btnClearPhone = btnClearPhone;
    this.editAddress = editAddress;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtEditContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtEditContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fmt_edit_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtEditContactsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnClearAddress;
      // Clear images are looked up before the edit fields. A layout missing both btnClearAddress
      // and editAddress therefore reports btnClearAddress.
      ImageView btnClearAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAddress == null) {
        break missingId;
      }

      id = R.id.btnClearEmail;
      ImageView btnClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEmail == null) {
        break missingId;
      }

      id = R.id.btnClearPhone;
      ImageView btnClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPhone == null) {
        break missingId;
      }

      id = R.id.editAddress;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPhone;
      MaskedEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new FmtEditContactsBinding((ScrollView) rootView, btnClearAddress, btnClearEmail,
          btnClearPhone, editAddress, editEmail, editPhone);
    }
    // id names the last lookup attempted. For example, when only editPhone is absent, the message
    // names R.id.editPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
