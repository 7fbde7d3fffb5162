/*
 * Dialog for confirming an event: the user picks a date no later than today and, if the event
 * requires a survey, picks one from a spinner filled with the channel's surveys. Channel and event
 * arrive as serialized arguments set by show, and the outcome goes back as a Bundle through
 * setFragmentResult, read with the companion getters. The OK button is enabled only when no survey
 * is required or one is selected. A link in the message instead returns a result that asks the
 * caller to open the surveys.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.event_confirmation

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocEventConfirmationBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.event.Survey
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Date

class EventConfirmationFragment : BaseDialogFragment() {

    /**
     * Cleared in onDestroyView; every access uses safe calls, so callbacks that arrive after that
     * do nothing.
     */
    private var binding: FragmentOnlineDocEventConfirmationBinding? = null

    private var channel: OnlineDocChannel? = null
    private var event: Event? = null

    private var disposable: Disposable? = null
    private var surveysAdapter: SurveysAdapter? = null
    private var survey: Survey? = null

    /**
     * Set when surveys load successfully, so a later onViewCreated on the same instance does not
     * request them again.
     */
    private var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing or mistyped arguments become null through the safe casts.
        channel = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel
        event = arguments?.getSerializable(EVENT) as? Event
        surveysAdapter = SurveysAdapter(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentOnlineDocEventConfirmationBinding.inflate(inflater, container, false)
            .let {
                binding = it
                it.root
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // Caps the picker at the current moment, so future dates cannot be chosen.
            it.datePicker.maxDate = Date().time

            it.layoutSurvey.visibility = if (event?.surveyRequired == true) View.VISIBLE else View.GONE
            it.spinnerSurveys.adapter = surveysAdapter
            it.spinnerSurveys.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    survey = null
                    bindOkButton()
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    survey = surveysAdapter?.getItem(position)
                    bindOkButton()
                }
            }

            it.textViewNewSurvey.movementMethod = LinkMovementMethod.getInstance()
            // Replace every link in the message with a span that opens the surveys
            val text = SpannableString(Html.fromHtml(getString(R.string.msg_open_surveys_for_new)))
            text.getSpans(0, text.length, URLSpan::class.java)
                .forEach {
                    text.setSpan(object: ClickableSpan() {
                            override fun onClick(widget: View) {
                                openSurveys()
                            }
                        },
                        text.getSpanStart(it),
                        text.getSpanEnd(it),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text.removeSpan(it)
                }
            it.textViewNewSurvey.text = text

            it.layoutButtons.btnCancel.setOnClickListener {
                dismiss()
            }

            it.layoutButtons.btnOk.setOnClickListener {
                setResult()
            }
        }

        // Sets the initial button state before any spinner selection arrives.
        bindOkButton()

        // Surveys are requested only when required and not yet loaded, but bindSurveys still runs
        // so the views match whatever the adapter already holds.
        if (event?.surveyRequired == true) {
            if (!initialized) {
                loadSurveys()
            }
        }
        bindSurveys()
    }

    override fun onDetach() {
        disposable?.dispose()
        super.onDetach()
    }

    /**
     * Enabled when surveyRequired is false, or when it is true and a survey is selected; a null
     * flag or null event leaves the button disabled.
     */
    private fun bindOkButton() {
        binding?.layoutButtons?.btnOk?.isEnabled =
            event?.surveyRequired == false || event?.surveyRequired == true && survey != null
    }

    /**
     * Disposes any earlier request first, and requests nothing when the channel is null. Results
     * are observed on the main thread because they touch views; the error text is hidden on
     * subscribe and shown on failure.
     */
    private fun loadSurveys() {
        disposable?.dispose()

        channel?.let {
            disposable = ManagersLayer.onlineDocManager.getEventSurveys(it.id)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding?.textViewError?.visibility = View.GONE
                }
                .doOnSuccess {
                    initialized = true
                }
                .subscribe({
                    setSurveys(it)
                }, {
                    binding?.textViewError?.visibility = View.VISIBLE
                })

        }
    }

    private fun setSurveys(surveys: List<Survey>) {
        surveysAdapter?.let {
            it.clear()
            it.addAll(surveys)
            it.notifyDataSetChanged()
        }

        bindSurveys()
    }

    private fun bindSurveys() {
        // A null adapter counts as empty, which shows the no-surveys text instead of the spinner.
        val isNotEmpty = (surveysAdapter?.count ?: 0) > 0
        binding?.spinnerSurveys?.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        binding?.textViewNoSurveys?.visibility = if (isNotEmpty) View.GONE else View.VISIBLE
    }

    /**
     * The result carries only the OPEN_SURVEYS flag, which lets the caller tell it apart from a
     * confirmation through getOpenSurveys.
     */
    private fun openSurveys() {
        val result = Bundle()
        result.putBoolean(OPEN_SURVEYS, true)

        setFragmentResult(this, result)
        dismiss()
    }

    /**
     * Calendar.getInstance keeps the current time of day, and set replaces only the year, month
     * and day. The DatePicker month is zero-based, as Calendar expects.
     */
    private fun setResult() {
        val result = Bundle()
        binding?.datePicker?.let {
            val date = Calendar.getInstance()
            date.set(it.year, it.month, it.dayOfMonth)
            result.putSerializable(DATE, date.time)
            result.putSerializable(EVENT, event)
            result.putSerializable(SURVEY, survey)
        }

        setFragmentResult(this, result)

        dismiss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "EventConfirmationFragment"

        private const val CHANNEL = "channel"
        private const val EVENT = "event"
        private const val DATE = "date"
        private const val SURVEY = "survey"
        private const val OPEN_SURVEYS = "open_surveys"

        /**
         * Calls the dismiss helper with TAG before showing a new instance under the same tag, and
         * stores the request key in the arguments.
         */
        fun show(childFragmentManager: FragmentManager, requestKey: String, channel: OnlineDocChannel, event: Event) {
            dismiss(childFragmentManager, TAG)

            val f = EventConfirmationFragment()
            val args = Bundle()
            args.putSerializable(CHANNEL, channel)
            args.putSerializable(EVENT, event)
            args.putRequestKey(requestKey)
            f.arguments = args

            show(childFragmentManager, f, TAG)
        }

        /**
         * These getters return null when the key is absent or holds another type; getOpenSurveys
         * returns false when its key is absent.
         */
        fun getDate(result: Bundle): Date? {
            return result.getSerializable(DATE) as? Date
        }

        fun getEvent(result: Bundle): Event? {
            return result.getSerializable(EVENT) as? Event
        }

        fun getSurvey(result: Bundle): Survey? {
            return result.getSerializable(SURVEY) as? Survey
        }

        fun getOpenSurveys(result: Bundle): Boolean {
            return result.getBoolean(OPEN_SURVEYS, false)
        }
    }
}
