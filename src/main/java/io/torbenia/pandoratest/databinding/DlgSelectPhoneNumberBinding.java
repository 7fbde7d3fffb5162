/*
 * Wraps the dlg_select_phone_number layout, whose root is itself a RecyclerView with no named
 * children, so the binding holds only that root.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class DlgSelectPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private DlgSelectPhoneNumberBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSelectPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSelectPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_select_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSelectPhoneNumberBinding bind(@NonNull View rootView) {
    // There are no children to check, so only a null root is rejected, with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RecyclerView raises ClassCastException.
    return new DlgSelectPhoneNumberBinding((RecyclerView) rootView);
  }
}
