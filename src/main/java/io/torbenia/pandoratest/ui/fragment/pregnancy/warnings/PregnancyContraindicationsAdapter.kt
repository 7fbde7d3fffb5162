/*
 * Lists pregnancy contraindications as clickable rows showing a drug name, a severity label and a
 * severity-colored icon. Each holder remembers its bound item, so the click listener installed
 * once in init reports the current item after the row is recycled.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.warnings

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiPregnancyScreeningItemBinding
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.adapter.CollapsibleAdapter

class PregnancyContraindicationsAdapter : CollapsibleAdapter<PregnancyContraindication, PregnancyContraindicationsAdapter.PregnancyContraindicationHolder>() {

    /**
     * The listener is looked up on every click, so setting it late still takes effect; while it is
     * null, clicks are ignored.
     */
    var onItemClickListener: ((PregnancyContraindication) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PregnancyContraindicationHolder {
        return PregnancyContraindicationHolder(LiPregnancyScreeningItemBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: PregnancyContraindicationHolder, position: Int) {
        holder.bindContraindication(get(position))
    }

    inner class PregnancyContraindicationHolder(val binding: LiPregnancyScreeningItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private var contraindication: PregnancyContraindication? = null

        init {
            binding.root.setOnClickListener {
                contraindication?.let { onItemClickListener?.invoke(it) }
            }
        }

        fun bindContraindication(contraindication: PregnancyContraindication?) {
            this.contraindication = contraindication
            binding.apply {
                // Only the first drug is named; a null item, or a null or empty drug list, clears
                // the text.
                viewName.text = contraindication?.drugs?.firstOrNull()?.name
                viewLevel.text = contraindication?.severity?.name
                val context = root.context
                // The getColorRes called here must accept a nullable receiver, so a missing
                // severity still yields a color.
                viewIcon.setColorFilter(ContextCompat.getColor(context, contraindication?.severity.getColorRes()))
            }
        }

    }

}
