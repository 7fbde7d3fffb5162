/*
 * Lists allergens, each with a remove button, and keeps the list sorted by display name as items
 * are added. A remove tap disables the button and passes the row's position and allergen to
 * removeItemListener. Binding enables the button again.
 */
package io.torbenia.pandoratest.ui.fragment.account.concepts.allergens

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiEditConceptBinding
import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.capitalize2

class AllergensAdapter : BaseAdapter<Allergen, AllergensAdapter.AllergenHolder>() {

    var removeItemListener: ((position: Int, allergen: Allergen) -> Unit)? = null

    override fun addItem(item: Allergen?, notify: Boolean) {
        if (item != null) {
            items.add(item)
            // Sorts case-insensitively by display name after each add. For example, adding "milk"
            // to [Egg, Peanut] gives [Egg, milk, Peanut]. Entries without a name sort first.
            if (items.size > 1) {
                items.sortBy { it.allergen?.displayName?.lowercase() }
            }
            if (notify) {
                // A whole-list refresh, because the sort can move the new item to any row.
                notifyDataSetChanged()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AllergenHolder(LiEditConceptBinding.inflate(getLayoutInflater(parent), parent, false))

    override fun onBindViewHolder(holder: AllergenHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class AllergenHolder(val binding: LiEditConceptBinding) : RecyclerView.ViewHolder(binding.root) {
        private var allergen: Allergen? = null

        init {
            with (binding) {
                imageViewRemove.setOnClickListener { view ->
                    view.isEnabled = false

                    allergen?.let { allergen ->
                        removeItemListener?.invoke(adapterPosition, allergen)
                    }
                }
            }
        }

        fun bind(allergen: Allergen?) {
            this.allergen = allergen
            binding.textView.text = allergen?.allergen?.displayName?.capitalize2()
            // Re-enabled here because holders are reused and the previous item's tap may have left
            // the button disabled.
            binding.imageViewRemove.isEnabled = true
        }
    }
}
