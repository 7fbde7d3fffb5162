/*
 * Collects two ratings for a service, satisfaction and availability, from ReviewView widgets and
 * returns them to the target fragment. show stores the ServiceItem in the arguments. onClickOk
 * puts both ratings and all the arguments into the result Intent, and the static getters read the
 * ratings back for the caller. The fragment listens to both ReviewViews, so each new evaluation
 * rechecks whether OK may be enabled.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentServiceReviewBinding;
import io.torbenia.pandoratest.model.service.ServiceItem;
import io.torbenia.pandoratest.ui.view.ReviewView;

public class ServiceReviewFragment extends BaseDialogFragment implements ReviewView.Listener {

  @SuppressWarnings("unused")
  private static final String TAG = ServiceReviewFragment.class.getSimpleName();

  private FragmentServiceReviewBinding binding;

  public static void show(Fragment parent, int requestCode, ServiceItem serviceItem) {
    final FragmentManager fm = parent.getFragmentManager();
    dismiss(fm, TAG);

    // build params
    final ServiceReviewFragment dialog = new ServiceReviewFragment();
    dialog.setTargetFragment(parent, requestCode);
    final Bundle args = dialog.getArguments();
    args.putSerializable("service", serviceItem);

    // show dialog
    show(fm, dialog, TAG);
  }

  public static int getSatisfaction(Intent data) {
    // Falls back to 5 for a null Intent or a missing extra; getAvailability uses the same default.
    if (data == null) return 5;
    return data.getIntExtra("satisfaction", 5);
  }

  public static int getAvailability(Intent data) {
    if (data == null) return 5;
    return data.getIntExtra("availability", 5);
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
    binding = FragmentServiceReviewBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  /**
   * OK's state is set before the listeners are attached, so OK starts disabled unless both
   * ReviewViews already report a value above 0.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // init view
    bindOkAvailability();
    // bind events
    binding.reviewSatisfaction.setListener(this);
    binding.reviewAvailability.setListener(this);
    binding.layoutButtons.btnCancel.setOnClickListener((v) -> dismiss());
    binding.layoutButtons.btnOk.setOnClickListener((v) -> onClickOk());
  }

  private void onClickOk() {
    // The arguments are added after the ratings, so an argument stored under the key satisfaction
    // or availability would replace that rating.
    setResult(Activity.RESULT_OK,
        new Intent()
            .putExtra("satisfaction", binding.reviewSatisfaction.getValue())
            .putExtra("availability", binding.reviewAvailability.getValue())
            .putExtras(getArguments())
    );
    dismiss();
  }

  @Override
  public void onSetEvaluation(ReviewView view, int value) {
    // Ignores which view changed and to what value, and rereads both ratings instead.
    bindOkAvailability();
  }

  private void bindOkAvailability() {
    // Both ratings must be above 0; e.g. satisfaction 4 with availability 0 keeps OK disabled.
    boolean enabled = (binding.reviewSatisfaction.getValue() > 0)
        && (binding.reviewAvailability.getValue() > 0);

    binding.layoutButtons.btnOk.setEnabled(enabled);
  }

  @Override
  public void onDestroyView() {
    // Cleared so the retained fragment does not keep the destroyed views alive.
    binding = null;
    super.onDestroyView();
  }

  // endregion Lifecycle
}
