/*
 * Supplies a ListView with instruction names. setItems replaces the whole list and notifies the
 * view. getView inflates a row binding only when no recycled view is offered, and keeps the
 * binding in the view's tag so recycled rows reuse it.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.instructions_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import io.torbenia.pandoratest.databinding.LiInstructionBinding
import io.torbenia.pandoratest.model.pillbox.Instruction

class InstructionsAdapter : BaseAdapter() {

    private val items = mutableListOf<Instruction>()

    /**
     * A null collection leaves the adapter empty.
     */
    fun setItems(items: Collection<Instruction>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    /**
     * IDs are just positions, so the same ID can refer to a different instruction after setItems.
     */
    override fun getItemId(position: Int) = position.toLong()

    @Suppress("DuplicatedCode")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        if (convertView == null) {
            val binding = LiInstructionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.tag = binding
            view = binding.root
        } else {
            view = convertView
        }
        // Recycled views carry their binding in the tag set at inflation, so no new lookup is
        // needed.
        val binding = view.tag as? LiInstructionBinding
        binding?.textName?.text = getItem(position).name
        return view
    }

}
