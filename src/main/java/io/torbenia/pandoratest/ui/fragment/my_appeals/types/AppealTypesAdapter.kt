/*
 * Keeps a checkable list of appeal types whose checked state is held apart from the items, as a
 * set of type codes. Callers seed the set with setCheckedAppealTypes, a tap on a row flips that
 * row's code in the set, and getCheckedAppealTypes reads the choice back by filtering the current
 * items against the set.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.types

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiAppealTypeBinding
import io.torbenia.pandoratest.model.appeal.AppealType
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class AppealTypesAdapter : BaseAdapter<AppealType, AppealTypesAdapter.AppealTypeHolder>() {
    /**
     * Keyed by code, so items sharing a code are checked together, and a stored code with no
     * matching item is kept but never returned.
     */
    private val checkedCodes: MutableSet<String> = mutableSetOf()

    fun setCheckedAppealTypes(types: List<AppealType>?) {
        checkedCodes.clear()
        // Null input leaves nothing checked.
        types?.let { checkedCodes.addAll(it.map { appealType -> appealType.code }) }
        notifyDataSetChanged()
    }

    fun getCheckedAppealTypes(): List<AppealType> = items.filter { it.isChecked }

    private var AppealType.isChecked: Boolean
        get() = code in checkedCodes
        set(value) {
            if (value) checkedCodes.add(code)
            else checkedCodes -= code
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppealTypeHolder =
            AppealTypeHolder(LiAppealTypeBinding.inflate(getLayoutInflater(parent), parent, false))

    override fun onBindViewHolder(holder: AppealTypeHolder, position: Int) {
        holder.bindAppealType(get(position))
    }

    inner class AppealTypeHolder(private val binding: LiAppealTypeBinding)
        : RecyclerView.ViewHolder(binding.root) {
        private var appealType: AppealType? = null
        init {
            binding.textView.setOnClickListener {
                appealType?.let { type ->
                    type.isChecked = !type.isChecked
                    notifyItemChanged(adapterPosition)
                }
            }
        }

        fun bindAppealType(type: AppealType?) {
            appealType = type
            binding.textView.apply {
                text = type?.title
                isChecked = type?.isChecked ?: false
            }
        }
    }
}
