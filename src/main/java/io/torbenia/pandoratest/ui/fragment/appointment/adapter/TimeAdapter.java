/*
 * Lists a day's schedule periods as time cells for a grid and reports the tapped period to a
 * listener. The column width set from outside is applied to each cell's layout parameters when its
 * holder is created, with 4 dp above and below.
 */
package io.torbenia.pandoratest.ui.fragment.appointment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.databinding.LiAppointmentTimeBinding;
import io.torbenia.pandoratest.model.appointment.SchedulePeriod;
import io.torbenia.pandoratest.ui.adapter.BaseAdapter;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.torbenia.pandoratest.util.StringUtils;

public class TimeAdapter extends BaseAdapter<SchedulePeriod, TimeAdapter.TimeHolder> {

    public interface Listener {
        void onSelectTime(SchedulePeriod schedulePeriod);
    }


    private Listener mListener;
    /**
     * Stays 0 until setColumnWidth is called; holders read it only in their constructor.
     */
    private int mColumnWidth;

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public void setColumnWidth(int columnWidth) {
        mColumnWidth = columnWidth;
        // Rebinds every row after the width changes.
        notifyDataSetChanged();
    }

    @Override
    public TimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeHolder(LiAppointmentTimeBinding.inflate(getLayoutInflater(parent), parent, false));
    }

    @Override
    public void onBindViewHolder(TimeHolder holder, int position) {
        holder.bind(get(position));
    }

    class TimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final LiAppointmentTimeBinding binding;

        private SchedulePeriod schedulePeriod;

        public TimeHolder(LiAppointmentTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(this);

            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            int vMargin = (int) ResourcesUtils.dpToPx(itemView.getResources(), 4f);
            lp.topMargin = lp.bottomMargin = vMargin;
            itemView.setLayoutParams(lp);
        }

        public void bind(SchedulePeriod schedulePeriod) {
            this.schedulePeriod = schedulePeriod;
            // Periods that are not available get a disabled cell, which does not report taps.
            itemView.setEnabled(schedulePeriod.isAvailable());
            binding.viewTime.setText(StringUtils.formatTime(schedulePeriod.getFrom()));
        }

        @Override
        public void onClick(View v) {
            // Reports the period last bound to this holder, since holders are reused for other
            // positions.
            if (mListener != null) mListener.onSelectTime(schedulePeriod);
        }
    }
}
