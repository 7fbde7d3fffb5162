/*
 * Shows a pregnancy warnings screen with three collapsible lists: drug contraindications,
 * notifications about initial parameters, and indicator-threshold notifications. onCreate reads
 * the pregnancy, screening and notifications from the arguments and hands them to a
 * WarningsPresenter. After attach in onViewCreated, the presenter calls back through the
 * WarningsView methods to fill the adapters and show or hide each section. Adapter clicks go to
 * the presenter, which asks the fragment to open a notification dialog, a contraindication details
 * screen or the initial-parameters form, and the listeners registered in onAttach feed their
 * results back to the presenter. Changed notifications go to the parent as a fragment result that
 * getNotifications decodes.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.warnings

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyWarningsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.activity.main.MainView
import io.torbenia.pandoratest.ui.activity.main.MenuItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.pregnancy.initial_parameters.InitialParametersFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.notification.NotificationFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.screening_item.ScreeningItemDetailsFragment
import io.torbenia.pandoratest.ui.view.CollapseButtonView
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.ResourcesUtils

class WarningsFragment : BaseFragment(), WarningsView {

    companion object {
        const val TAG = "WarningsFragment"
        private const val PREGNANCY = "pregnancy"
        private const val SCREENING = "screening"
        private const val NOTIFICATIONS = "notifications"
        /**
         * Used as collapsingVisibleCount for all three adapters.
         */
        private const val COLLAPSING_COUNT = 3

        /**
         * Screening and notifications may be null and are stored as null; the request key goes in
         * through putRequestKey so setFragmentResult can find it later.
         */
        fun newInstance(requestKey: String, pregnancy: CurrentPregnancy, screening: PregnancyScreeningResponse?, notifications: ArrayList<Notification>?) = WarningsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PREGNANCY, pregnancy)
                putSerializable(SCREENING, screening)
                putSerializable(NOTIFICATIONS, notifications)
                putRequestKey(requestKey)
            }
        }

        /**
         * Reads the list that notifyNotificationsChanged stores under the same key; a missing or
         * non-ArrayList value gives null, and the element type is not checked by the cast.
         */
        fun getNotifications(result: Bundle): ArrayList<Notification>? = result.getSerializable(NOTIFICATIONS) as? ArrayList<Notification>
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every view update goes through
     * binding?. so calls outside that window skip the views.
     */
    private var binding: FragmentPregnancyWarningsBinding? = null

    /**
     * Created with the fragment, so it outlives each view and is attached and detached once per
     * view.
     */
    private val presenter = WarningsPresenter(ManagersLayer.pregnancyManager)

    /**
     * Adapters are fields, so their items and collapse state survive view recreation; they start
     * collapsed and onViewCreated copies that state onto the collapse buttons.
     */
    private val contraindicationsAdapter = PregnancyContraindicationsAdapter().apply {
        collapsingVisibleCount = COLLAPSING_COUNT
        setCollapsed(true)
        onItemClickListener = {
            presenter.onClickContraindication(it)
        }
    }
    /**
     * Initial-parameter and indicator lists share the adapter type and both send clicks to
     * onClickNotification.
     */
    private val initialParametersAdapter = NotificationsAdapter().apply {
        collapsingVisibleCount = COLLAPSING_COUNT
        setCollapsed(true)
        onItemClickListener = {
            presenter.onClickNotification(it)
        }
    }
    private val indicatorsAdapter = NotificationsAdapter().apply {
        collapsingVisibleCount = COLLAPSING_COUNT
        setCollapsed(true)
        onItemClickListener = {
            presenter.onClickNotification(it)
        }
    }

    /**
     * A getter, so each access builds a new decoration and each recycler gets its own; the 72dp
     * padding is converted to pixels and needs an attached context.
     */
    private val newListDivider: RecyclerView.ItemDecoration get() {
        val context = requireContext()
        return ListDividerDecoration.getInternalWithPadding(context, ResourcesUtils.dpToPx(context.resources, 72f).toInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? casts turn a missing or wrongly typed argument into null for the presenter
        // instead of throwing.
        presenter.setCurrentPregnancy(arguments?.getSerializable(PREGNANCY) as? CurrentPregnancy)
        presenter.setScreeningResponse(arguments?.getSerializable(SCREENING) as? PregnancyScreeningResponse)
        presenter.setNotifications(arguments?.getSerializable(NOTIFICATIONS) as? ArrayList<Notification>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on the parent manager because openInitialParameters replaces this fragment
        // with InitialParametersFragment using this same request key; with this fragment as owner,
        // the result waits until it is started again.
        parentFragmentManager.setFragmentResultListener("InitialParametersFragment", this) { _, result ->
            presenter.onInitialParametersChanged(
                    InitialParametersFragment.getWeight(result),
                    InitialParametersFragment.getHeight(result),
                    InitialParametersFragment.getSystolicPressure(result),
                    InitialParametersFragment.getDiastolicPressure(result),
            )
        }
        // Dialogs are shown in the child manager under these keys, so their results are listened
        // for here.
        childFragmentManager.run {
            setFragmentResultListener("ScreeningItemDetailsFragment", this@WarningsFragment) { _, result ->
                if (ScreeningItemDetailsFragment.isOpenPillboxAction(result)) {
                    (context as? MainView)?.openPillboxDrugs()
                }
            }
            setFragmentResultListener("NotificationFragment", this@WarningsFragment) { _, result ->
                when {
                    NotificationFragment.isSetInitialParametersAction(result) -> presenter.onClickInitialParameters()
                    NotificationFragment.isDeleteNotificationAction(result) -> presenter.onClickSuppressNotification(NotificationFragment.getNotificationId(result))
                    NotificationFragment.isAddEventAction(result) -> openMenu(MenuItem.CALENDAR)
                }
            }
        }
    }

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_warnings)

    /**
     * Inflated with attachToParent false, as the fragment manager adds the root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return FragmentPregnancyWarningsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Detaching before clearing the binding stops presenter callbacks before the views go
        // away.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            recyclerDrugs.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(newListDivider)
                adapter = contraindicationsAdapter
            }
            viewCollapseDrugs.apply {
                // Restores the button from the adapter's collapse state so a recreated view
                // matches the list it controls.
                setCollapsed(contraindicationsAdapter.isCollapsed, false, false)
                // Collapse and expand only change how many rows the adapter shows; the items stay
                // the same.
                onCollapseListener = CollapseButtonView.OnCollapseListener { contraindicationsAdapter.setCollapsed(true) }
                onExpandListener = CollapseButtonView.OnExpandListener { contraindicationsAdapter.setCollapsed(false) }
            }

            recyclerInit.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(newListDivider)
                adapter = initialParametersAdapter
            }
            viewCollapseInit.apply {
                setCollapsed(initialParametersAdapter.isCollapsed, false, false)
                onCollapseListener = CollapseButtonView.OnCollapseListener { initialParametersAdapter.setCollapsed(true) }
                onExpandListener = CollapseButtonView.OnExpandListener { initialParametersAdapter.setCollapsed(false) }
            }

            recyclerIndicators.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(newListDivider)
                adapter = indicatorsAdapter
            }
            viewCollapseIndicators.apply {
                setCollapsed(indicatorsAdapter.isCollapsed, false, false)
                onCollapseListener = CollapseButtonView.OnCollapseListener { indicatorsAdapter.setCollapsed(true) }
                onExpandListener = CollapseButtonView.OnExpandListener { indicatorsAdapter.setCollapsed(false) }
            }
        }
        // Attached last so the presenter's first bind calls find the adapters set on the recyclers
        // and the binding ready.
        presenter.attach(this)
    }

    override fun bindContraindications(contraindications: List<PregnancyContraindication>, count: Int) {
        contraindicationsAdapter.setItems(contraindications)
        // The collapse button shows only when the full count exceeds the adapter's collapseCount;
        // with collapseCount 3, a count of 5 shows it and a count of 3 hides it.
        binding?.viewCollapseDrugs?.isVisible = count > contraindicationsAdapter.collapseCount
    }

    override fun showContraindications() {
        binding?.layoutDrugs?.isVisible = true
    }

    override fun hideContraindications() {
        binding?.layoutDrugs?.isGone = true
    }

    override fun bindInitialParametersNotifications(notifications: List<Notification>, count: Int) {
        initialParametersAdapter.setItems(notifications)
        // Same rule as bindContraindications, using this adapter's collapseCount.
        binding?.viewCollapseInit?.isVisible = count > initialParametersAdapter.collapseCount
    }

    override fun showInitialParametersNotifications() {
        binding?.layoutInitParams?.isVisible = true
    }

    override fun hideInitialParametersNotifications() {
        binding?.layoutInitParams?.isGone = true
    }

    override fun bindIndicatorThresholdNotifications(notifications: List<Notification>, count: Int) {
        indicatorsAdapter.setItems(notifications)
        // Same rule, for the indicator-threshold list.
        binding?.viewCollapseIndicators?.isVisible = count > indicatorsAdapter.collapseCount
    }

    override fun showIndicatorThresholdNotifications() {
        binding?.layoutIndicatorsParams?.isVisible = true
    }

    override fun hideIndicatorThresholdNotifications() {
        binding?.layoutIndicatorsParams?.isGone = true
    }

    override fun openNotification(notification: Notification) {
        // The tag matches the key listened for in onAttach, so the dialog's action comes back to
        // this fragment.
        NotificationFragment.show(childFragmentManager, "NotificationFragment", notification.id, notification.text, notification.kind)
    }

    override fun openContraindication(contraindication: PregnancyContraindication) {
        ScreeningItemDetailsFragment.show(childFragmentManager, "ScreeningItemDetailsFragment", contraindication)
    }

    override fun openInitialParameters(pregnancyId: Long, initialWeight: Float, height: Int, normalSystolicPressure: Int, normalDiastolicPressure: Int) {
        // The request key matches the listener registered on the parent manager in onAttach.
        replaceFragment(InitialParametersFragment.newInstance("InitialParametersFragment", pregnancyId, initialWeight, height, normalSystolicPressure, normalDiastolicPressure), true)
    }

    override fun notifyNotificationsChanged(notifications: List<Notification>) {
        setFragmentResult(this, Bundle().apply {
            // Copied into an ArrayList so it can go in as Serializable and be read back by the
            // ArrayList cast in getNotifications.
            putSerializable(NOTIFICATIONS, ArrayList(notifications))
        })
    }

    /**
     * The no-warnings layout and the data layout are always toggled opposite each other.
     */
    override fun showContent() {
        binding?.run {
            layoutNoWarnings.isGone = true
            layoutData.isVisible = true
        }
    }

    override fun showEmpty() {
        binding?.run {
            layoutNoWarnings.isVisible = true
            layoutData.isGone = true
        }
    }
}
