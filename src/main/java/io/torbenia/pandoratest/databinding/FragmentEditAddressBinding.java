/*
 * Binds the fragment_edit_address layout, whose root is a LinearLayout, to nine final fields
 * covering an address input, a switch, a list and several text views. Creation always goes through
 * bind, either directly or via inflate, because the constructor is private. bind resolves each id
 * in field order and stops at the first one not found, throwing a NullPointerException that names
 * it. When all nine are present, it passes them with the cast root to the constructor.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import io.torbenia.pandoratest.R;

public final class FragmentEditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextInputEditText comes from the Material components library, so the layout depends on that
   * library being present.
   */
  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final LinearLayout layoutHouseType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchNoFlat;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewConfirmed;

  @NonNull
  public final TextView textViewHouseType;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSave;

  private FragmentEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextAddress, @NonNull LinearLayout layoutHouseType,
      @NonNull RecyclerView recyclerView, @NonNull SwitchCompat switchNoFlat,
      @NonNull TextView textViewConfirm, @NonNull TextView textViewConfirmed,
      @NonNull TextView textViewHouseType, @NonNull TextView textViewMessage,
      @NonNull TextView textViewSave) {
    this.rootView = rootView;
    this.editTextAddress = editTextAddress;
    this.layoutHouseType = layoutHouseType;
    this.recyclerView = recyclerView;
    this.switchNoFlat = switchNoFlat;
    this.textViewConfirm = textViewConfirm;
    this.textViewConfirmed = textViewConfirmed;
    this.textViewHouseType = textViewHouseType;
    this.textViewMessage = textViewMessage;
    this.textViewSave = textViewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given, so the value passed to bind is
    // the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
    // Requires a non-null parent whenever this is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block through break missingId. The block cannot be completed
    // normally because it ends in a return.
    missingId: {
      id = R.id.editTextAddress;
      TextInputEditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.layoutHouseType;
      LinearLayout layoutHouseType = ViewBindings.findChildViewById(rootView, id);
      if (layoutHouseType == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Typed lookups rely on the layout's view classes. If switchNoFlat were declared as a
      // different widget type, the assignment would throw ClassCastException rather than report a
      // missing view.
      id = R.id.switchNoFlat;
      SwitchCompat switchNoFlat = ViewBindings.findChildViewById(rootView, id);
      if (switchNoFlat == null) {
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

      id = R.id.textViewHouseType;
      TextView textViewHouseType = ViewBindings.findChildViewById(rootView, id);
      if (textViewHouseType == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      // The LinearLayout cast matches the rootView field, and a root of any other type throws
      // ClassCastException here.
      return new FragmentEditAddressBinding((LinearLayout) rootView, editTextAddress,
          layoutHouseType, recyclerView, switchNoFlat, textViewConfirm, textViewConfirmed,
          textViewHouseType, textViewMessage, textViewSave);
    }
    // Builds the message from the resource name of the id that failed, such as one ending in
    // id/textViewSave when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
