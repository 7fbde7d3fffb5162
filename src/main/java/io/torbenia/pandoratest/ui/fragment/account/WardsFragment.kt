/*
 * Shows the list of the account's wards in a RecyclerView with pull-to-refresh, an empty state and
 * an error layout with retry, all driven by WardsPresenter through WardsView. Tapping a ward goes
 * to the presenter, which can call openWard to push a WardFragment with this fragment as its
 * target. The edited profile comes back in onActivityResult, is passed to the presenter, and
 * reaches the adapter through notifyWardChanged, which replaces a single row.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWardsBinding
import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.adapter.WardsAdapter
import io.torbenia.pandoratest.ui.fragment.account.presenter.WardsPresenter
import io.torbenia.pandoratest.ui.fragment.account.view.WardsView
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.dpToPx

class WardsFragment : BaseFragment(), WardsView {

    private val presenter: WardsPresenter = WardsPresenter(profileManager)

    /**
     * Created once per fragment and reused across view recreations; clicks are sent to the
     * presenter instead of opening the ward directly.
     */
    private val wardsAdapter: WardsAdapter = WardsAdapter().apply {
        wardClickListener = { presenter.onClickWard(it) }
    }

    private var binding: FragmentWardsBinding? = null

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_wards)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding = FragmentWardsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.layoutError.retryButton.setOnClickListener { presenter.onClickRetry() }
            with(binding.swipeRefreshLayout) {
                setColorSchemeResources(R.color.colorAccent)
                setOnRefreshListener {
                    // The swipe spinner is turned off at once, and the presenter decides how
                    // loading is shown after onCallRefresh.
                    isRefreshing = false
                    presenter.onCallRefresh()
                }
            }
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    ListDividerDecoration.getDefaultWithPadding(
                        context,
                        dpToPx(resources, 16f).toInt()
                    )
                )
                adapter = wardsAdapter
            }
        }
        // Attached after the adapter and listeners are set, so the first bindWards call has a list
        // to fill.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindWards(wards: List<WardProfile>) {
        wardsAdapter.setItems(wards)
    }

    override fun showNoWards() {
        binding?.let {
            it.recyclerView.visibility = View.GONE
            it.textViewEmpty.visibility = View.VISIBLE
            // The swipe layout stays visible in both the empty and the list states; only showError
            // hides it.
            it.swipeRefreshLayout.visibility = View.VISIBLE
        }
    }

    override fun showWards() {
        binding?.let {
            it.textViewEmpty.visibility = View.GONE
            it.recyclerView.visibility = View.VISIBLE
            it.swipeRefreshLayout.visibility = View.VISIBLE
        }
    }

    override fun openWard(wardProfile: WardProfile) {
        replaceFragment(
            WardFragment.newInstance(this, REQUEST_EDIT_WARD, wardProfile),
            true
        )
    }

    override fun notifyWardChanged(position: Int, wardProfile: WardProfile) {
        wardsAdapter.set(position, wardProfile)
    }

    override fun showError(error: CharSequence?) {
        binding?.let {
            // The error layout replaces the swipe area until showProgress hides the error layout
            // again.
            it.layoutError.root.visibility = View.VISIBLE
            it.swipeRefreshLayout.visibility = View.GONE
        }
    }

    override fun showProgress() {
        // The error layout is hidden before BaseFragment shows its progress, so a retry does not
        // leave a stale error on screen.
        binding?.layoutError?.root?.visibility = View.GONE
        super.showProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the ward-edit request is used; a cancelled result, another request
        // code or a result without a profile leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EDIT_WARD) {
            WardFragment.getWardProfile(data)?.let { wardProfile ->
                presenter.onWardProfileChanged(wardProfile)
            }
        }
    }

    companion object {
        /**
         * Must match the request code passed to WardFragment.newInstance in openWard;
         * onActivityResult checks it.
         */
        private const val REQUEST_EDIT_WARD = 1190
    }
}
