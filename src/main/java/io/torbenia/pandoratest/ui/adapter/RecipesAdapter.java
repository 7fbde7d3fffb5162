/*
 * Lists prescriptions, one row per item, and reports taps to a Listener given at construction.
 * Each row shows the prescription's receipt name next to the same pill icon and the same default
 * drug-form text.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LiDrugBinding;
import io.torbenia.pandoratest.model.appointment.Prescription;

public class RecipesAdapter extends BaseAdapter<Prescription, RecipesAdapter.RecipeHolder> {

    private final Listener listener;

    public RecipesAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public RecipesAdapter.RecipeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecipesAdapter.RecipeHolder(LiDrugBinding.inflate(getLayoutInflater(parent), parent, false));
    }

    @Override
    public void onBindViewHolder(RecipeHolder holder, int position) {
        holder.bind(get(position));
    }

    /**
     * Holds the prescription last bound to this row so a click reports the item currently
     * displayed.
     */
    class RecipeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Prescription prescription;

        private final LiDrugBinding binding;

        RecipeHolder(LiDrugBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(this);
        }

        public void bind(Prescription prescription) {
            this.prescription = prescription;

            binding.iconType.setImageResource(R.drawable.ic_pillicon);
            binding.textName.setText(prescription.getReceiptName());
            binding.textMeta.setText(R.string.default_drug_form);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter has updates
                // pending, so the listener may receive that value.
                listener.showRecipe(getAdapterPosition(), prescription);
            }
        }
    }

    public interface Listener {

        void showRecipe(int position, Prescription prescription);
    }
}
