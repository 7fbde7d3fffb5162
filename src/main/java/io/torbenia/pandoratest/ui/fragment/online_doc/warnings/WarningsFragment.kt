/*
 * Shows three collapsible lists for an online-doc channel: pregnancy contraindications,
 * initial-parameter notifications and indicator-threshold notifications. onCreate reads the
 * channel, screening response and notifications from the arguments and hands them to
 * WarningsPresenter. The presenter is attached in onViewCreated and detached in onDestroyView, and
 * it drives the screen through the WarningsView callbacks: it fills the adapters, toggles sections
 * and opens detail screens. Item clicks go to the presenter, and results from the opened screens
 * come back through listeners registered in onAttach. Changed notifications go back to the caller
 * as a fragment result.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.warnings

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocWarningsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.activity.main.MainView
import io.torbenia.pandoratest.ui.activity.main.MenuItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.initial_parameters.InitialParametersFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.notification.NotificationFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.screening_item.ScreeningItemDetailsFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.view.CollapseButtonView
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.ResourcesUtils

/**
 * Экран предупреждений.
 */
class WarningsFragment : BaseFragment(), WarningsView {
    companion object {
        const val TAG = "WarningsFragment"

        /**
         * Passed to every adapter as its collapsed visible count, and each adapter's collapseCount
         * is then compared with totalCount to decide whether its collapse button is shown.
         */
        private const val COLLAPSING_COUNT = 3

        private const val CHANNEL = "channel"
        private const val SCREENING = "screening"
        /**
         * The NOTIFICATIONS key is used both for the arguments and for the result bundle built in
         * notifyNotificationsChanged, which getNotifications reads.
         */
        private const val NOTIFICATIONS = "notifications"

        /**
         * Null notifications are stored as an empty ArrayList, but a null screening is stored as
         * null. The request key goes into the same arguments bundle.
         */
        fun newInstance(
            requestKey: String,
            channel: OnlineDocChannel,
            screening: PregnancyScreeningResponse?,
            notifications: List<Notification>?,
        ): WarningsFragment {
            return WarningsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CHANNEL, channel)
                    putSerializable(SCREENING, screening)
                    // Copied into an ArrayList because putSerializable needs a Serializable value,
                    // and the List interface does not guarantee that.
                    putSerializable(NOTIFICATIONS, ArrayList(notifications.orEmpty()))
                }.also { putRequestKey(it, requestKey) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun getNotifications(result: Bundle): ArrayList<Notification>? {
            return result.getSerializable(NOTIFICATIONS) as? ArrayList<Notification>
        }
    }

    /**
     * Lives as long as the fragment, not the view, so presenter state outlasts view recreation.
     */
    private val presenter = WarningsPresenter(ManagersLayer.onlineDocManager)

    /**
     * Non-null only between onCreateView and onDestroyView. Every view callback uses safe calls,
     * so presenter calls outside that window do nothing.
     */
    private var binding: FragmentOnlineDocWarningsBinding? = null

    /**
     * Adapters are fields, so their items and collapse state survive view recreation. Each one
     * starts collapsed.
     */
    private val contraindicationsAdapter = PregnancyContraindicationsAdapter()
        .apply {
            setCollapsingVisibleCount(COLLAPSING_COUNT)
            setCollapsed(true)
            onItemClickListener = {
                presenter.onClickContraindication(it)
            }
        }
    /**
     * Both notification adapters route clicks to the same presenter method; the presenter decides
     * which list each notification belongs to.
     */
    private val initialParametersAdapter = NotificationsAdapter()
        .apply {
            setCollapsingVisibleCount(COLLAPSING_COUNT)
            setCollapsed(true)
            onItemClickListener = {
                presenter.onClickNotification(it)
            }
        }
    private val indicatorsAdapter = NotificationsAdapter()
        .apply {
            setCollapsingVisibleCount(COLLAPSING_COUNT)
            setCollapsed(true)
            onItemClickListener = {
                presenter.onClickNotification(it)
            }
        }

    /** Новый экземпляр разделителя списков. */
    private val newListDivider
        get() = with(requireContext()) {
            ListDividerDecoration.getInternalWithPadding(
                this,
                ResourcesUtils.dpToPx(resources, 72f).toInt(),
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the fragment was not built by newInstance, arguments are null and the presenter
        // receives nulls.
        presenter.channel = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel
        presenter.setScreeningResponse(arguments?.getSerializable(SCREENING) as? PregnancyScreeningResponse)
        @Suppress("UNCHECKED_CAST")
        presenter.setNotifications(arguments?.getSerializable(NOTIFICATIONS) as? ArrayList<Notification>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The key matches the request key given to InitialParametersFragment in
        // openInitialParameters. That screen is opened with replaceFragment rather than as a
        // child, so its result is awaited on the parent manager.
        parentFragmentManager.setFragmentResultListener(
            "InitialParametersFragment",
            this,
        ) { _, result ->
            presenter.onInitialParametersChanged(InitialParametersFragment.getOnlineDocChannel(result))
        }
        // Details and notification screens are shown in childFragmentManager under these same
        // tags, so their results come from the child manager.
        childFragmentManager.setFragmentResultListener(
            "ScreeningItemDetailsFragment",
            this,
        ) { _, result ->
            if (ScreeningItemDetailsFragment.isOpenPillboxAction(result)) {
                (context as? MainView)?.openPillboxDrugs()
            }
        }
        childFragmentManager.setFragmentResultListener(
            "NotificationFragment",
            this,
        ) { _, result ->
            when {
                NotificationFragment.isSetInitialParametersAction(result) -> {
                    presenter.onClickInitialParameters()
                }

                NotificationFragment.isDeleteNotificationAction(result) -> {
                    presenter.onClickSuppressNotification(
                        NotificationFragment.getNotification(
                            result
                        )
                    )
                }

                NotificationFragment.isAddEventAction(result) -> {
                    openMenu(MenuItem.CALENDAR)
                }
            }
        }
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_warnings)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        binding = FragmentOnlineDocWarningsBinding.inflate(inflater, container, false)
        // Safe to force-unwrap because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared. Adapters are unset so the
        // RecyclerViews unregister from these long-lived adapters and the destroyed views are not
        // kept alive through them.
        presenter.detach()

        binding?.run {
            recyclerDrugs.adapter = null
            recyclerInit.adapter = null
            recyclerIndicators.adapter = null
        }
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            recyclerDrugs.layoutManager = LinearLayoutManager(recyclerDrugs.context)
            recyclerDrugs.addItemDecoration(newListDivider)
            recyclerDrugs.adapter = contraindicationsAdapter
            // Syncs the button with the adapter's current state, which may be expanded if the view
            // was recreated after the user expanded the list.
            viewCollapseDrugs.setCollapsed(contraindicationsAdapter.isCollapsed, false, false)
            viewCollapseDrugs.onCollapseListener = CollapseButtonView.OnCollapseListener {
                contraindicationsAdapter.setCollapsed(true)
            }
            viewCollapseDrugs.onExpandListener = CollapseButtonView.OnExpandListener {
                contraindicationsAdapter.setCollapsed(false)
            }

            recyclerInit.layoutManager = LinearLayoutManager(recyclerInit.context)
            recyclerInit.addItemDecoration(newListDivider)
            recyclerInit.adapter = initialParametersAdapter
            viewCollapseInit.setCollapsed(initialParametersAdapter.isCollapsed, false, false)
            viewCollapseInit.onCollapseListener = CollapseButtonView.OnCollapseListener {
                initialParametersAdapter.setCollapsed(true)
            }
            viewCollapseInit.onExpandListener = CollapseButtonView.OnExpandListener {
                initialParametersAdapter.setCollapsed(false)
            }

            recyclerIndicators.layoutManager = LinearLayoutManager(recyclerIndicators.context)
            recyclerIndicators.addItemDecoration(newListDivider)
            recyclerIndicators.adapter = indicatorsAdapter
            viewCollapseIndicators.setCollapsed(indicatorsAdapter.isCollapsed, false, false)
            viewCollapseIndicators.onCollapseListener = CollapseButtonView.OnCollapseListener {
                indicatorsAdapter.setCollapsed(true)
            }
            viewCollapseIndicators.onExpandListener = CollapseButtonView.OnExpandListener {
                indicatorsAdapter.setCollapsed(false)
            }
        }

        // Attached last, so the adapters, dividers and collapse listeners exist before the
        // presenter pushes data.
        presenter.attach(this)
    }

    override fun bindContraindications(
        contraindications: List<PregnancyContraindication?>,
        totalCount: Int,
    ) {
        // totalCount comes from the presenter, separate from the list passed in, and alone decides
        // the button visibility.
        contraindicationsAdapter.setItems(contraindications)

        binding?.viewCollapseDrugs?.run {
            // The button is hidden when every item fits in the collapsed view. For example, with
            // collapseCount 3, a totalCount of 3 gives GONE and a totalCount of 4 gives VISIBLE.
            visibility = if (totalCount <= contraindicationsAdapter.collapseCount) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun showContraindications() {
        // The presenter decides whether the whole contraindications section appears; show and hide
        // only change visibility.
        binding?.layoutDrugs?.run {
            visibility = View.VISIBLE
        }
    }

    override fun hideContraindications() {
        binding?.layoutDrugs?.run {
            visibility = View.GONE
        }
    }

    override fun bindInitialParametersNotifications(notifications: List<Notification?>, totalCount: Int) {
        initialParametersAdapter.setItems(notifications)

        binding?.viewCollapseInit?.run {
            // Uses the same rule as the contraindications button, applied to the
            // initial-parameters adapter.
            visibility = if (totalCount <= initialParametersAdapter.collapseCount) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun showInitialParametersNotifications() {
        binding?.layoutInitParams?.run {
            visibility = View.VISIBLE
        }
    }

    override fun hideInitialParametersNotifications() {
        binding?.layoutInitParams?.run {
            visibility = View.GONE
        }
    }

    override fun bindIndicatorThresholdNotifications(notifications: List<Notification?>, totalCount: Int) {
        indicatorsAdapter.setItems(notifications)

        binding?.viewCollapseIndicators?.run {
            // Uses the same rule again, for the indicator-threshold list.
            visibility = if (totalCount <= indicatorsAdapter.collapseCount) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun showIndicatorThresholdNotifications() {
        binding?.layoutIndicatorsParams?.run {
            visibility = View.VISIBLE
        }
    }

    override fun hideIndicatorThresholdNotifications() {
        binding?.layoutIndicatorsParams?.run {
            visibility = View.GONE
        }
    }

    override fun openNotification(notification: Notification) {
        // The tag matches the child result listener key registered in onAttach, so the dialog's
        // actions reach this fragment.
        NotificationFragment.show(childFragmentManager, "NotificationFragment", notification)
    }

    override fun openContraindication(contraindication: PregnancyContraindication) {
        // Shown under the tag that the pillbox-action listener in onAttach listens for.
        ScreeningItemDetailsFragment.show(
            childFragmentManager,
            "ScreeningItemDetailsFragment",
            contraindication
        )
    }

    override fun openInitialParameters(channel: OnlineDocChannel) {
        // The request key equals the parent-manager listener key, so the edited channel returns to
        // onInitialParametersChanged.
        replaceFragment(InitialParametersFragment.newInstance("InitialParametersFragment", channel), true)
    }

    override fun notifyNotificationsChanged(notifications: List<Notification>) {
        // Published through the request key stored by newInstance. The caller reads it back with
        // getNotifications.
        setFragmentResult(this, Bundle().apply {
            putSerializable(NOTIFICATIONS, ArrayList(notifications))
        })
    }

    override fun showContent() {
        // showContent and showEmpty swap the same two layouts, so exactly one of them is visible
        // after either call.
        binding?.run {
            layoutNoWarnings.visibility = View.GONE
            layoutData.visibility = View.VISIBLE
        }
    }

    override fun showEmpty() {
        binding?.run {
            layoutNoWarnings.visibility = View.VISIBLE
            layoutData.visibility = View.GONE
        }
    }
}
