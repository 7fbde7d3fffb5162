/*
 * Shows a checkable list of complication kinds and keeps the ticked kinds in a set owned by the
 * adapter, apart from the item list held by BaseAdapter. A caller seeds the set with
 * setSelectedComplicationKinds, and each holder adds or removes its own kind when its row is
 * tapped. getSelectedComplicationKinds hands back a snapshot of the set. Holders are recycled, so
 * a row's checked state is recomputed from the set at bind time rather than kept in the view.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.comlication_kinds

import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.databinding.LiPregnancyComplicationKindBinding
import io.torbenia.pandoratest.model.online_doc.complication.ComplicationKind
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

/**
 * Адаптер для выбора видов осложнений
 */
class ComplicationKindsAdapter : BaseAdapter<ComplicationKind, ComplicationKindsAdapter.ComplicationKindHolder>() {

    /**
     * Коллекция выбранных видов осложнений
     */
    private val selectedComplicationKinds = mutableSetOf<ComplicationKind>()

    /**
     * Задать выбранные виды осложнений
     */
    fun setSelectedComplicationKinds(complicationKinds: Collection<ComplicationKind>?) {
        // Clearing first makes this a replacement rather than a merge, and a null argument leaves
        // nothing selected.
        selectedComplicationKinds.clear()
        if (complicationKinds != null) {
            selectedComplicationKinds.addAll(complicationKinds)
        }
        // Rebinds every row so each CheckedTextView picks up the new membership.
        notifyDataSetChanged()
    }

    /**
     * Получить выбранные виды осложнений
     */
    fun getSelectedComplicationKinds(): List<ComplicationKind> {
        // Returns a copy, so later taps do not change a list already handed out; the order is the
        // insertion order of the LinkedHashSet behind mutableSetOf.
        return selectedComplicationKinds.toList()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComplicationKindHolder {
        val binding = LiPregnancyComplicationKindBinding
            .inflate(getLayoutInflater(parent), parent, false)
        return ComplicationKindHolder(binding)
    }

    override fun onBindViewHolder(holder: ComplicationKindHolder, position: Int) {
        holder.bindComplicationKind(get(position))
    }

    /**
     * Элемент списка
     */
    inner class ComplicationKindHolder(
        val binding: LiPregnancyComplicationKindBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Вид осложнения
         */
        private var complicationKind: ComplicationKind? = null

        /**
         * The listener is set once per holder and reads the holder's current complicationKind, so
         * it acts on whatever item the recycled holder was last bound to; a tap before any bind
         * does nothing.
         */
        init {
            val textView: CheckedTextView = binding.textView
            textView.setOnClickListener {
                complicationKind?.let { complicationKind ->
                    if (isComplicationKindSelected()) {
                        selectedComplicationKinds.remove(complicationKind)
                    } else {
                        selectedComplicationKinds.add(complicationKind)
                    }
                    // The checked flag is read back from the set after the change instead of being
                    // toggled locally, which keeps the view and the set in step.
                    textView.isChecked = isComplicationKindSelected()
                }
            }
        }

        /**
         * Вид осложнения выбран
         */
        private fun isComplicationKindSelected(): Boolean {
            // Membership relies on ComplicationKind's equals and hashCode, and a null kind counts
            // as not selected.
            return complicationKind?.let {
                it in selectedComplicationKinds
            } ?: false
        }

        /**
         * Установка вида осложнения
         * @param complicationKind вид осложнения
         */
        fun bindComplicationKind(complicationKind: ComplicationKind?) {
            // The field is stored before the checked state is computed, because
            // isComplicationKindSelected reads it.
            this.complicationKind = complicationKind
            binding.textView.text = complicationKind?.title
            binding.textView.isChecked = isComplicationKindSelected()
        }
    }
}
