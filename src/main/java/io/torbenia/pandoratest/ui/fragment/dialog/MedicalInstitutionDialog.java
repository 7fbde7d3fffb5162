/*
 * Bottom sheet that shows the name and address of the medical organization passed to show. The
 * organization travels as a Serializable in the arguments Bundle and is read back in
 * onViewCreated. When it is absent, both fields stay as inflated. Any sheet already shown under
 * the same tag is dismissed first, and nothing is returned to a caller.
 */
package io.torbenia.pandoratest.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import io.torbenia.pandoratest.databinding.FragmentMedicalInstitutionBinding;
import io.torbenia.pandoratest.model.appointment.MedicalOrganization;

@SuppressWarnings("unused")
public class MedicalInstitutionDialog extends BaseBottomSheetDialogFragment {

  private static final String TAG = MedicalInstitutionDialog.class.getSimpleName();

  private FragmentMedicalInstitutionBinding binding;

  public static void show(FragmentManager fm, MedicalOrganization organization) {
    dismiss(fm, TAG);

    // build params
    final MedicalInstitutionDialog dialog = new MedicalInstitutionDialog();
    // A fresh Bundle is set even for a null organization, so getArguments() is non-null when
    // onViewCreated reads it.
    final Bundle args = new Bundle();
    if (organization != null) {
      args.putSerializable("medical_organization", organization);
    }
    dialog.setArguments(args);

    // show dialog
    show(fm, dialog, TAG);
  }

  // ---------------------------------------------------------------------------------------------
  // region Lifecycle
  // ---------------------------------------------------------------------------------------------

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentMedicalInstitutionBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // bind organization
    final MedicalOrganization organization
        = (MedicalOrganization) getArguments().getSerializable("medical_organization");
    if (organization != null) {
      binding.viewName.setValue(organization.getName());
      binding.viewAddress.setValue(organization.getAddress());
    }
  }

  @Override
  public void onDestroyView() {
    // Cleared so the sheet does not keep the destroyed views alive.
    binding = null;
    super.onDestroyView();
  }

  // endregion Lifecycle
}
