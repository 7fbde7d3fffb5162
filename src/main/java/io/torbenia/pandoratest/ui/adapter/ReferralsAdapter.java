/*
 * Lists referrals, one row per item, showing number, organisation and optional details, and
 * reports taps to a Listener given at construction. Each holder remembers the referral it last
 * bound, so a click passes the row's current referral along with its adapter position.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.databinding.LiReferralBinding;
import io.torbenia.pandoratest.model.appointment.Referral;

public class ReferralsAdapter extends BaseAdapter<Referral, ReferralsAdapter.ReferralHolder> {

    private final Listener listener;

    public ReferralsAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ReferralHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReferralHolder(LiReferralBinding.inflate(getLayoutInflater(parent), parent, false));
    }

    @Override
    public void onBindViewHolder(ReferralHolder holder, int position) {
        holder.bind(get(position));
    }

    class ReferralHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Referral referral;

        private final LiReferralBinding binding;

        ReferralHolder(LiReferralBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(this);
        }

        void bind(Referral referral) {
            this.referral = referral;

            // Details are read once so the same value sets both the text and the visibility.
            String details = referral.getDetails();

            binding.details.setText(details);
            // TextUtils.isEmpty treats null and "" alike, so the details line is hidden in both
            // cases and its space collapses.
            binding.details.setVisibility(TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);
            binding.number.setText(this.referral.getNumber());
            binding.organisation.setText(this.referral.getOrganisation());
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position comes from getAdapterPosition, which can be
                // RecyclerView.NO_POSITION while updates are pending; the referral itself is
                // always the one last bound.
                listener.onReferralClick(getAdapterPosition(), referral);
            }
        }
    }

    public interface Listener {

        void onReferralClick(int position, Referral referral);
    }
}
