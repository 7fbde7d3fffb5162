/*
 * Feeds every RhFactor constant to an adapter view that has a collapsed view and drop-down rows.
 * It follows the same pattern as BloodTypeAdapter, keeping each layout's binding in its root's tag
 * so that recycled views skip inflation. Labels come from the getTitle extension imported from the
 * account package.
 */
package io.torbenia.pandoratest.ui.fragment.account.edit_information_doctor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import io.torbenia.pandoratest.databinding.LayoutSpinnerItemBinding
import io.torbenia.pandoratest.databinding.LayoutTextItemBinding
import io.torbenia.pandoratest.model.RhFactor
import io.torbenia.pandoratest.ui.fragment.account.getTitle

class RhFactorAdapter : BaseAdapter() {

    /**
     * Order follows RhFactor's declaration, and getItemId returns the position, so reordering the
     * constants changes the ids.
     */
    private val items = arrayListOf(*RhFactor.values())

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): RhFactor = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The binding is kept in the root's tag so recycled views can reuse it
        val view = (convertView ?: LayoutSpinnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also { it.root.tag = it }.root)
        (view.tag as? LayoutSpinnerItemBinding)?.textView?.apply {
            text = getItem(position).getTitle(view.context)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Drop-down rows use a different binding from getView. A convertView whose tag holds
        // another binding type fails the as? cast, and its text is not updated.
        val view = (convertView ?: LayoutTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also { it.root.tag = it }.root)
        (view.tag as? LayoutTextItemBinding)?.textView?.apply {
            text = getItem(position).getTitle(view.context)
        }
        return view
    }
}
