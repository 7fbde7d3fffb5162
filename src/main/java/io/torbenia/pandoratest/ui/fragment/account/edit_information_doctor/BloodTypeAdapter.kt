/*
 * Feeds every BloodType constant, in declaration order, to an adapter view that has a collapsed
 * view and drop-down rows. getView inflates the spinner item layout and getDropDownView inflates
 * the text item layout, and each stores its binding in the root's tag for reuse. Both label rows
 * through the private getTitle extension, so UNDEFINED shows the no_selection string and the
 * groups show the digits 1 to 4.
 */
package io.torbenia.pandoratest.ui.fragment.account.edit_information_doctor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutSpinnerItemBinding
import io.torbenia.pandoratest.databinding.LayoutTextItemBinding

class BloodTypeAdapter : BaseAdapter() {

    /**
     * Built from values(), so a position equals the constant's ordinal, and getItemId returns that
     * same number.
     */
    private val items = arrayListOf(*BloodType.values())

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): BloodType = items[position]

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
        // A recycled convertView must carry a LayoutTextItemBinding tag; if it doesn't, the as?
        // cast yields null and the text is left unchanged.
        val view = (convertView ?: LayoutTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also { it.root.tag = it }.root)
        (view.tag as? LayoutTextItemBinding)?.textView?.apply {
            text = getItem(position).getTitle(view.context)
        }
        return view
    }

    /**
     * The when has no else branch, so adding a BloodType constant stops compilation until it is
     * given a title here.
     */
    private fun BloodType.getTitle(context: Context): String = when (this) {
        BloodType.UNDEFINED -> context.getString(R.string.no_selection)
        BloodType.GROUP_I -> "1"
        BloodType.GROUP_II -> "2"
        BloodType.GROUP_III -> "3"
        BloodType.GROUP_IV -> "4"
    }
}
