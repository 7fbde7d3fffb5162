/*
 * Lists closed oncology records in a passive view driven by ClosedPresenter. newInstance stores
 * the records in the arguments, and onAttach hands them to the presenter. Once the views are set
 * up, the presenter gets this fragment as its ClosedView, whose methods fill the list, switch
 * between list, empty and error states, or open one record. Row taps go from the adapter's
 * listener straight to the presenter. The retry button hides the error layout before asking the
 * presenter to retry.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOncologyClosedBinding
import io.torbenia.pandoratest.databinding.LiOncologyClosedBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.ClosedPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.ClosedView
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.StringUtils

class ClosedFragment : BaseFragment(), ClosedView {
    private var binding: FragmentOncologyClosedBinding? = null

    private val presenter: ClosedPresenter = ClosedPresenter(ManagersLayer.oncologyManager)
    /**
     * Built once per fragment and reattached to each new view; its listener forwards every row tap
     * to presenter.onClickItem.
     */
    private val closedAdapter: ClosedAdapter = ClosedAdapter().apply {
        onClickListener = presenter::onClickItem
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments give null here, while a stored value that is not an ArrayList would
        // make this cast throw.
        presenter.setClosed(arguments?.getSerializable(CLOSED) as ArrayList<Oncology>?)
    }

    override fun getTitle(resources: Resources): CharSequence =
            resources.getString(R.string.ttl_oncology_archive)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView =
            FragmentOncologyClosedBinding.inflate(inflater, container, false).also {
                binding = it
            }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(view.context)
                addItemDecoration(ListDividerDecoration.getDefault(view.context))
                adapter = closedAdapter
            }
            errorLayout.retryButton.setOnClickListener {
                errorLayout.root.visibility = View.GONE
                presenter.onClickRetry()
            }
        }

        // Attached last, after the adapter and retry listener are in place, so anything the
        // presenter pushes on attach finds a ready view.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching first keeps the presenter from reaching the views after the binding below is
        // cleared.
        presenter.detach()
        // The fragment holds the adapter beyond the view's life, so the RecyclerView's link to it
        // is cut here.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun showError(error: CharSequence?, callback: Snackbar.Callback?) {
        // The error text and callback are not used; the list and the empty view are hidden and the
        // error layout with its retry button is shown.
        binding?.apply {
            recyclerView.visibility = View.GONE
            viewNoData.visibility = View.GONE
            errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun bindClosed(closed: List<Oncology>) {
        closedAdapter.setItems(closed)
    }

    override fun showEmpty() {
        // Neither showEmpty nor showClosed touches the error layout; only the retry button hides
        // it.
        binding?.apply {
            recyclerView.visibility = View.GONE
            viewNoData.visibility = View.VISIBLE
        }
    }

    override fun showClosed() {
        binding?.apply {
            recyclerView.visibility = View.VISIBLE
            viewNoData.visibility = View.GONE
        }
    }

    override fun openOncology(oncology: Oncology) {
        replaceFragment(ClosedItemFragment.newInstance(oncology), true)
    }

    class ClosedAdapter : BaseAdapter<Oncology, ClosedAdapter.ClosedHolder>() {
        var onClickListener: ((Oncology) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClosedHolder =
                ClosedHolder(LiOncologyClosedBinding.inflate(getLayoutInflater(parent), parent, false))

        override fun onBindViewHolder(holder: ClosedHolder, position: Int) {
            holder.bind(get(position))
        }

        inner class ClosedHolder(val binding: LiOncologyClosedBinding) : RecyclerView.ViewHolder(binding.root) {
            private var oncology: Oncology? = null

            init {
                // Set once per holder, the tap uses whichever record was bound last and does
                // nothing before a bind or while no listener is set.
                itemView.setOnClickListener { oncology?.let { onClickListener?.invoke(it) } }
            }

            fun bind(oncology: Oncology?) {
                this.oncology = oncology
                binding.apply {
                    // Fills pattern_interval with the opening and closing dates, each passed
                    // through StringUtils.formatDate, which receives null for both when no record
                    // is bound.
                    viewDate.text = itemView.resources.getString(
                            R.string.pattern_interval,
                            StringUtils.formatDate(oncology?.openingDate),
                            StringUtils.formatDate(oncology?.closingDate)
                    )
                    viewReason.text = oncology?.closingReason
                }
            }
        }
    }

    companion object {
        private const val CLOSED = "closed"

        fun newInstance(closed: List<Oncology>): ClosedFragment =
                ClosedFragment().apply {
                    arguments = Bundle().apply {
                        // The list is copied into an ArrayList so the bundle can store it as
                        // Serializable.
                        putSerializable(CLOSED, ArrayList(closed))
                    }
                }
    }
}
