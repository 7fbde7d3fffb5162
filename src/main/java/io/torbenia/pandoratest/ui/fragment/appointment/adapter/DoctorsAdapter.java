/*
 * Lists doctors grouped by medical organization, where some list entries are marked as headers and
 * show their organization's name. Rows are split into two view types by the entry's isHeader flag,
 * and each holder reports clicks through the Listener. A sticky header view given through
 * setStickyLayout is kept up to date by a scroll listener that reads the organization of the first
 * visible row, stores it for getTopMO and passes it to the Listener. The scroll listener is added
 * when the adapter is attached to a RecyclerView and removed when it is detached.
 */
package io.torbenia.pandoratest.ui.fragment.appointment.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LiDoctorBinding;
import io.torbenia.pandoratest.databinding.LiHeaderMedInstitutionBinding;
import io.torbenia.pandoratest.model.appointment.Doctor;
import io.torbenia.pandoratest.model.appointment.MedicalOrganization;
import io.torbenia.pandoratest.ui.adapter.BaseAdapter;
import io.torbenia.pandoratest.ui.view.StickyHeaderScrollListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DoctorsAdapter extends BaseAdapter<Doctor, RecyclerView.ViewHolder> {

    /**
     * View types are sent to RecyclerView as these ordinals and turned back with
     * values()[viewType].
     */
    private enum Type {
        HEADER,
        ITEM
    }

    public interface Listener {
        void onClickInfo(int position, MedicalOrganization medicalOrganization);

        void onClickDoctor(int position, Doctor doctor);

        void bindStickyHeader(MedicalOrganization medicalOrganization);
    }


    private Listener listener;
    /**
     * Created in setStickyLayout; it has to exist before the adapter is attached, since attaching
     * registers it.
     */
    private StickyHeaderScrollListener stickyHeaderScrollListener;
    /**
     * The organization of the first visible row as of the last sticky header update; null before
     * any update.
     */
    private MedicalOrganization medicalOrganization;
    /**
     * Formats availability as day, full month name and 24-hour time, for example 5 March, 14:30 in
     * an English locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM, HH:mm", Locale.getDefault());


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(stickyHeaderScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        removeOnScrollListeners(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Public, so the sticky listener can also be removed without detaching the adapter.
     */
    public void removeOnScrollListeners(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(stickyHeaderScrollListener);
    }

    public void setStickyLayout(ViewGroup headerView) {
        this.stickyHeaderScrollListener = new StickyHeaderScrollListener(headerView) {
            @Override
            public void bindStickyHeader(RecyclerView rv, View headerView) {
                // Assumes a LinearLayoutManager; any other layout manager fails this cast.
                final LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Header and doctor entries both carry an organization, so the sticky header
                // follows whichever row is at the top.
                final Doctor doctor = DoctorsAdapter.this.get(firstVisibleItemPosition);
                medicalOrganization = doctor.getMedicalOrganization();
                if (listener != null) listener.bindStickyHeader(medicalOrganization);
            }
        };

        // Intercepts clicks on the sticky header without changing it
        headerView.setOnClickListener((v) -> headerView.setAlpha(v.getAlpha()));
    }

    @Nullable
    public MedicalOrganization getTopMO(){
        return medicalOrganization;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Type type = Type.values()[viewType];
        switch (type) {
            case HEADER:
                return new HeaderHolder(LiHeaderMedInstitutionBinding.inflate(getLayoutInflater(parent), parent, false));
            case ITEM:
                return new DoctorHolder(LiDoctorBinding.inflate(getLayoutInflater(parent), parent, false));
            default:
                throw new IllegalArgumentException("undefined type " + type);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header entries are the same Doctor type, told apart only by isHeader.
        return (get(position).isHeader() ? Type.HEADER : Type.ITEM).ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Type type = Type.values()[getItemViewType(position)];
        switch (type) {
            case HEADER:
                ((HeaderHolder) holder).bind(get(position).getMedicalOrganization());
                break;
            case ITEM:
                ((DoctorHolder) holder).bind(get(position));
                break;
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        private final LiHeaderMedInstitutionBinding binding;
        /**
         * Kept from the last bind so a tap on the info button reports the organization of this
         * row.
         */
        private MedicalOrganization medicalOrganization;


        public HeaderHolder(LiHeaderMedInstitutionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.viewInfo.setOnClickListener((v) -> onClickInfo());
        }

        private void onClickInfo() {
            // getAdapterPosition gives the row's current position, which can differ from the one
            // it was bound at.
            if (listener != null) listener.onClickInfo(getAdapterPosition(), medicalOrganization);
        }

        public void bind(MedicalOrganization medicalOrganization) {
            this.medicalOrganization = medicalOrganization;

            binding.viewTitle.setText(medicalOrganization.getShortName());
        }
    }

    class DoctorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LiDoctorBinding binding;
        private Doctor doctor;

        public DoctorHolder(LiDoctorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        public void bind(Doctor doctor) {
            this.doctor = doctor;

            binding.viewRoom.setText(doctor.getRoom());
            bindTitle(doctor);
            bindAvailabilityDate(doctor.getAvailabilityDate());
        }

        private void bindTitle(Doctor doctor) {
            // Uses the doctor's title when no full name can be built.
            String name = Doctor.makeFullName(doctor);
            binding.viewName.setText(TextUtils.isEmpty(name) ? doctor.getTitle() : name);
        }

        private void bindAvailabilityDate(Date date) {
            // A null date marks a doctor with no free time: red text, a disabled row that does not
            // report taps, and a fixed message instead of a date.
            binding.viewAppointment.setTextColor(ContextCompat.getColor(itemView.getContext(), date == null ? R.color.red : R.color.secondaryText));
            itemView.setEnabled(date != null);
            if (date == null) {
                binding.viewAppointment.setText(R.string.no_time_for_appointment);
            } else {
                // The formatted date goes into the pattern string, which is parsed as HTML so its
                // markup is shown as styling.
                binding.viewAppointment.setText(Html.fromHtml(itemView.getResources().getString(R.string.pattern_appointment_availability_date, dateFormat.format(date))));
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onClickDoctor(getAdapterPosition(), doctor);
        }
    }
}
