/*
 * Lists pregnancy contraindications in a RecyclerView built on CollapsibleAdapter, each row
 * showing the first drug's name and the severity name, with the icon tinted by severity. Each
 * holder remembers the item it last bound, and a row tap passes that item to onItemClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.warnings

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiPregnancyScreeningItemBinding
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.adapter.CollapsibleAdapter

class PregnancyContraindicationsAdapter :
    CollapsibleAdapter<PregnancyContraindication, PregnancyContraindicationsAdapter.PregnancyContraindicationHolder>() {

    /**
     * Read at click time, so it may be set after rows exist; while it is null, taps are ignored.
     */
    var onItemClickListener: ((PregnancyContraindication) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PregnancyContraindicationHolder {
        return PregnancyContraindicationHolder(
            LiPregnancyScreeningItemBinding.inflate(getLayoutInflater(parent), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PregnancyContraindicationHolder, position: Int) {
        holder.bindContraindication(get(position))
    }

    inner class PregnancyContraindicationHolder(val binding: LiPregnancyScreeningItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Updated on every bind, so the click lambda in init always sees the row's current item.
         */
        private var contraindication: PregnancyContraindication? = null

        init {
            binding.root.setOnClickListener {
                contraindication?.let { c ->
                    onItemClickListener?.invoke(c)
                }
            }
        }

        fun bindContraindication(item: PregnancyContraindication?) {
            contraindication = item
            // Only the first drug's name is shown; a null item or a null or empty drug list clears
            // the text.
            binding.viewName.text = item?.run { drugs?.firstOrNull()?.name }
            val level = item?.severity
            binding.viewLevel.text = level?.name
            // The tint is set on every bind, even when the severity is null, so a recycled row
            // never keeps the previous item's colour.
            binding.viewIcon.setColorFilter(ContextCompat.getColor(binding.root.context, level.colorRes))
        }
    }
}
