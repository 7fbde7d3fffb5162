/*
 * List adapter for single-choice organization rows, where the adapter holds the selection rather
 * than each row. A row click stores its organization in checkedMO, redraws every row so that only
 * the row with the matching id shows as checked, then calls onMOClickListener. checkedMO can only
 * be changed by these clicks.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.medical_organizations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiEventMedicalOrganizationBinding
import io.torbenia.pandoratest.model.online_doc.event.MedicalOrganization
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class MedicalOrganizationsAdapter : BaseAdapter<MedicalOrganization, MedicalOrganizationsAdapter.MedicalOrganizationHolder>() {
    var onMOClickListener: ((MedicalOrganization) -> Unit)? = null
    var checkedMO: MedicalOrganization? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicalOrganizationHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LiEventMedicalOrganizationBinding.inflate(layoutInflater, parent, false)
        return MedicalOrganizationHolder(binding)
    }

    override fun onBindViewHolder(holder: MedicalOrganizationHolder, position: Int) {
        val medicalOrganization = get(position)
        holder.bindMedicalOrganization(medicalOrganization)
    }

    inner class MedicalOrganizationHolder(private val binding: LiEventMedicalOrganizationBinding) :
        RecyclerView.ViewHolder(binding.root) {

            /**
             * Kept so the click listener set once in init acts on whichever item the reused holder
             * currently shows.
             */
            private var medicalOrganization: MedicalOrganization? = null

            init {
                binding.checkedTextView.setOnClickListener {
                    medicalOrganization?.let {
                        checkedMO = it
                        // The whole list is redrawn so that the previously checked row is cleared
                        // too.
                        notifyDataSetChanged()
                        onMOClickListener?.invoke(it)
                    }
                }
            }

            fun bindMedicalOrganization(medicalOrganization: MedicalOrganization?) {
                this.medicalOrganization = medicalOrganization

                // Compared by id rather than by instance, so an equal organization from another
                // list still shows as checked.
                binding.checkedTextView.isChecked = medicalOrganization?.id == checkedMO?.id
                binding.checkedTextView.text = medicalOrganization?.name
            }
        }
}
