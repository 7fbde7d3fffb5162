/*
 * Shows the current oncology case, with its diagnosis, opening date, initial body parameters and
 * the counts of events, warnings and unread doctor messages, and opens a sub-screen for each.
 * CurrentOncologyPresenter holds the case and the closed ones, set from the arguments in onCreate,
 * and calls back into the bind and open methods. Sub-screens report changes through
 * onActivityResult under three request codes. Unread counts come from a ChannelObserver that the
 * presenter starts through startUnreadMessageChannel; it posts to unreadMessageData, which is
 * observed for the view's lifetime and passed to the presenter.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.BaseApi
import io.torbenia.pandoratest.databinding.FragmentOncologyCurrentBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.chat.ChannelFragment
import io.torbenia.pandoratest.ui.fragment.chat.ChannelObserver
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection
import io.torbenia.pandoratest.ui.fragment.measurements.indicators.HealthBookFragment
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.CurrentOncologyPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.CurrentOncologyView
import io.torbenia.pandoratest.ui.fragment.pregnancy.current_pregnancy.CurrentPregnancyFragment

class CurrentOncologyFragment : BaseFragment(), CurrentOncologyView {

    companion object {
        private const val ONCOLOGY = "oncology"
        private const val CLOSED = "closed"
        /**
         * Both the STOMP destination the observer subscribes to and the channel passed to the chat
         * screen.
         */
        private const val CHANNEL = "/user/topic/onco/unread"

        /**
         * Request codes under which the events, warnings and initial-parameter screens return
         * their results.
         */
        private const val REQUEST_EVENTS = 1
        private const val REQUEST_NOTIFICATIONS = 2
        private const val REQUEST_INITIAL_PARAMETERS = 3

        @JvmStatic
        fun newInstance(oncology: Oncology?, closed: List<Oncology>): CurrentOncologyFragment {
            return CurrentOncologyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ONCOLOGY, oncology)
                    // Copied into an ArrayList so the bundle gets a Serializable list.
                    putSerializable(CLOSED, ArrayList(closed))
                }
            }
        }
    }

    private var binding: FragmentOncologyCurrentBinding? = null
    private val presenter = CurrentOncologyPresenter(ManagersLayer.oncologyManager)

    /**
     * Lives with the fragment rather than the view, like the channel observer that posts to it.
     */
    private val unreadMessageData = MutableLiveData<UnreadMessage?>()
    private var channelObserver: ChannelObserver? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            presenter.oncology = it.getSerializable(ONCOLOGY) as? Oncology
            // The cast is unchecked; a missing or other-typed value reaches the presenter as null.
            presenter.setClosed(it.getSerializable(CLOSED) as? List<Oncology>)
        }
    }

    override fun getTitle(resources: Resources): CharSequence = resources.getString(R.string.ttl_online_doc)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        return FragmentOncologyCurrentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            viewAskDoctor.setOnClickListener { presenter.onClickChat() }
            viewEvents.setOnClickListener { presenter.onClickEvents() }
            viewWarnings.setOnClickListener { presenter.onClickWarnings() }
            viewMeasurements.setOnClickListener { presenter.onClickIndicators() }
            layoutInitialParameters.setOnClickListener { presenter.onClickInitialParameters() }
            textViewSetupInitialParameters.setOnClickListener { presenter.onClickInitialParameters() }
        }
        // Observed with the view's lifecycle, so updates stop with the view and start again when
        // it is recreated.
        unreadMessageData.observe(viewLifecycleOwner) { presenter.setUnreadMessage(it) }
        // Attached last, so the click listeners and the unread observation exist before the
        // presenter binds anything.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Adding an observer that is already registered has no effect, so this matters after
        // onStop has removed it; added here, it receives ON_START and reconnects.
        channelObserver?.let { lifecycle.addObserver(it) }
    }

    override fun onStop() {
        // Once removed, the observer gets no events until onStart adds it again.
        channelObserver?.let { lifecycle.removeObserver(it) }
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The host's items are cleared first; the menu layout is the one the pregnancy screen
        // uses.
        menu.clear()
        inflater.inflate(R.menu.current_pregnancy, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The closed-cases item shows only when the presenter has closed cases.
        menu.findItem(R.id.actionClosed)?.isVisible = presenter.hasClosed
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionClosed -> presenter.onClickClosed()
            R.id.actionInitialParameters -> presenter.onClickInitialParameters()
            R.id.actionShare -> presenter.onClickShare()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sub-screen leaves the presenter unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_EVENTS -> presenter.setEvents(EventsFragment.getEvents(data))
            REQUEST_NOTIFICATIONS -> presenter.setNotifications(OncologyWarningsFragment.getNotifications(data))
            REQUEST_INITIAL_PARAMETERS -> presenter.onInitialParametersChanged(InitialParametersFragment.getOncology(data))
        }
    }

    override fun showCurrent() {
        binding?.apply {
            layoutCurrent.visibility = View.VISIBLE
            layoutNoCurrent.visibility = View.GONE
        }
    }

    override fun showEmpty() {
        // The empty and paused states share the no-current layout and differ only in the message.
        showNoCurrent(getString(R.string.no_active_oncology_channel))
    }

    override fun showPaused() {
        showNoCurrent(getString(R.string.msg_oncology_paused))
    }

    private fun showNoCurrent(message: String) {
        binding?.apply {
            layoutCurrent.visibility = View.GONE
            layoutNoCurrent.visibility = View.VISIBLE
            viewMessage.text = message
        }
    }

    override fun showErrorLoadSectionData() {
        showError(getString(R.string.error_load_subdata))
    }

    override fun showErrorSectionNotWorking() {
        showError(getString(R.string.error_section_not_working))
    }

    override fun bindDiagnosisCode(code: String) {
        binding?.viewDiagnosisCode?.setValue(code)
    }

    override fun bindDiagnosisName(name: String) {
        binding?.viewDiagnosisName?.setValue(name)
    }

    override fun bindOpeningDate(date: String) {
        binding?.viewOpeningDate?.setValue(date)
    }

    override fun bindEvents(eventsCount: Int) {
        binding?.viewEvents?.setCount(eventsCount)
    }

    override fun bindNotifications(size: Int, followUp: Boolean) {
        binding?.viewWarnings?.apply {
            // The count turns red when a follow-up is flagged, otherwise it takes the accent
            // colour.
            setCountTint(ContextCompat.getColor(context, if (followUp) R.color.red else R.color.colorAccent))
            setCount(size)
        }
    }

    override fun bindUnreadMessage(count: Int) {
        binding?.viewAskDoctor?.apply {
            setCount(count)
            // The right icon is bound with true only while nothing is unread.
            bindRightIcon(count == 0)
        }
    }

    override fun startUnreadMessageChannel() {
        // Created once per fragment instance and reused when the presenter asks again, for example
        // after the view is recreated.
        if (channelObserver == null) {
            // The host is the authority of the server URL, or empty if it has none. The observer
            // is added before start(), so the events replayed on adding find it not yet started,
            // and only start() connects.
            channelObserver = ChannelObserver(lifecycle, CHANNEL, unreadMessageData,
                Uri.parse(BaseApi.serverUrl("https://api.example")).authority ?: "",
                storage.sessionId).also { lifecycle.addObserver(it) }
        }
        channelObserver?.start()
    }

    override fun bindWeight(weight: Float) {
        // Formatting is shared with the pregnancy screen.
        binding?.viewWeight?.setValue(CurrentPregnancyFragment.formatWeight(requireContext(), weight))
    }

    override fun bindHeight(meter: Int, centimeters: Int) {
        // Height reaches the formatter in centimetres: 1 m and 72 cm give 172.
        binding?.viewHeight?.setValue(CurrentPregnancyFragment.formatHeight(requireContext(), meter * 100 + centimeters))
    }

    override fun bindPressure(top: Int, bottom: Int) {
        binding?.viewPressure?.setValue(CurrentPregnancyFragment.formatPressure(requireContext(), top, bottom))
    }

    override fun bindInitialParametersVisible(visible: Boolean) {
        binding?.apply {
            // Exactly one of the filled and the not-yet-set parameter layouts is visible.
            layoutInitialParameters.visibility = if (visible) View.VISIBLE else View.GONE
            layoutNoInitialParameters.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    override fun openChat() {
        // The chat screen gets the same channel name the unread counter subscribes to.
        replaceFragment(ChannelFragment.newInstance(CHANNEL), true)
    }

    override fun openInitialParameters(oncology: Oncology) {
        replaceFragment(InitialParametersFragment.newInstance(this, REQUEST_INITIAL_PARAMETERS, oncology), true)
    }

    override fun openNotifications(oncology: Oncology, notifications: List<OncologyNotification>) {
        // The notifications are passed on as a mutable copy.
        replaceFragment(OncologyWarningsFragment.newInstance(this, REQUEST_NOTIFICATIONS, oncology, notifications.toMutableList()), true)
    }

    override fun openEvents(oncology: Oncology, events: List<Event>) {
        replaceFragment(EventsFragment.newInstance(this, REQUEST_EVENTS, events), true)
    }

    override fun openIndicators() {
        replaceFragment(HealthBookFragment.newInstance(MeasurementsSection.ONCOLOGY), true)
    }

    override fun openClosed(closed: List<Oncology>) {
        replaceFragment(ClosedFragment.newInstance(closed), true)
    }

    override fun openShareReport(oncology: Oncology) {
        replaceFragment(ReportFragment.newInstance(oncology), true)
    }
}
