/*
 * Shows doctor appointments in a RecyclerView as a mix of title-only header rows and swipeable
 * appointment rows. getItemViewType picks the row kind from isHeader(), onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder casts to that holder and binds it. One shared
 * ViewBinderHelper keys each row's swipe state, so only one row stays open and recycled views get
 * their state back. Button and row taps go to the Listener, and removeItem drops an appointment
 * along with any header it leaves with no appointments under it.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LiDoctorAppointmentBinding;
import io.torbenia.pandoratest.databinding.LiHeaderBinding;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;

public class DoctorAppointmentAdapter extends BaseAdapter<DoctorAppointment, RecyclerView.ViewHolder> {

    /**
     * Both switches below throw on any view type other than these two codes.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    // binder helper to restore the opened swipes
    private final ViewBinderHelper mViewBinderHelper = new ViewBinderHelper();
    /**
     * May be null; then button taps only close the swipe layout and row taps do nothing.
     */
    private final Listener listener;

    public DoctorAppointmentAdapter(Listener listener) {
        this.listener = listener;
        mViewBinderHelper.setOpenOnlyOne(true);/*so that only one row can be opened at a time*/
    }

    @Override
    public int getItemViewType(int position) {
        final DoctorAppointment doctorAppointment = get(position);
        if (doctorAppointment.isHeader()) {
            return TYPE_HEADER;

        } else {
            return TYPE_ITEM;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(LiHeaderBinding.inflate(getLayoutInflater(parent), parent, false));

            case TYPE_ITEM:
                return new AppointmentHolder(LiDoctorAppointmentBinding.inflate(getLayoutInflater(parent), parent, false));

            default:
                throw new IllegalArgumentException("undefined type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the item, so the casts match the holder built in
        // onCreateViewHolder only while the item at this position keeps its kind.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((HeaderHolder) holder).bind(get(position).getHeaderTitle());
                break;

            case TYPE_ITEM:
                ((AppointmentHolder) holder).bind(get(position), position);
                break;

            default:
                throw new IllegalArgumentException("undefined type " + getItemViewType(position) + " for position " + position);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        private final LiHeaderBinding binding;

        public HeaderHolder(LiHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String headerTitle) {
            binding.textView.setText(headerTitle);
        }
    }

    /**
     * Non-static so it can reach the adapter's listener and the shared ViewBinderHelper; it
     * listens to its own swipe layout so that a drag does not count as a row tap.
     */
    class AppointmentHolder extends RecyclerView.ViewHolder implements SwipeRevealLayout.SwipeListener {

        private final LiDoctorAppointmentBinding binding;
        /**
         * Replaced on every bind, so the click and swipe callbacks act on whatever appointment
         * this recycled holder shows now.
         */
        private DoctorAppointment doctorAppointment;

        AppointmentHolder(final LiDoctorAppointmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.swipeRevealLayout.setSwipeListener(this);
            binding.btnEdit.setOnClickListener(view -> onClickShift());
            binding.btnDelete.setOnClickListener(view -> onClickCancel());
            binding.itemLayout.setOnClickListener(view -> onClickItem());
        }

        public void bind(final DoctorAppointment doctorAppointment, final int position) {
            this.doctorAppointment = doctorAppointment;

            // The swipe state is keyed by appointment id, or by the bind position when the id is
            // 0: id 57 gives key "57", while id 0 at position 4 gives "4". The click handlers
            // build the same key again to close the row.
            mViewBinderHelper.bind(binding.swipeRevealLayout, String.valueOf(doctorAppointment.getId() == 0 ? position : doctorAppointment.getId()));

            binding.swipeRevealLayout.setLockDrag(!isDraggable());
            binding.appointmentDate.setText(this.doctorAppointment.getDateString(true));
            binding.cabinetNumber.setText(binding.cabinetNumber.getContext().getString(R.string.cabinet_abbr, this.doctorAppointment.getRoom()));
            binding.cabinetNumber.setEnabled(this.doctorAppointment.isActive());
            binding.details.setText(this.doctorAppointment.getDetails());
            // Reads the enabled state set two lines above, so the line shows only for active
            // appointments; moving it above setEnabled would read the previous appointment's
            // state.
            binding.leftLine.setVisibility(binding.cabinetNumber.isEnabled() ? View.VISIBLE : View.GONE);
            binding.btnDelete.setVisibility(this.doctorAppointment.isCancellationAllowed() ? View.VISIBLE : View.GONE);
            binding.btnEdit.setVisibility(this.doctorAppointment.isShiftAllowed() ? View.VISIBLE : View.GONE);
        }

        private void onClickShift() {
            // The row closes in both branches, but the listener hears about it only when it exists
            // and the appointment still allows a swipe action. The fallback key uses
            // getAdapterPosition, which equals the bind key only while the row has not moved.
            if (listener == null || !isDraggable()) {
                mViewBinderHelper.closeLayout(String.valueOf(String.valueOf(doctorAppointment.getId() == 0 ? getAdapterPosition() : doctorAppointment.getId())));
                return;
            }
            mViewBinderHelper.closeLayout(String.valueOf(String.valueOf(doctorAppointment.getId() == 0 ? getAdapterPosition() : doctorAppointment.getId())));
            listener.shiftAppointment(getAdapterPosition(), doctorAppointment);
        }

        private void onClickCancel() {
            if (listener == null || !isDraggable()) {
                mViewBinderHelper.closeLayout(String.valueOf(String.valueOf(doctorAppointment.getId() == 0 ? getAdapterPosition() : doctorAppointment.getId())));
                return;
            }
            mViewBinderHelper.closeLayout(String.valueOf(String.valueOf(doctorAppointment.getId() == 0 ? getAdapterPosition() : doctorAppointment.getId())));
            listener.cancelAppointment(getAdapterPosition(), doctorAppointment);
        }

        private void onClickItem() {
            // Tapping an open row closes it with animation instead of showing the appointment.
            if (!binding.swipeRevealLayout.isClosed()) {
                binding.swipeRevealLayout.close(true);

            } else if (listener != null) {
                listener.showAppointment(getAdapterPosition(), doctorAppointment);
            }
        }

        @Override
        public void onClosed(SwipeRevealLayout view) {
            // Turns the row back on once a swipe settles, undoing what onSlide did.
            binding.itemLayout.setEnabled(true);
        }

        @Override
        public void onOpened(SwipeRevealLayout view) {
            binding.itemLayout.setEnabled(true);
        }

        @Override
        public void onSlide(SwipeRevealLayout view, float slideOffset) {
            // While a swipeable row is dragged it is disabled and unpressed so the drag is not
            // taken as a tap; a row that may not swipe is locked and snapped shut without
            // animation.
            if (isDraggable()) {
                binding.itemLayout.setEnabled(false);
                binding.itemLayout.setPressed(false);

            } else {
                binding.swipeRevealLayout.setLockDrag(true);
                binding.swipeRevealLayout.close(false);
            }
        }

        /**
         * Matches the button visibility in bind: a row can swipe when at least one of its two
         * buttons shows.
         */
        private boolean isDraggable() {
            return doctorAppointment.isCancellationAllowed() || doctorAppointment.isShiftAllowed();
        }
    }

    public interface Listener {
        void shiftAppointment(int position, DoctorAppointment appointment);

        void cancelAppointment(int position, DoctorAppointment appointment);

        void showAppointment(int position, DoctorAppointment appointment);
    }

    /**
     * After removing index, a header left with no appointments is removed too: the one just before
     * index when the end of the list or another header follows it, or else a trailing header. [H,
     * A, H, B] minus index 3 leaves [H, A, H], and then the header at 2 goes; minus index 1 leaves
     * [H, H, B], and then the header at 0 goes. Any exception, such as an out-of-range index, is
     * swallowed and skips the remaining steps.
     */
    public void removeItem(int index) {
        try {
            mItems.remove(index);
            notifyItemRemoved(index);
            if (index > 0 && mItems.get(index - 1).isHeader() && (index == mItems.size() || mItems.get(index).isHeader())) {
                mItems.remove(index - 1);
                notifyItemRemoved(index - 1);

            } else if (mItems.size() > 0 && mItems.get(mItems.size() - 1).isHeader()) {
                index = mItems.size() - 1;
                mItems.remove(index);
                notifyItemRemoved(index);
            }

        } catch (Exception ignored) {
        }
    }
}
