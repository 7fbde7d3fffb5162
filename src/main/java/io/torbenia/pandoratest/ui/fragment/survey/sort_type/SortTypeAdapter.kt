/*
 * RecyclerView adapter for picking one survey sort type, with a single checked row tracked in
 * checkedPosition. setChecked marks a type from outside. A row click moves the check, refreshes
 * the row that was checked before and reports the type to itemClickListener. Each holder draws its
 * checked state from checkedPosition when bound.
 */
package io.torbenia.pandoratest.ui.fragment.survey.sort_type

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiSortTypeBinding
import io.torbenia.pandoratest.model.survey.SortType
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class SortTypeAdapter : BaseAdapter<SortType, SortTypeAdapter.SortTypeHolder>() {

    var itemClickListener: ((SortType) -> Unit)? = null

    private val undefinedPosition = -1
    /**
     * -1 means no row is checked.
     */
    private var checkedPosition = -1

    fun setChecked(sortType: SortType?) {
        // Matches the instance by identity. A null or absent type gives -1, which leaves every row
        // unchecked after the refresh.
        checkedPosition = items.indexOfFirst { it === sortType }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortTypeHolder {
        return SortTypeHolder(LiSortTypeBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: SortTypeHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class SortTypeHolder(
        val binding: LiSortTypeBinding
    ): RecyclerView.ViewHolder(binding.root) {

        private var sortType: SortType? = null

        init {
            binding.root.setOnClickListener {
                // Clicks on a holder that has not been bound yet are ignored.
                val sortType = sortType ?: return@setOnClickListener
                val movingFromPosition = checkedPosition

                // Tapping the already checked row does nothing, so the listener fires only when
                // the choice changes.
                if (adapterPosition != movingFromPosition) {
                    checkedPosition = adapterPosition
                    // The tapped row is checked in place instead of being rebound. Only the
                    // previously checked row is refreshed, so it can clear its mark.
                    binding.textView.isChecked = true

                    notifyItemChanged(movingFromPosition)

                    itemClickListener?.invoke(sortType)
                }
            }
        }

        fun bind(item: SortType) {
            sortType = item
            binding.textView.text = item.getTitle(binding.root.context)
            binding.textView.isChecked = adapterPosition == checkedPosition
        }
    }

    /**
     * The when has no else branch, so a new SortType constant needs its own title resource here to
     * compile.
     */
    private fun SortType.getTitle(context: Context): String {
        val resId: Int = when (this) {
            SortType.TITLE -> R.string.survey_sort_type_title_desc
            SortType.KIND -> R.string.survey_sort_type_kind_desc
            SortType.EXECUTION_DATE -> R.string.survey_sort_type_execution_date_desc
            SortType.UPLOAD_DATE -> R.string.survey_sort_type_upload_date_desc
        }
        return context.getString(resId)
    }
}
