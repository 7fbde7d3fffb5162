/*
 * Shows oncology warnings in two collapsible lists, one for initial-parameter notifications and
 * one for indicator notifications, with OncologyWarningsPresenter deciding what to show through
 * the OncologyWarningsView callbacks. The oncology record and notification list arrive as
 * serializable fragment arguments and go to the presenter in onAttach, before any view exists. The
 * presenter is attached only after both lists are wired in onViewCreated, and detached in
 * onDestroyView. Tapping a notification opens a NotificationFragment child whose result returns
 * through a fragment result listener and is routed to the presenter or the calendar menu. Edited
 * initial parameters come back through onActivityResult, and updated notifications are put into a
 * result intent that getNotifications reads back.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOncologyWarningsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.ui.activity.main.MenuItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.oncology.adapter.NotificationsAdapter
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.OncologyWarningsPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.OncologyWarningsView
import io.torbenia.pandoratest.ui.fragment.pregnancy.notification.NotificationFragment
import io.torbenia.pandoratest.ui.view.CollapseButtonView
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.ResourcesUtils

class OncologyWarningsFragment : BaseFragment(), OncologyWarningsView {

    /**
     * Created once per fragment instance, so it outlives each view; attach and detach pair it with
     * the current view.
     */
    private val presenter = OncologyWarningsPresenter(ManagersLayer.oncologyManager)

    /**
     * Both adapters start collapsed, showing COLLAPSE_VISIBLE_COUNT rows, and any row click opens
     * that notification's details. As fields they keep their items and collapsed state across view
     * recreation.
     */
    private val initialParametersAdapter: NotificationsAdapter = NotificationsAdapter().apply {
        onClickListener = { _, item -> showNotificationDetails(item) }
        collapsingVisibleCount = COLLAPSE_VISIBLE_COUNT
        isCollapsed = true
    }
    private val indicatorsAdapter: NotificationsAdapter = NotificationsAdapter().apply {
        onClickListener = { _, item -> showNotificationDetails(item) }
        collapsingVisibleCount = COLLAPSE_VISIBLE_COUNT
        isCollapsed = true
    }

    /**
     * Non-null only between onCreateView and onDestroyView; view callbacks use safe calls, so
     * presenter calls outside that window do nothing.
     */
    private var binding: FragmentOncologyWarningsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Arguments are read on every attach; if the fragment was built without them, the
        // presenter receives no oncology or notifications.
        arguments?.let {
            presenter.setOncology(it.getSerializable(ONCOLOGY) as Oncology?)
            presenter.setNotifications(it.getSerializable(NOTIFICATIONS) as ArrayList<OncologyNotification>?)
        }

        // Registered under NOTIFICATION_TAG, the same tag showNotificationDetails passes to
        // NotificationFragment.show, so the child's result reaches here. The checks are exclusive,
        // and a result matching none of them is ignored.
        childFragmentManager.setFragmentResultListener(NOTIFICATION_TAG, this) { _, result ->
            if (NotificationFragment.isDeleteNotificationAction(result)) {
                presenter.onClickSuppress(NotificationFragment.getNotificationId(result))
            } else if (NotificationFragment.isSetInitialParametersAction(result)) {
                presenter.onClickSetInitialParameters()
            } else if (NotificationFragment.isAddEventAction(result)) {
                openMenu(MenuItem.CALENDAR)
            }
        }
    }

    override fun getTitle(resources: Resources): CharSequence {
        return resources.getString(R.string.ttl_warnings)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        binding = FragmentOncologyWarningsBinding.inflate(inflater, container, false)
        // Non-null here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lists are wired before presenter.attach, so any bind or show calls the presenter
        // makes find adapters already set on their RecyclerViews.
        initialParametersLayout(view.context)
        indicatorsLayout(view.context)

        presenter.attach(this)
    }

    private fun initialParametersLayout(context: Context) {
        binding?.let {
            val expandAndCollapse = it.viewCollapseInitialParameters
            // Syncs the button with the adapter's collapsed state, which is true on first display
            // but keeps the user's choice after the view is recreated.
            expandAndCollapse.setCollapsed(initialParametersAdapter.isCollapsed, false, false)
            // Keeps the adapter in step with the button; the adapter itself decides how many rows
            // to show.
            expandAndCollapse.setListener(object : CollapseButtonView.Listener {
                override fun onExpanded(collapseButtonView: CollapseButtonView) {
                    initialParametersAdapter.isCollapsed = false
                }

                override fun onCollapsed(collapseButtonView: CollapseButtonView) {
                    initialParametersAdapter.isCollapsed = true
                }
            })

            val recyclerView = it.recyclerViewInitialParameters
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The 72dp divider inset is converted to pixels and truncated toward zero by toInt.
            recyclerView.addItemDecoration(ListDividerDecoration.getInternalWithPadding(context, ResourcesUtils.dpToPx(context.resources, 72f).toInt()))
            recyclerView.adapter = initialParametersAdapter
        }
    }

    /**
     * Same setup as initialParametersLayout, applied to the indicators list, button and adapter.
     */
    private fun indicatorsLayout(context: Context) {
        binding?.let {
            val expandAndCollapse = it.viewCollapseIndicators
            expandAndCollapse.setCollapsed(indicatorsAdapter.isCollapsed, false, false)
            expandAndCollapse.setListener(object : CollapseButtonView.Listener {
                override fun onExpanded(collapseButtonView: CollapseButtonView) {
                    indicatorsAdapter.isCollapsed = false
                }

                override fun onCollapsed(collapseButtonView: CollapseButtonView) {
                    indicatorsAdapter.isCollapsed = true
                }
            })

            val recyclerView = it.recyclerViewIndicators
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(ListDividerDecoration.getInternalWithPadding(context, ResourcesUtils.dpToPx(context.resources, 72f).toInt()))
            recyclerView.adapter = indicatorsAdapter
        }
    }

    override fun onDestroyView() {
        // The presenter is detached first so it stops calling into the view while the binding is
        // torn down.
        presenter.detach()
        // The adapters live on as fields, so they are detached from the old RecyclerViews before
        // the binding is dropped.
        binding?.recyclerViewInitialParameters?.adapter = null
        binding?.recyclerViewIndicators?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the initial-parameters request are handled; data may still
        // be null when passed to InitialParametersFragment.getOncology.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_INITIAL_PARAMS == requestCode) {
            presenter.onInitialParametersChanged(InitialParametersFragment.getOncology(data))
        }
    }

    override fun openInitialParameters(oncology: Oncology) {
        // Passes this fragment and REQUEST_CODE_INITIAL_PARAMS so the edited oncology returns to
        // onActivityResult.
        replaceFragment(InitialParametersFragment.newInstance(this, REQUEST_CODE_INITIAL_PARAMS, oncology), true)
    }

    private fun showNotificationDetails(notification: OncologyNotification) {
        NotificationFragment.show(childFragmentManager, NOTIFICATION_TAG,
                notification.id, notification.text, notification.kind)
    }

    override fun notifyNotificationsLoadSuccessful(notifications: List<OncologyNotification>) {
        // The list is copied into an ArrayList so it can travel as a Serializable extra under
        // NOTIFICATIONS.
        val intent = Intent().putExtra(NOTIFICATIONS, ArrayList(notifications))
        setResult(Activity.RESULT_OK, intent)
    }

    override fun showEmpty() {
        binding?.let {
            it.layoutContent.visibility = View.GONE
            it.layoutEmpty.visibility = View.VISIBLE
        }
    }

    override fun showContent() {
        binding?.let {
            it.layoutEmpty.visibility = View.GONE
            it.layoutContent.visibility = View.VISIBLE
        }
    }

    override fun bindInitialParametersNotifications(notifications: List<OncologyNotification>) {
        initialParametersAdapter.setItems(notifications)
    }

    override fun hideInitialParametersNotifications() {
        binding?.layoutInitialParameters?.visibility = View.GONE
    }

    override fun showInitialParametersNotifications(count: Int) {
        binding?.let {
            it.layoutInitialParameters.visibility = View.VISIBLE
            // The collapse button appears only when there are more items than the adapter shows
            // collapsed; if collapseCount is 3, three items hide it and four show it.
            it.viewCollapseInitialParameters.visibility = if (count > initialParametersAdapter.collapseCount) View.VISIBLE else View.GONE
        }
    }

    override fun bindIndicatorsNotifications(notifications: List<OncologyNotification>) {
        indicatorsAdapter.setItems(notifications)
    }

    override fun hideIndicatorsNotifications() {
        binding?.layoutIndicators?.visibility = View.GONE
    }

    override fun showIndicatorsNotifications(count: Int) {
        binding?.let {
            it.layoutIndicators.visibility = View.VISIBLE
            // Same rule as for initial parameters, using the indicators adapter's collapseCount.
            it.viewCollapseIndicators.visibility = if (count > indicatorsAdapter.collapseCount) View.VISIBLE else View.GONE
        }
    }

    companion object {

        /**
         * Matched in onActivityResult to recognise the result of InitialParametersFragment.
         */
        private const val REQUEST_CODE_INITIAL_PARAMS = 1150

        // Number of items shown while a notifications list is collapsed
        private const val COLLAPSE_VISIBLE_COUNT = 3

        /**
         * Used both as the child fragment tag and as the result key listened for in onAttach.
         */
        private const val NOTIFICATION_TAG = "NotificationFragment"

        private const val ONCOLOGY = "oncology"
        /**
         * Also the extra key for the result intent built in notifyNotificationsLoadSuccessful and
         * read by getNotifications.
         */
        private const val NOTIFICATIONS = "notifications"

        /**
         * Sets the target fragment and request code, and copies notifications into an ArrayList so
         * the Bundle holds a Serializable list apart from the caller's mutable one.
         */
        fun newInstance(
                target: Fragment, requestCode: Int,
                oncology: Oncology, notifications: MutableList<OncologyNotification>
        ): OncologyWarningsFragment {
            val fragment = OncologyWarningsFragment()
            fragment.setTargetFragment(target, requestCode)

            val args = Bundle()
            args.putSerializable(ONCOLOGY, oncology)
            args.putSerializable(NOTIFICATIONS, ArrayList(notifications))
            fragment.arguments = args

            return fragment
        }

        /**
         * Returns null when data is null or lacks the extra; the cast is unchecked, so the element
         * type is not verified.
         */
        fun getNotifications(data: Intent?): ArrayList<OncologyNotification>? {
            return data?.getSerializableExtra(NOTIFICATIONS) as ArrayList<OncologyNotification>?
        }
    }
}
