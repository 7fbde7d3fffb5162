/*
 * Shows one prescription in three sections: the drug, its details and the drugstore. newInstance
 * stores the prescription in the arguments, onCreate reads it back, and onViewCreated binds it to
 * the views. Each bind method hides whole sections, or single rows, whose values are empty. A
 * non-empty drugstore address is made tappable and opens navigation to it.
 */
package io.torbenia.pandoratest.ui.fragment.appointment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentRecipeDetailsBinding;
import io.torbenia.pandoratest.model.appointment.Prescription;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.util.IntentUtils;
import io.torbenia.pandoratest.util.StringUtils;

import java.util.Date;

public class RecipeDetailsFragment extends BaseFragment {

    private Prescription prescription;
    private FragmentRecipeDetailsBinding binding;

    public static RecipeDetailsFragment newInstance(@NonNull Prescription prescription) {
        RecipeDetailsFragment fragment = new RecipeDetailsFragment();
        // This key must match the one read in onCreate character for character.
        fragment.getArguments().putSerializable(" recipe", prescription);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before any view exists, so it is ready for the bind methods called
        // from onViewCreated.
        prescription = (Prescription) getArguments().getSerializable(" recipe");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecipeDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindDrug();
        bindDetails();
        bindDrugStore();
    }

    /**
     * The icon and the form text are fixed; only the name comes from the prescription, and the
     * whole drug block is hidden when that name is empty.
     */
    private void bindDrug() {
        String recipeName = prescription.getReceiptName();
        binding.layoutDrugDetails.iconType.setImageResource(R.drawable.ic_pillicon);
        binding.layoutDrugDetails.textName.setText(recipeName);
        binding.layoutDrugDetails.textMeta.setText(R.string.default_drug_form);
        binding.drugLayout.setVisibility(TextUtils.isEmpty(recipeName) ? View.GONE : View.VISIBLE);
    }

    private void bindDetails() {
        String number = prescription.getNumber();
        String dose = prescription.getDose();
        String amount = prescription.getAmount();
        Date endDate = prescription.getEndDate();

        // The details block is hidden only when all four values are missing; otherwise each row is
        // shown or hidden on its own. Example: if only a dose is present, just the dose row
        // appears.
        if (TextUtils.isEmpty(number)
            && TextUtils.isEmpty(dose)
            && TextUtils.isEmpty(amount)
            && endDate == null) {
            binding.layoutDetails.setVisibility(View.GONE);
            return;
        }

        binding.itemNumber.setValue(number);
        binding.itemNumber.setVisibility(TextUtils.isEmpty(number) ? View.GONE : View.VISIBLE);

        binding.itemDose.setValue(dose);
        binding.itemDose.setVisibility(TextUtils.isEmpty(dose) ? View.GONE : View.VISIBLE);

        binding.itemQuantity.setValue(amount);
        binding.itemQuantity.setVisibility(TextUtils.isEmpty(amount) ? View.GONE : View.VISIBLE);

        // The row's visibility depends on the date itself, not on the formatted text.
        binding.itemEndDate.setValue(StringUtils.formatDate(endDate));
        binding.itemEndDate.setVisibility(endDate == null ? View.GONE : View.VISIBLE);
    }

    private void bindDrugStore() {
        String drugstoreName = prescription.getDrugstoreName();
        String drugstoreAddress = prescription.getDrugstoreAddress();

        // As in bindDetails, the section disappears only when both the name and the address are
        // empty.
        if (TextUtils.isEmpty(drugstoreName) && TextUtils.isEmpty(drugstoreAddress)) {
            binding.drugStoreLayout.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(drugstoreName)) {
            binding.itemDrugStoreName.setValue(drugstoreName);
        } else {
            binding.itemDrugStoreName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(drugstoreAddress)) {
            binding.itemDrugStoreAddress.setValue(drugstoreAddress);
            // The listener reads the address from the prescription again at tap time and passes
            // it, with the host activity, to openNavigation.
            binding.itemDrugStoreAddress.setListener(
                () -> IntentUtils.openNavigation(getActivity(), prescription.getDrugstoreAddress()));
            // Looked up by id inside the address row; the color filter is skipped if that row has
            // no such icon.
            ImageView imageView = binding.itemDrugStoreAddress.findViewById(R.id.viewIcon);
            if (imageView != null) {
                imageView.setColorFilter(Color.TRANSPARENT);
            }
        } else {
            binding.itemDrugStoreAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public CharSequence getTitle(@NonNull Resources resources) {
        return getString(R.string.ttl_drug);
    }
}
