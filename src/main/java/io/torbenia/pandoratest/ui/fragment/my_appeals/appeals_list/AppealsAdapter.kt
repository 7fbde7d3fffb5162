/*
 * Shows appeals as RecyclerView rows with date and text, and passes a tapped row's appeal to
 * itemClickListener. Each holder sets its click listener once and remembers the appeal it was last
 * bound to, so after recycling a tap reports the row's current appeal.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.databinding.LiAppealBinding
import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.my_appeals.getDateText

class AppealsAdapter : BaseAdapter<Appeal, AppealsAdapter.AppealHolder>() {
    var itemClickListener: ((appeal: Appeal) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppealHolder {
        return AppealHolder(LiAppealBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: AppealHolder, position: Int) {
        holder.bindAppeal(get(position))
    }

    inner class AppealHolder(val binding: LiAppealBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var appeal: Appeal? = null

        init {
            binding.root.setOnClickListener {
                // A tap on a row bound to null, or with no listener set, does nothing.
                appeal?.let { itemClickListener?.invoke(it) }
            }
        }

        fun bindAppeal(appeal: Appeal?) {
            this.appeal = appeal
            binding.textViewDate.text = appeal?.getDateText()
            binding.textViewTitle.text = appeal?.text
        }
    }
}
