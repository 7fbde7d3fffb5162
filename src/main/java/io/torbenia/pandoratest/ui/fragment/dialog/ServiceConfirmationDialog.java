/*
 * Asks the user to confirm a service with thumb-up or thumb-down toggles and returns the choice to
 * the target fragment. show copies the caller's Bundle into the arguments, and onClickOk echoes
 * those arguments back with a confirmed flag that isConfirmed reads. setConfirmed keeps the two
 * image toggles, and the two text labels, in opposite states. OK stays disabled until a toggle is
 * checked. A non-blank comment delivered for request code 1009 forces the not-confirmed state.
 */
package io.torbenia.pandoratest.ui.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentServiceConfirmationBinding;
import io.torbenia.pandoratest.ui.view.CheckableImageView;
import io.torbenia.pandoratest.util.StringUtils;

public class ServiceConfirmationDialog extends BaseDialogFragment {

  @SuppressWarnings("unused")
  private static final String TAG = ServiceConfirmationDialog.class.getSimpleName();

  private FragmentServiceConfirmationBinding binding;
  private String comment;

  public ServiceConfirmationDialog() { }

  public static void show(Fragment parent, int requestCode, Bundle args) {
    final FragmentManager fm = parent.getFragmentManager();
    dismiss(fm, TAG);

    // build params
    final ServiceConfirmationDialog dialog = new ServiceConfirmationDialog();
    dialog.setTargetFragment(parent, requestCode);
    final Bundle dialogArgs = dialog.getArguments();
    // Every caller extra is copied, so it comes back unchanged in the result Intent.
    dialogArgs.putAll(args);

    // show dialog
    show(fm, dialog, TAG);
  }

  public static boolean isConfirmed(Intent intent) {
    // A null Intent and a missing flag both count as not confirmed.
    return intent != null && intent.getBooleanExtra("confirmed", false);
  }

  // ---------------------------------------------------------------------------------------------
  // region Lifecycle
  // ---------------------------------------------------------------------------------------------

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentServiceConfirmationBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // bind events
    binding.layoutButtons.btnCancel.setOnClickListener((v) -> dismiss());
    binding.layoutButtons.btnOk.setOnClickListener((v) -> onClickOk());
    binding.btnThumbUp.setOnClickListener((v) -> setConfirmed(true));
    binding.btnThumbDown.setOnClickListener((v) -> setConfirmed(false));
    // init view
    bindOkAvailability();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      // Only request code 1009 is handled; other codes leave the state unchanged.
      if (requestCode == 1009) {
        comment = data.getStringExtra("comment");
        // a non-empty comment marks the service as not confirmed
        if (hasComment()) {
          setConfirmed(false);
        }
        // Runs even for a blank comment, so OK always reflects the current toggles.
        bindOkAvailability();
      }

    }
  }

  private void onClickOk() {
    // Thumb-up alone decides the flag. OK is enabled only once a toggle is checked, and
    // setConfirmed keeps the toggles opposite, so false here means thumb-down was chosen.
    final boolean confirmed = binding.btnThumbUp.isChecked();
    setResult(Activity.RESULT_OK,
        new Intent()
            .putExtras(getArguments())
            .putExtra("confirmed", confirmed)
    );
    dismiss();
  }

  /**
   * Touches only views whose state differs and retints an image whenever it changes. E.g.
   * setConfirmed(false) with thumb-up checked unchecks thumb-up and greys it, checks thumb-down
   * and whitens it, and flips both labels.
   */
  private void setConfirmed(boolean confirmed) {
    if (binding.btnThumbUp.isChecked() != confirmed) {
      binding.btnThumbUp.setChecked(confirmed);
      setTintImageView(binding.btnThumbUp, confirmed);
    }
    if (binding.textYes.isChecked() != confirmed) {
      binding.textYes.setChecked(confirmed);
    }
    if (binding.btnThumbDown.isChecked() == confirmed) {
      binding.btnThumbDown.setChecked(!confirmed);
      setTintImageView(binding.btnThumbDown, !confirmed);
    }
    if (binding.textNo.isChecked() == confirmed) {
      binding.textNo.setChecked(!confirmed);
    }

    bindOkAvailability();
  }

  private void setTintImageView(CheckableImageView view, boolean checked) {
    view.setColorFilter(ContextCompat.getColor(requireContext(), checked ? R.color.white : R.color.greyIcon));
  }

  private void bindOkAvailability() {
    // OK is disabled while neither toggle is checked.
    boolean enabled = binding.btnThumbUp.isChecked() || binding.btnThumbDown.isChecked();

    binding.layoutButtons.btnOk.setEnabled(enabled);
  }

  private boolean hasComment() {
    return !StringUtils.isTrimmedEmpty(comment);
  }

  @Override
  public void onDestroyView() {
    // Cleared so the retained fragment does not keep the destroyed views alive.
    binding = null;
    super.onDestroyView();
  }

  // endregion Lifecycle
}
