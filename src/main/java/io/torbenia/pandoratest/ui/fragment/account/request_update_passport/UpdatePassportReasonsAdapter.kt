/*
 * Lists every UpdatePassportReason in enum declaration order, so a row position indexes straight
 * into values(). getView inflates a row binding once, keeps it in the root view's tag and reuses
 * it when the list recycles that view.
 */
package io.torbenia.pandoratest.ui.fragment.account.request_update_passport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import io.torbenia.pandoratest.databinding.LiUpdatePassportReasonBinding
import io.torbenia.pandoratest.model.UpdatePassportReason
import io.torbenia.pandoratest.ui.fragment.account.getTitle

class UpdatePassportReasonsAdapter : BaseAdapter() {
    override fun getCount(): Int {
        return UpdatePassportReason.values().size
    }

    override fun getItem(position: Int): UpdatePassportReason {
        return UpdatePassportReason.values()[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView already carries its binding in tag, so only new rows are
        // inflated.
        val view = convertView ?: let {
            LiUpdatePassportReasonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
        }.also { it.root.tag = it }.root

        (view.tag as? LiUpdatePassportReasonBinding)?.textView?.text =
                getItem(position).getTitle(view.context)

        return view
    }
}
