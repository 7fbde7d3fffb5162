/*
 * Provides typed access to the fragment_medical_institution layout: a LinearLayout root with two
 * ItemView children whose ids are viewAddress and viewName. Callers either use an inflate overload
 * or pass an existing tree to bind. bind resolves both children and builds the holder.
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

public final class FragmentMedicalInstitutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView viewAddress;

  @NonNull
  public final ItemView viewName;

  private FragmentMedicalInstitutionBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView viewAddress, @NonNull ItemView viewName) {
    this.rootView = rootView;
    this.viewAddress = viewAddress;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicalInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicalInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate reaches here with parent null and attachToParent false, so the
    // root comes back detached.
    View root = inflater.inflate(R.layout.fragment_medical_institution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicalInstitutionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // viewAddress is looked up before viewName, so when both are absent the exception reports
      // viewAddress.
      id = R.id.viewAddress;
      ItemView viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.viewName;
      ItemView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // Nothing is stored until both lookups succeed, so a holder never carries a null view.
      return new FragmentMedicalInstitutionBinding((LinearLayout) rootView, viewAddress, viewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
