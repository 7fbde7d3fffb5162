/*
 * Shows one opened online-doc channel and works as the passive view of OpenedChannelPresenter,
 * which makes the decisions and calls back into the bind, show, open and notify methods. The
 * profile, the channel and the closed channels arrive in the arguments bundle built by
 * newInstance, and onCreate hands them to the presenter. Results from sub-screens and dialogs come
 * back through fragment result listeners registered in onAttach and are passed on to the
 * presenter. Click listeners are wired in onViewCreated before presenter.attach(this). The
 * presenter is detached in onDestroyView and its SignalR connection is dropped in onDestroy.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.opened_channel

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocOpenedChannelBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.screening.level.SeverityLevel
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.formatHeight
import io.torbenia.pandoratest.ui.fragment.online_doc.formatPressure
import io.torbenia.pandoratest.ui.fragment.online_doc.formatWeight
import io.torbenia.pandoratest.ui.fragment.online_doc.colorRes
import io.torbenia.pandoratest.ui.fragment.online_doc.getSubtitle
import io.torbenia.pandoratest.ui.fragment.online_doc.getTitle
import io.torbenia.pandoratest.ui.fragment.online_doc.chat.ChatFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.close_channel_reason.CloseChannelReasonFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.closed.ClosedChannelsFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.complications.ComplicationsFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.events.EventsFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.helpful_sections.HelpfulSectionsFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.indicators.IndicatorsFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.initial_parameters.InitialParametersFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.report.ReportFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.warnings.WarningsFragment
import java.util.Date

/**
 * Each OpenedChannelView override here only changes views in the binding, opens another screen or
 * shows a message; the state behind them lives in the presenter.
 */
class OpenedChannelFragment : BaseFragment(), OpenedChannelView {

    /**
     * Returns null, and so no title, when the arguments hold no channel.
     */
    override fun getTitle(resources: Resources): CharSequence? =
        channel?.let { it.getTitle(resources) }

    override fun getSubtitle(resources: Resources): CharSequence? =
        channel?.let { it.getSubtitle(resources) }

    private var binding: FragmentOnlineDocOpenedChannelBinding? = null

    /**
     * Read again from the arguments on every access instead of being cached; the safe cast gives
     * null if the arguments are missing or hold another type under this key.
     */
    private val channel: OnlineDocChannel?
        get() = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel

    /**
     * A missing channel counts as not a pregnancy, so the menu falls back to
     * R.menu.opened_online_doc.
     */
    private val isPregnancy: Boolean
        get() = channel?.isPregnancy ?: false

    /**
     * Created with the fragment instance, not with its view, so the same presenter and its state
     * outlive a view being destroyed and recreated on this instance.
     */
    private val presenter = OpenedChannelPresenter(
        ManagersLayer.onlineDocManager,
        ManagersLayer.signalRManager
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before onViewCreated, so the presenter already has its profile, channel and
        // closed list by the time attach is called.
        presenter.setProfile(arguments?.getSerializable(PROFILE) as? OnlineDocProfile)
        presenter.setOnlineDocChannel(channel)
        // The element type of ArrayList<OnlineDocChannel> cannot be checked at runtime, hence the
        // suppression; newInstance always stores an ArrayList under this key.
        @Suppress("UNCHECKED_CAST")
        presenter.setClosedOnlineDocChannels(arguments?.getSerializable(CLOSED_CHANNELS) as?
                ArrayList<OnlineDocChannel>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The request keys on the parent manager are the same strings passed to
        // InitialParametersFragment, EventsFragment and WarningsFragment in the open methods
        // below, so those strings must change together. With this fragment as lifecycle owner,
        // results are delivered only while it is at least started.
        parentFragmentManager.setFragmentResultListener(
            "InitialParametersFragment",
            this
        ) { _, bundle ->
            presenter.onInitialParametersChanged(InitialParametersFragment.getOnlineDocChannel(bundle))
        }
        parentFragmentManager.setFragmentResultListener("EventsFragment", this) { _, bundle ->
            presenter.onEventsChanged(EventsFragment.getEvents(bundle))
        }
        parentFragmentManager.setFragmentResultListener("WarningsFragment", this) { _, bundle ->
            presenter.onNotificationsChanged(WarningsFragment.getNotifications(bundle))
        }
        // The close-reason and date dialogs are shown on childFragmentManager, so their listeners
        // go on that manager; this key matches the string passed in openCloseChannelReason.
        childFragmentManager.setFragmentResultListener(
            "EndPregnancyReasonFragment",
            this
        ) { _, bundle ->
            presenter.sendReasonCloseChannel(CloseChannelReasonFragment.getReason(bundle))
        }
        // Matches the string given to DateDialogFragment.show in editOpeningDate; the picked date
        // goes to the presenter as the new opening date.
        childFragmentManager.setFragmentResultListener("DateDialogFragment", this) { _, bundle ->
            presenter.editOpeningDate(DateDialogFragment.getSelectedDate(bundle))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // The binding is kept in a field so the later bind methods can reach the views after this
        // returns.
        return FragmentOnlineDocOpenedChannelBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, nothing is wired, and the run block is skipped.
        binding?.run {
            btnSetInitialParameters.setOnClickListener {
                presenter.onClickInitialParameters()
            }
            viewEvents.setOnClickListener {
                presenter.onClickEvents()
            }
            viewWarnings.setOnClickListener {
                presenter.onClickWarnings()
            }
            viewComplications.setOnClickListener {
                presenter.onClickComplications()
            }
            viewHelpfulInformation.setOnClickListener {
                presenter.onClickHelpful()
            }
            viewAskDoctor.setOnClickListener {
                presenter.onClickAskDoctor()
            }
            viewMeasurements.setOnClickListener {
                presenter.onClickIndicators()
            }
        }
        // Attached only after the listeners are set, so the presenter can push its state straight
        // into fully wired views.
        presenter.attach(this)
    }

    override fun openComplications(channel: OnlineDocChannel) {
        replaceFragment(ComplicationsFragment.newInstance(channel), true)
    }

    override fun bindUnreadCount(count: Int) {
        binding?.viewAskDoctor?.setCount(count)
    }

    override fun openWarnings(
        channel: OnlineDocChannel,
        screeningResponse: PregnancyScreeningResponse?,
        notifications: List<Notification>
    ) {
        replaceFragment(
            WarningsFragment.newInstance(
                "WarningsFragment",
                channel,
                screeningResponse,
                notifications
            ), true
        )
    }

    override fun openIndicators(channel: OnlineDocChannel) {
        replaceFragment(IndicatorsFragment.newInstance(channel), true)
    }

    override fun bindComplications(visible: Boolean) {
        binding?.viewComplications?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun bindArticles(visible: Boolean) {
        binding?.viewHelpfulInformation?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun openEvents(channel: OnlineDocChannel, events: List<Event>) {
        replaceFragment(EventsFragment.newInstance("EventsFragment", channel, events), true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first removes any items already in the menu, so only the one resource chosen
        // below is shown.
        menu.clear()
        inflater.inflate(
            when {
                isPregnancy -> R.menu.current_pregnancy
                else -> R.menu.opened_online_doc
            }, menu
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Both menu resources must contain actionClosed, since findItem would return null and this
        // property access would throw.
        menu.findItem(R.id.actionClosed).isVisible = presenter.hasClosed
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled branch returns true straight from the function; unknown items go to the
        // superclass.
        return when (item.itemId) {
            R.id.actionInitialParameters -> {
                presenter.onClickInitialParameters()
                return true
            }
            R.id.actionShare -> {
                presenter.onClickShare()
                return true
            }
            R.id.actionClosed -> {
                presenter.onClickClosed()
                return true
            }
            R.id.actionWrongStartDate -> {
                presenter.onClickWrongStartDate()
                return true
            }
            R.id.actionEndOfPregnancy -> {
                presenter.onClickCloseChannel()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun openCloseChannelReason() {
        // The string here is the one the child result listener in onAttach waits on.
        CloseChannelReasonFragment.show(childFragmentManager, "EndPregnancyReasonFragment")
    }

    override fun onDestroyView() {
        // Detaching before the view is torn down stops the presenter from driving views that are
        // going away.
        presenter.detach()

        super.onDestroyView()
    }

    override fun onDestroy() {
        // Tied to onDestroy rather than onDestroyView, so the connection stays up while this
        // fragment sits on the back stack without a view.
        presenter.disconnectSignalR()

        super.onDestroy()
    }

    override fun bindInitialParameters(hasInitialParameters: Boolean) {
        binding?.run {
            // The two layouts are kept mutually exclusive: with parameters only
            // layoutInitialParameters shows, without them only layoutNoInitialParameters.
            layoutInitialParameters.visibility =
                if (hasInitialParameters) View.VISIBLE else View.GONE
            layoutNoInitialParameters.visibility =
                if (hasInitialParameters) View.GONE else View.VISIBLE
        }
    }

    override fun bindInitialWeight(weight: Float) {
        // requireContext throws if the fragment is not attached, so this must only be called while
        // attached.
        binding?.viewInitialWeight?.setValue(formatWeight(requireContext(), weight))
    }

    override fun bindHeight(meters: Int, centimeters: Int) {
        // Height comes in two parts, whole meters and remaining centimeters, and formatHeight
        // joins them into one display string.
        binding?.viewHeight?.setValue(formatHeight(requireContext(), meters, centimeters))
    }

    override fun bindPressure(systolic: Int, diastolic: Int) {
        binding?.viewNormalPressure?.setValue(formatPressure(requireContext(), systolic, diastolic))
    }

    override fun bindCurrentWeight(currentWeight: Float, visible: Boolean) {
        binding?.viewCurrentWeight?.run {
            // The value is set even when the row is hidden, so it is already current if it becomes
            // visible later.
            setValue(formatWeight(requireContext(), currentWeight))
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindLastMenstruationDate(lastMenstruationDate: String, visible: Boolean) {
        binding?.viewLastMenstruationDate?.run {
            setValue(lastMenstruationDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindActualBirthDate(actualBirthDate: String, visible: Boolean) {
        binding?.viewActualBirthDate?.run {
            setValue(actualBirthDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEstimatedBirthDate(estimatedBirthdate: String, visible: Boolean) {
        binding?.viewEstimatedBirthDate?.run {
            setValue(estimatedBirthdate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showPregnancyChannel() {
        binding?.run {
            // This and showCommonChannel switch the same two layouts in opposite directions, so
            // only one layout is visible at a time.
            layoutOpenedChannel.visibility = View.GONE
            layoutOpenedPregnancyChannel.visibility = View.VISIBLE
        }
    }

    override fun bindOpeningDate(openingDate: String, visible: Boolean) {
        binding?.viewOpeningDate?.run {
            setValue(openingDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindDiagnosisCode(diagnosisCode: String, visible: Boolean) {
        binding?.viewDiagnosisCode?.run {
            setValue(diagnosisCode)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindDiagnosisName(diagnosisName: String, visible: Boolean) {
        binding?.viewDiagnosisName?.run {
            setValue(diagnosisName)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showCommonChannel() {
        binding?.run {
            layoutOpenedPregnancyChannel.visibility = View.GONE
            layoutOpenedChannel.visibility = View.VISIBLE
        }
    }

    override fun openInitialParameters(channel: OnlineDocChannel) {
        replaceFragment(
            InitialParametersFragment.newInstance(
                "InitialParametersFragment",
                channel
            ), true
        )
    }

    override fun openReport(channel: OnlineDocChannel) {
        replaceFragment(ReportFragment.newInstance(channel), true)
    }

    override fun openClosedChannels(profile: OnlineDocProfile, channels: List<OnlineDocChannel>) {
        replaceFragment(ClosedChannelsFragment.newInstance(profile, channels), true)
    }

    override fun openHelpful(channel: OnlineDocChannel) {
        replaceFragment(HelpfulSectionsFragment.newInstance(channel), true)
    }

    override fun openAskDoctor(channel: OnlineDocChannel) {
        replaceFragment(ChatFragment.newInstance(channel), true)
    }

    override fun showChannelNotWorkingError() {
        showError(getString(R.string.error_section_not_working))
    }

    override fun showLoadChannelError() {
        showError(getString(R.string.error_load_subdata))
    }

    override fun bindNotifications(count: Int, severityLevel: SeverityLevel) {
        binding?.viewWarnings?.run {
            setCount(count)
            // colorRes is a resource id, so it is resolved to a color through the view's context
            // before it is used as the tint.
            setCountTint(ContextCompat.getColor(context, severityLevel.colorRes))
        }
    }

    override fun bindEvents(count: Int) {
        binding?.viewEvents?.setCount(count)
    }

    override fun notifyCloseChannelFailed() {
        showSnackbar(getString(R.string.msg_online_doc_close_channel_failed))
    }

    override fun notifyCloseChannelSuccessful() {
        showSnackbar(getString(R.string.msg_online_doc_close_channel_successful))
    }

    override fun editOpeningDate(openingDate: Date?) {
        // The pregnancy-start dialog opens on the current opening date; the selected date comes
        // back through the DateDialogFragment listener registered in onAttach.
        DateDialogFragment.show(
            childFragmentManager,
            "DateDialogFragment",
            getString(R.string.ttl_start_pregnancy),
            selectedDate = openingDate,
            maxDate = Date(),
        )
    }

    override fun getEditOpeningDateMessage(date: String): String {
        // The presenter supplies an already formatted date string, which is put into the resource
        // text.
        return getString(R.string.msg_edit_pregnancy_start_date, date)
    }

    override fun notifyEditOpeningDateFailed() {
        showSnackbar(getString(R.string.msg_online_doc_edit_start_date_failed))
    }

    override fun notifyEditOpeningDateSuccessful() {
        showSnackbar(getString(R.string.msg_online_doc_edit_start_date_successful))
    }

    companion object {

        /**
         * The keys are private, so only newInstance writes these arguments, and only this class
         * reads them.
         */
        private const val CHANNEL = "channel"
        private const val PROFILE = "profile"
        private const val CLOSED_CHANNELS = "closed_channels"

        fun newInstance(
            profile: OnlineDocProfile,
            channel: OnlineDocChannel,
            closedChannels: List<OnlineDocChannel>
        ): OpenedChannelFragment {
            return OpenedChannelFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PROFILE, profile)
                    putSerializable(CHANNEL, channel)
                    // Copied into an ArrayList because putSerializable needs a Serializable value
                    // and the cast in onCreate expects an ArrayList.
                    putSerializable(CLOSED_CHANNELS, ArrayList(closedChannels))
                }
            }
        }
    }
}
