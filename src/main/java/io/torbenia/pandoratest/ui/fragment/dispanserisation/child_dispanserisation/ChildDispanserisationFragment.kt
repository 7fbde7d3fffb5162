/*
 * Screen that lists the stages of a child's dispanserisation, loaded by a presenter that calls
 * back through ChildDispanserisationView. Each view callback shows exactly one of four areas: the
 * list, the error layout, the progress layout or the empty text. The adapter reports two events.
 * Expanding an item smooth-scrolls it into view, and tapping a service result opens the result
 * screen on the back stack. The presenter is attached once the list is wired in onViewCreated and
 * detached in onDestroyView, before binding is cleared.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentDispanserisationChildBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.model.dispanserisation.ServiceResult
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation_result.ChildDispanserisationResultFragment

class ChildDispanserisationFragment : BaseFragment(), ChildDispanserisationView {

    override fun getTitle(resources: Resources): String {
        return getString(R.string.ttl_dispanserisation)
    }

    private var binding: FragmentDispanserisationChildBinding? = null

    private var linearLayoutManager: LinearLayoutManager? = null

    private val dispanserisationStagesAdapter = DispanserisationStagesAdapter()

    /**
     * Created once per fragment instance, not per view. Its cached stages therefore outlive view
     * recreation, for example when the user returns from the result screen.
     */
    private val presenter = ChildDispanserisationPresenter(ManagersLayer.dispanserisationManager)

    // Vertical snap preference used by smoothScroller
    internal var snapFlag = -1

    /**
     * Built in onAttach because LinearSmoothScroller needs a Context. One instance is reused, and
     * its targetPosition is reset before each scroll.
     */
    private var smoothScroller: RecyclerView.SmoothScroller? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The snap preference is read from snapFlag each time a scroll runs, so scrollToPosition
        // can set it just before starting.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return snapFlag
            }
        }

        // The adapter is a field, so these lambdas are registered before any view exists. They
        // reach this fragment's current layout manager only while a view is present.
        dispanserisationStagesAdapter.itemExpandListener = { position ->
            scrollToPosition(position)
        }

        dispanserisationStagesAdapter.resultClickListener = { serviceResult ->
            openResult(serviceResult)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return FragmentDispanserisationChildBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh layout manager is made for each new view, since the one from a destroyed
        // RecyclerView cannot be reused.
        linearLayoutManager = LinearLayoutManager(view.context)
        binding?.run {
            recyclerView.let {
                it.layoutManager = linearLayoutManager
                it.adapter = dispanserisationStagesAdapter
            }

            layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }

        // Attached last, after the adapter is on the RecyclerView, so the presenter's first
        // bindStages call reaches a list that is already set up.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.child_dispanserisation, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionOrder514 -> {
                InformationDialogFragment.show(
                    childFragmentManager = childFragmentManager,
                    requestKey = "InformationDialogFragment",
                    title = getString(R.string.ttl_order_514),
                    message = getString(R.string.order_514),
                    action = getString(R.string.btn_ok)
                )
                return true
            }
        }
        // Menu items other than actionOrder514 go to the base handling.
        return super.onOptionsItemSelected(item)
    }

    private fun openResult(serviceResult: ServiceResult) {
        replaceFragment(ChildDispanserisationResultFragment.newInstance(serviceResult), true)
    }

    private fun scrollToPosition(position: Int) {
        // With SNAP_TO_ANY, LinearSmoothScroller scrolls only as far as needed to bring the
        // expanded item fully on screen. A fully visible item does not move.
        snapFlag = LinearSmoothScroller.SNAP_TO_ANY
        smoothScroller?.targetPosition = position
        linearLayoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun showApiError(apiError: String?) {
        // API errors use the same error layout. showError does not display the message text; it
        // only switches the visible area.
        showError(apiError)
    }

    override fun bindStages(stages: List<DispanserisationStage>) {
        dispanserisationStagesAdapter.setItems(stages)
    }

    override fun showError(error: CharSequence?) {
        bindContent(error = true)
    }

    override fun showProgress() {
        bindContent(progress = true)
    }

    override fun hideProgress() {
        // Only the progress layout is hidden; the list, error and empty areas keep their current
        // visibility.
        binding?.layoutProgress?.visibility = View.GONE
    }

    override fun showStages() {
        bindContent(content = true)
    }

    override fun showEmpty() {
        bindContent(empty = true)
    }

    /**
     * Each flag controls one area, and every flag defaults to false, so a call that sets one flag
     * hides the other three. For example, bindContent(empty = true) shows textViewEmpty and hides
     * the list, the error layout and the progress layout.
     */
    private fun bindContent(
            content: Boolean = false,
            empty: Boolean = false,
            progress: Boolean = false,
            error: Boolean = false
    ) {
        binding?.run {
            recyclerView.visibility = if (content) View.VISIBLE else View.GONE
            layoutError.root.visibility = if (error) View.VISIBLE else View.GONE
            layoutProgress.visibility = if (progress) View.VISIBLE else View.GONE
            textViewEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }
}
