/*
 * Lists ward profiles with name and birth date plus age. A tap on a row goes to wardClickListener
 * with the ward that row was last bound to. set replaces one item and redraws only that row.
 */
package io.torbenia.pandoratest.ui.fragment.account.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiWardBinding
import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.account.getBirthDateAndAge

class WardsAdapter : BaseAdapter<WardProfile, WardsAdapter.WardHolder>() {

    var wardClickListener: ((ward: WardProfile) -> Unit)? = null


    /**
     * position must index an existing item. Only that row is rebound, so the rest of the list is
     * left as it is.
     */
    fun set(position: Int, ward: WardProfile) {
        items[position] = ward
        notifyItemChanged(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WardHolder(LiWardBinding.inflate(getLayoutInflater(parent), parent, false))

    override fun onBindViewHolder(holder: WardHolder, position: Int) {
        holder.bindWard(get(position))
    }

    inner class WardHolder(val binding: LiWardBinding) : RecyclerView.ViewHolder(binding.root) {
        private var ward: WardProfile? = null

        init {
            binding.root.setOnClickListener { view ->
                ward?.let { ward ->
                    wardClickListener?.invoke(ward)
                }
            }
        }

        fun bindWard(w: WardProfile?) {
            ward = w
            with (binding) {
                textViewName.text = ward?.fullName
                // getBirthDateAndAge is an extension on the nullable WardProfile, so it is called
                // even when w is null.
                textViewAge.text = ward.getBirthDateAndAge(root.resources)
            }
        }
    }
}
