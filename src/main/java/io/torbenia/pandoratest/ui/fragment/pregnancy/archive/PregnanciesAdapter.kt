/*
 * Binds archive items to list rows, each showing a formatted archivation date and the result
 * title. Each holder keeps the item it last bound. Its click listener is set once in init and
 * reads that field at click time, so a recycled holder reports its current item to
 * onItemClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.archive

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiPregnancyArchiveItemBinding
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.StringUtils

class PregnanciesAdapter : BaseAdapter<ArchiveItem, PregnanciesAdapter.PregnancyHolder>() {

	var onItemClickListener: ((ArchiveItem) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PregnancyHolder {
		return PregnancyHolder(LiPregnancyArchiveItemBinding.inflate(getLayoutInflater(parent), parent, false))
	}

	override fun onBindViewHolder(holder: PregnancyHolder, position: Int) {
		holder.bind(get(position))
	}

	inner class PregnancyHolder(val binding: LiPregnancyArchiveItemBinding) : RecyclerView.ViewHolder(binding.root) {

		private var archiveItem: ArchiveItem? = null

		/**
		 * Nothing is reported when no item has been bound yet or no listener is set.
		 */
		init {
			binding.root.setOnClickListener {
				archiveItem?.let { item -> onItemClickListener?.invoke(item) }
			}
		}

		fun bind(archiveItem: ArchiveItem?) {
			this.archiveItem = archiveItem
			binding.apply {
				// A null item or a null date is passed to formatDate as it is, and a null result
				// leaves the reason text empty.
				textViewDate.text = root.resources.getString(
					R.string.header_li_pregnancy_archive,
					StringUtils.formatDate(archiveItem?.pregnancy?.archivationDate)
				)

				textViewReason.text = archiveItem?.result?.title
			}
		}
	}
}
