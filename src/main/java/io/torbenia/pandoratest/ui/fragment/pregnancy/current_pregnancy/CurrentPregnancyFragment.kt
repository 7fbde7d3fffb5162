/*
 * Renders the current-pregnancy screen as a passive view that CurrentPregnancyPresenter drives
 * through the CurrentPregnancyView callbacks. Arguments from newInstance seed the presenter in
 * onCreate. Results from the child screens come back through fragment-result listeners registered
 * in onAttach, and their string keys must equal the request keys passed to those screens'
 * newInstance calls. Clicks and menu actions either go to the presenter, which later calls back an
 * open or bind method, or replace the fragment directly. The presenter is attached only after the
 * binding and click listeners exist and is detached before the binding is dropped, so bind calls
 * between those points reach a live view.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.current_pregnancy

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import io.torbenia.pandoratest.databinding.FragmentPregnancyCurrentBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.model.pregnancy.Result
import io.torbenia.pandoratest.model.screening.level.LevelValue
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.chat.ChannelFragment
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection
import io.torbenia.pandoratest.ui.fragment.measurements.indicators.HealthBookFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.archive.ArchiveFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.complications.ComplicationsFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.events.EventsFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.helpful.HelpfulInfoFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.initial_parameters.InitialParametersFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.report.ShareReportFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.warnings.WarningsFragment
import io.torbenia.pandoratest.ui.fragment.services.ServicesFragment
import io.torbenia.pandoratest.util.StringUtils

import kotlin.jvm.JvmStatic

/**
 * Implements every CurrentPregnancyView callback; navigation goes through
 * BaseFragment.replaceFragment with true passed as its second argument each time.
 */
class CurrentPregnancyFragment : BaseFragment(),
    CurrentPregnancyView {
    /**
     * Set in onCreateView and nulled in onDestroyView; every bind method checks it with
     * binding?.let, so a presenter call made while no view exists does nothing.
     */
    private var binding: FragmentPregnancyCurrentBinding? = null
    /**
     * Created once per fragment instance, so it and its state (currentPregnancy, archive) outlive
     * view recreation; only the view attachment is redone.
     */
    private val presenter = CurrentPregnancyPresenter(
        ManagersLayer.pregnancyManager
    )
    /**
     * Explicitly routes to the CurrentPregnancyView default implementation, which Kotlin requires
     * naming when more than one supertype supplies this member.
     */
    override fun showApiError(message: String?) {
        super<CurrentPregnancyView>.showApiError(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments exist only when built by newInstance; the safe casts yield null instead of
        // throwing when a key is missing or holds another type.
        arguments?.let {
            presenter.currentPregnancy = it.getSerializable(
                CURRENT_PREGNANCY
            ) as? CurrentPregnancy
            presenter.setArchive(it.getSerializable(
                ARCHIVE_ITEMS
            ) as? List<ArchiveItem>)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // принимаем результат с экрана начальных параметров
        parentFragmentManager.setFragmentResultListener(
            "InitialParametersFragment",
            this
        ) { requestKey: String?, result: Bundle ->
            presenter.onInitialParametersChanged(
                InitialParametersFragment.getWeight(result),
                InitialParametersFragment.getHeight(result),
                InitialParametersFragment.getSystolicPressure(result),
                InitialParametersFragment.getDiastolicPressure(result)
            )
        }
        // принимаем результат с экрана событий
        parentFragmentManager.setFragmentResultListener(
            "EventsFragment",
            this
        ) { requestKey: String?, result: Bundle ->
            presenter.setEvents(EventsFragment.getEvents(result))
        }
        // принимаем результат с экрана предупреждений
        parentFragmentManager.setFragmentResultListener(
            "WarningsFragment",
            this
        ) { requestKey: String?, result: Bundle ->
            presenter.setNotifications(WarningsFragment.getNotifications(result))
            // Must follow setNotifications so the presenter recomputes warnings from the newly
            // returned list, not the old one.
            presenter.onWarningsChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // attachToRoot is false because the fragment manager inserts the returned view itself.
        binding = FragmentPregnancyCurrentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // установка действия при клике на кнопку установки начальных параметров
        binding?.let {
            // Screens needing presenter data go through the presenter; complications, chat,
            // measurements and services are opened directly with fixed arguments.
            binding!!.btnSetInitialParameters.setOnClickListener { v: View? ->
                presenter.onClickSetInitialParameters()
            }
            // установка действия при клике на кнопку открытия событий
            binding!!.viewEvents.setOnClickListener {v: View? ->
                presenter.onClickEvents()
            }
            // установка действия при клике на кнопку открытия осложнений
            binding!!.viewComplications.setOnClickListener { v: View? ->
                replaceFragment(
                    ComplicationsFragment(),
                    true
                )
            }
            // установка действия при клике на кнопку открытия предупреждений
            binding!!.viewWarnings.setOnClickListener { v: View? ->
                presenter.onClickWarnings()
            }
            // установка действия при клике на кнопку открытия сообщений
            binding!!.viewAskDoctor.setOnClickListener { v: View? ->
                replaceFragment(
                    ChannelFragment.newInstance(
                        "/user/topic/pregnancy/unread"
                    ), true
                )
            }
            // установка действия при клике на кнопку открытия измерений
            binding!!.viewMeasurements.setOnClickListener { v: View? ->
                replaceFragment(
                    HealthBookFragment.newInstance(
                        MeasurementsSection.PREGNANCY
                    ), true
                )
            }
            // установка действия при клике на кнопку открытия услуг
            binding!!.viewMedicalServices.setOnClickListener { v: View? ->
                replaceFragment(
                    ServicesFragment.newPregnancyInstance(),
                    true
                )
            }
            // установка действия при клике на кнопку полезной информации
            binding!!.viewHelpfulInformation.setOnClickListener { v: View? ->
                presenter.onClickHelpfulInformation()
            }
        }


        // Attached last, after the binding and click listeners exist, so bind calls made during
        // attach find a non-null binding.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared so no presenter callback lands between the two
        // steps.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /**
     * Shows exactly one date row: with no actual birth date the estimated end date is shown and
     * the actual row hidden; with one, only the actual date row is visible.
     */
    override fun bindCurrentPregnancy(currentPregnancy: CurrentPregnancy) {
        binding?.let {
            val date = currentPregnancy.actualBirthDate
            if (date == null) {
                binding!!.viewDateOfBirth.setValue(StringUtils.formatDate(currentPregnancy.estimatedEndDate))
            } else
                binding!!.viewActualBirthDate.setValue(StringUtils.formatDate(date))

            binding!!.viewDateOfBirth.setVisibility(if (date == null) View.VISIBLE else View.GONE)
            binding!!.viewActualBirthDate.setVisibility(if (date == null) View.GONE else View.VISIBLE)
        }
        // Every full rebind also refreshes the initial parameters block.
        bindInitialParameters(currentPregnancy)
    }

    override fun bindInitialParameters(currentPregnancy: CurrentPregnancy) {
        binding?.let {
            val hasInitialParameters = currentPregnancy.hasInitialParameters
            // The filled and empty parameter layouts are mutually exclusive; values are written
            // only when parameters exist, leaving hidden views untouched otherwise.
            binding!!.layoutInitialParameters.setVisibility(if (hasInitialParameters) View.VISIBLE else View.GONE)
            binding!!.layoutNoInitialParameters.setVisibility(if (hasInitialParameters) View.GONE else View.VISIBLE)
            if (hasInitialParameters) {
                binding!!.viewHeight.setValue(
                    formatHeight(
                        binding!!.root.context,
                        currentPregnancy.height
                    )
                )
                binding!!.viewBeginWeight.setValue(
                    formatWeight(
                        binding!!.root.context, currentPregnancy.initialWeight
                    )
                )
                binding!!.viewCurrentWeight.setValue(
                    formatWeight(
                        binding!!.root.context, currentPregnancy.currentWeight
                    )
                )
                binding!!.viewNormalPressure.setValue(
                    formatPressure(
                        binding!!.root.context,
                        currentPregnancy.normalSystolicPressure,
                        currentPregnancy.normalDiastolicPressure
                    )
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items contributed elsewhere before inflating so only this screen's menu shows.
        menu.clear()
        inflater.inflate(R.menu.current_pregnancy, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Re-evaluated whenever the menu is prepared; the archive action appears only while the
        // presenter reports an archive.
        menu.findItem(R.id.actionClosed).setVisible(presenter.hasArchive)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionClosed ->           // open archive
                presenter.onClickArchive()

            R.id.actionInitialParameters ->           // edit initial parameters
                presenter.onClickEditInitialParameters()

            R.id.actionShare ->           // share
                presenter.onClickShare()

            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the three handled ids; all others return the superclass result above.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 1151 is handled; the "result" extra becomes null if
        // absent or not a Result, and the presenter receives that null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1151) {
            val serializable = data?.getSerializableExtra(
                "result"
            )
            presenter.archivePregnancy(serializable as? Result)
        }
    }

    /**
     * Builds the title from weeks and days while no actual birth date is set: weeks 12 and days 3
     * give the combined pattern, weeks 12 and days 0 give only the weeks plural, weeks 0 and days
     * 3 give only the days plural. With both at zero, no pregnancy, or a recorded birth, the plain
     * pregnancy title is returned.
     */
    override fun getTitle(resources: Resources): CharSequence {
        val currentPregnancy = presenter.currentPregnancy
        if (currentPregnancy != null && !currentPregnancy.hasActualBirthDate) {
            val weeks = resources.getQuantityString(
                R.plurals.weeks,
                currentPregnancy.weeks,
                currentPregnancy.weeks
            )
            val days = resources.getQuantityString(
                R.plurals.days,
                currentPregnancy.days,
                currentPregnancy.days
            )
            if (currentPregnancy.weeks > 0 && currentPregnancy.days > 0)
                return resources.getString(R.string.pattern_preg_duration, weeks, days)
            if (currentPregnancy.weeks > 0)
                return weeks
            if (currentPregnancy.days > 0) return days
        }
        return resources.getString(R.string.ttl_pregnancy)
    }

    override fun getSubtitle(resources: Resources): CharSequence {
        val currentPregnancy = presenter.currentPregnancy
        // Same condition as the title; otherwise the subtitle is empty.
        return if (currentPregnancy != null && !currentPregnancy.hasActualBirthDate)
            resources.getString(R.string.pattern_preg_trimester, currentPregnancy.trimester)
        else
            ""
    }

    override fun showPregnancyNotifications(count: Int) {
        binding?.let {
            binding!!.viewAskDoctor.apply {
                setCount(count)
                // bindRightIcon gets true only when the count is zero.
                bindRightIcon(count == 0)
            }
        }
    }

    override fun hidePregnancyNotifications() {
        binding?.let {
            binding!!.viewAskDoctor.apply {
                // Unlike showPregnancyNotifications(0), which passes true, hiding passes false to
                // bindRightIcon.
                setCount(0)
                bindRightIcon(false)
            }
        }
    }

    override fun showMessagesServiceError() {
        // Same message as showEventsNotWorkingError; load failures use error_load_subdata instead.
        showError(getString(R.string.error_section_not_working))
    }

    override fun showMessagesCheckError() {
        showError(getString(R.string.error_load_subdata))
    }

    override fun shareCurrentPregnancy(currentPregnancy: CurrentPregnancy) {
        replaceFragment(
            ShareReportFragment.newInstance(currentPregnancy),
            true
        )
    }

    override fun openHelpfulInformation(currentPregnancy: CurrentPregnancy) {
        replaceFragment(
            HelpfulInfoFragment.newInstance(currentPregnancy),
            true
        )
    }

    /**
     * The "WarningsFragment" request key matches the listener in onAttach; notifications are
     * copied into a new ArrayList before being handed over.
     */
    override fun openWarnings(
        currentPregnancy: CurrentPregnancy,
        screeningResponse: PregnancyScreeningResponse?, notifications: List<Notification>
    ) {
        replaceFragment(
            WarningsFragment.newInstance(
                "WarningsFragment", currentPregnancy,
                screeningResponse,
                ArrayList(notifications)
            ),
            true
        )
    }

    /**
     * Opens the parameters screen for a pregnancy with no values yet; its result returns through
     * the "InitialParametersFragment" listener.
     */
    override fun setInitialParameters(pregnancyId: Long) {
        replaceFragment(
            InitialParametersFragment.newInstance(
                "InitialParametersFragment",
                pregnancyId
            ), true
        )
    }

    /**
     * Same request key as setInitialParameters, but prefills the current values for editing.
     */
    override fun editInitialParameters(
        id: Long,
        initialWeight: Float,
        height: Int,
        normalSystolicPressure: Int,
        normalDiastolicPressure: Int
    ) {
        replaceFragment(
            InitialParametersFragment.newInstance(
                "InitialParametersFragment",
                id,
                initialWeight,
                height,
                normalSystolicPressure,
                normalDiastolicPressure
            ),
            true
        )
    }

    /**
     * Badge colour: red if any notification is critical; otherwise accent, replaced by the
     * severity colour only when contraindications exist and a level is known. The count is the
     * sum, so 2 notifications and 1 contraindication show 3.
     */
    override fun bindWarnings(
        notificationsCount: Int, hasCriticalNotifications: Boolean,
        contraindicationsCount: Int, maxSeverityLevel: LevelValue?
    ) {
        var colorRes: Int
        if (hasCriticalNotifications) colorRes = R.color.red
        else {
            colorRes = R.color.colorAccent
            if (contraindicationsCount > 0 && maxSeverityLevel != null) colorRes =
                maxSeverityLevel.getColorRes()
        }
        binding?.let {
            binding!!.viewWarnings.apply {
                setCountTint(ContextCompat.getColor(context, colorRes))
                setCount(notificationsCount + contraindicationsCount)
            }
        }
    }

    /**
     * The archive list is copied into a new ArrayList for ArchiveFragment.newInstance.
     */
    override fun openArchive(archive: List<ArchiveItem>) {
        replaceFragment(
            ArchiveFragment.newInstance(
                ArrayList(
                    archive
                )
            ), true
        )
    }

    override fun bindEventsCount(count: Int) {
        binding?.let {
            binding!!.viewEvents.setCount(count)
        }
    }

    override fun showEventsNotWorkingError() {
        showError(getString(R.string.error_section_not_working))
    }

    override fun showEventsLoadingError() {
        showError(getString(R.string.error_load_subdata))
    }

    override fun openHome() {
        // Fully qualified because android.view.MenuItem is imported under the same simple name.
        openMenu(io.torbenia.pandoratest.ui.activity.main.MenuItem.HOME)
    }

    /**
     * Request key matches the "EventsFragment" listener, which passes returned events to
     * presenter.setEvents.
     */
    override fun openEvents(events: List<Event>) {
        replaceFragment(
            EventsFragment.newInstance(
                "EventsFragment",
                ArrayList(events)
            ), true
        )
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate; both must use the same constants.
         */
        private const val CURRENT_PREGNANCY = "current_pregnancy"
        private const val ARCHIVE_ITEMS = "archive_items"

        /**
         * Only place the arguments read in onCreate are written.
         */
        @JvmStatic
        fun newInstance(
            pregnancy: CurrentPregnancy,
            archiveItems: ArrayList<ArchiveItem>
        ): CurrentPregnancyFragment {
            val fragment = CurrentPregnancyFragment()
            val args = Bundle()
            args.putSerializable(CURRENT_PREGNANCY, pregnancy)
            args.putSerializable(ARCHIVE_ITEMS, archiveItems)
            fragment.arguments = args
            return fragment
        }

        fun formatPressure(
            context: Context, systolic: Int,
            diastolic: Int
        ): String {
            // Both parts must be positive to show numbers, so 120/80 prints both while 120/0 falls
            // back to placeholders for both halves.
            return if (systolic > 0 && diastolic > 0)
                context.getString(
                    R.string.pattern_full_pressure,
                    systolic.toString(),
                    diastolic.toString()
                )
            else
                context.getString(R.string.pattern_full_pressure, "———", "——")
        }

        fun formatWeight(context: Context, weight: Float): String {
            // Zero or negative weight shows a dash placeholder in the kg pattern; positive values
            // go through StringUtils.formatSize.
            return if (weight > 0) context.getString(
                R.string.pattern_kg,
                StringUtils.formatSize(weight)
            )
            else
                context.getString(R.string.pattern_kg, "——")
        }

        fun formatHeight(context: Context, cm: Int): String {
            // Splits with integer division: 165 gives 1 and 65 (pattern_height), 200 gives 2 and 0
            // (meters only), 85 gives 0 and 85 (centimeters only). Zero or negative input, where
            // -50 gives 0 and -50, falls through to the placeholder.
            val meters = cm / 100
            val centimeters = cm % 100
            return if (meters > 0 && centimeters > 0)
                context.getString(R.string.pattern_height, meters, centimeters)
            else if (meters > 0) context.getString(R.string.pattern_meters, meters)
            else if (centimeters > 0) context.getString(
                R.string.pattern_centimeters,
                centimeters.toString()
            )
            else
                context.getString(R.string.pattern_centimeters, "———")
        }
    }
}
