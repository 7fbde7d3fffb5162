/*
 * Binds the views of layout_appointment, seven ItemView rows under a LinearLayout root, to typed
 * fields. Either inflate overload builds the tree and passes its root to bind, which must find all
 * seven rows by id. The first absent row stops binding with a NullPointerException naming it, so a
 * constructed binding never holds a partial set.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class LayoutAppointmentBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind produces it by casting the view it is given,
   * so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView itemAddress;

  @NonNull
  public final ItemView itemCabinet;

  @NonNull
  public final ItemView itemFio;

  @NonNull
  public final ItemView itemMO;

  @NonNull
  public final ItemView itemProcedure;

  @NonNull
  public final ItemView itemSpeciality;

  @NonNull
  public final ItemView itemTime;

  private LayoutAppointmentBinding(@NonNull LinearLayout rootView, @NonNull ItemView itemAddress,
      @NonNull ItemView itemCabinet, @NonNull ItemView itemFio, @NonNull ItemView itemMO,
      @NonNull ItemView itemProcedure, @NonNull ItemView itemSpeciality,
      @NonNull ItemView itemTime) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemCabinet = itemCabinet;
    this.itemFio = itemFio;
    this.itemMO = itemMO;
    this.itemProcedure = itemProcedure;
    this.itemSpeciality = itemSpeciality;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached tree that the
    // caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the root receive layout params suited to
    // parent without being added to it. The conditional addView then does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each stores its id first. For example, if itemMO is
    // missing, itemAddress, itemCabinet and itemFio are found, id becomes R.id.itemMO, the break
    // skips the return, and that id's name goes into the message.
    missingId: {
      id = R.id.itemAddress;
      ItemView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.itemCabinet;
      ItemView itemCabinet = ViewBindings.findChildViewById(rootView, id);
      if (itemCabinet == null) {
        break missingId;
      }

      id = R.id.itemFio;
      ItemView itemFio = ViewBindings.findChildViewById(rootView, id);
      if (itemFio == null) {
        break missingId;
      }

      id = R.id.itemMO;
      ItemView itemMO = ViewBindings.findChildViewById(rootView, id);
      if (itemMO == null) {
        break missingId;
      }

      id = R.id.itemProcedure;
      ItemView itemProcedure = ViewBindings.findChildViewById(rootView, id);
      if (itemProcedure == null) {
        break missingId;
      }

      id = R.id.itemSpeciality;
      ItemView itemSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeciality == null) {
        break missingId;
      }

      id = R.id.itemTime;
      ItemView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      return new LayoutAppointmentBinding((LinearLayout) rootView, itemAddress, itemCabinet,
          itemFio, itemMO, itemProcedure, itemSpeciality, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
