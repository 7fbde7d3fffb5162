/*
 * RecyclerView adapter that draws one row per doctor speciality from BaseAdapter's items. Each
 * holder inflates its row binding, keeps the speciality it last bound, and reports taps with the
 * adapter position through itemClickListener. A speciality with a non-empty appointments list gets
 * red icon and text plus its first appointment's formatted date. Otherwise the icon uses the
 * accent color and the row shows the availability string in secondary text color.
 */
package io.torbenia.pandoratest.ui.fragment.appointment.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutDoctorSpecialityBinding
import io.torbenia.pandoratest.model.appointment.DoctorSpeciality
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.DateUtils

class DoctorSpecialitiesAdapter : BaseAdapter<DoctorSpeciality, DoctorSpecialitiesAdapter.SpecialityHolder>() {

    /**
     * Set by the owner; it receives the tapped row's adapter position and its speciality. While it
     * is null, taps do nothing.
     */
    var itemClickListener:((Int, DoctorSpeciality) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialityHolder {
        val binding = LayoutDoctorSpecialityBinding.inflate(
                getLayoutInflater(parent),
                parent,
                false
        )
        return SpecialityHolder(binding)
    }

    override fun onBindViewHolder(holder: SpecialityHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class SpecialityHolder(
            private val binding: LayoutDoctorSpecialityBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so the click listener, set once in init, reports whatever speciality was bound
         * last, because holders are recycled across positions.
         */
        var speciality: DoctorSpeciality? = null

        init {
            binding.root.apply {
                setOnClickListener {
                    speciality?.let {
                        itemClickListener?.invoke(adapterPosition, it)
                    }
                }
            }
        }

        /**
         * The title is always rebound; icon and availability are rebound only when speciality is
         * non-null.
         */
        fun bind(speciality: DoctorSpeciality?) {
            this.speciality = speciality
            binding.viewTitle.text = speciality?.name
            speciality?.let {
                bindIcon(it)
                bindAvailability(it)
            }
        }

        private fun bindIcon(speciality: DoctorSpeciality) {
            binding.viewIcon.apply {
                setImageResource(speciality.drawableRes)
                setColorFilter(speciality.getIconColor(context))
            }
        }

        private fun bindAvailability(speciality: DoctorSpeciality) {
            binding.viewAvailability.apply {
                setTextColor(speciality.getAvailabilityColor(context))
                text = speciality.getAvailabilityText(context)
            }
        }

        private fun DoctorSpeciality.getIconColor(context: Context): Int {
            return ContextCompat.getColor(context, if (appointments.isNotEmpty()) {
                R.color.red
            } else {
                R.color.colorAccent
            })
        }

        private fun DoctorSpeciality.getAvailabilityColor(context: Context): Int {
            return ContextCompat.getColor(context, if (appointments.isNotEmpty()) {
                R.color.red
            } else {
                R.color.secondaryText
            })
        }

        /**
         * Checks both emptiness and appointments[0] against null. Only then is the first
         * appointment's fromDate formatted into the appointment pattern. For example, a speciality
         * with one booked appointment shows that appointment's date instead of the available text.
         */
        private fun DoctorSpeciality.getAvailabilityText(context: Context) =
            if (appointments.isNotEmpty() && appointments[0] != null) {
                context.getString(
                        R.string.pattern_appointment_datetime,
                        DateUtils.formatAppointmentDate(appointments[0].fromDate)
                )
            } else {
                context.getString(R.string.appointment_available)
            }
    }
}
