/*
 * Shows one appeal's date, type title and text as rows of a scrolling screen. newInstance puts the
 * appeal into the arguments bundle as a Serializable, and the appeal getter reads it back from
 * there on each access. onCreateView inflates the binding and keeps it until onDestroyView clears
 * it, and onViewCreated fills the rows only when both the appeal and the binding are present.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeal

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentAppealBinding
import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.my_appeals.getDateText

class AppealFragment : BaseFragment() {
    companion object {
        private const val APPEAL = "appeal"

        fun newInstance(appeal: Appeal): AppealFragment {
            val fragment = AppealFragment()
            fragment.arguments = bundleOf(Pair(APPEAL, appeal))
            return fragment
        }
    }

    private var binding: FragmentAppealBinding? = null

    /**
     * Yields null when arguments are missing or hold no Appeal under this key.
     */
    private val appeal get() = arguments?.getSerializable(APPEAL) as? Appeal

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_appeal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        val binding = FragmentAppealBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an appeal the rows stay unfilled instead of the fragment failing.
        val appeal = this@AppealFragment.appeal ?: return
        val binding = this.binding ?: return

        binding.itemViewDate.setValue(appeal.getDateText())
        binding.itemViewType.setValue(appeal.type.title)
        binding.itemViewText.setValue(appeal.text)
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        binding = null
        super.onDestroyView()
    }
}
