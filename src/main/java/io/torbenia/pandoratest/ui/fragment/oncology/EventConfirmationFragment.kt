/*
 * Shows a dialog where the user picks a date, no later than today, and, when the event requires
 * it, a survey. It then hands the event, date and survey back to the target fragment as a result
 * Intent. `show` stores the event in the arguments, `onAttach` reads it back, and `onViewCreated`
 * wires the views and starts a one-time survey load. The OK button stays disabled until the survey
 * requirement is met. Links in the message instead return an "open_surveys" action, and the static
 * getters read the extras on the receiving side.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentConfirmationEventBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.survey.Survey
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.torbenia.pandoratest.ui.fragment.oncology.adapter.EventSurveysAdapter
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Date

class EventConfirmationFragment : BaseDialogFragment() {
    companion object {
        private val TAG: String = EventConfirmationFragment::class.java.simpleName

        private const val EVENT: String = "event"
        private const val DATE: String = "date"
        private const val SURVEY: String = "survey"

        /**
         * Any dialog already shown under the same tag is dismissed first, so only one instance is
         * open at a time. The result goes back to `target` under `requestCode`.
         */
        fun show(target: androidx.fragment.app.Fragment, requestCode: Int, event: Event) {
            target.fragmentManager?.let {
                BaseDialogFragment.dismiss(it, TAG)
                val dialog = EventConfirmationFragment()
                dialog.setTargetFragment(target, requestCode)
                val args = Bundle()
                args.putSerializable(EVENT, event)
                dialog.arguments = args

                BaseDialogFragment.show(it, dialog, TAG)
            }
        }

        /**
         * These getters read the extras written by `setResult`. They return null when the Intent
         * is null or lacks the key, as with the "open_surveys" result, which carries no extras.
         */
        fun getDate(data: Intent?): Date? {
            return data?.getSerializableExtra(DATE) as Date?
        }

        fun getEvent(data: Intent?): Event? {
            return data?.getSerializableExtra(EVENT) as Event?
        }

        fun getSurvey(data: Intent?): Survey? {
            return data?.getSerializableExtra(SURVEY) as Survey?
        }
    }

    private var event: Event? = null
    /**
     * Set only after a successful load, so recreating the view does not fetch again, while a
     * failed load is retried on the next `onViewCreated`.
     */
    private var initialized = false

    private var surveysAdapter: EventSurveysAdapter? = null
    private var survey: Survey? = null

    private var disposable: Disposable? = null

    private var binding: FragmentConfirmationEventBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.Dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        event = arguments?.getSerializable(EVENT) as Event?
        surveysAdapter = EventSurveysAdapter(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        binding = FragmentConfirmationEventBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Capping at the current time keeps future dates out of the picker.
            datePicker.maxDate = Date().time

            layoutSurvey.visibility = if (event?.surveyRequired == true) android.view.View.VISIBLE else android.view.View.GONE
            spinnerSurveys.adapter = surveysAdapter
            spinnerSurveys.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    survey = null
                    bindOkButton()
                }

                override fun onItemSelected(adapterView: AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
                    survey = surveysAdapter?.getItem(position)
                    bindOkButton()
                }
            }

            textViewNewSurvey.movementMethod = LinkMovementMethod.getInstance()
            // Every link in the message opens the surveys screen instead of its URL
            textViewNewSurvey.text = SpannableString(Html.fromHtml(getString(R.string.msg_open_surveys_for_new))).apply {
                // Each URLSpan is replaced over the same range by a ClickableSpan, so the link
                // text stays visible but its target is ignored.
                getSpans(0, length, URLSpan::class.java).forEach {
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: android.view.View) {
                            openSurveys()
                        }
                    }, getSpanStart(it), getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    removeSpan(it)
                }
            }

            layoutButtons.run {
                btnCancel.setOnClickListener {
                    dismiss()
                }

                btnOk.setOnClickListener {
                    setResult()
                }
            }
        }

        bindOkButton()

        // Surveys are only fetched when the event requires one and no load has yet succeeded.
        if (event?.surveyRequired == true && !initialized) {
            loadSurveys()
        }

        // Runs even without a load, so a view recreated after loading reflects the items the
        // adapter still holds.
        bindSurveys()
    }

    override fun onDestroyView() {
        // Cleared so that callbacks arriving after the view is gone find a null binding and do
        // nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing here stops a pending survey request from outliving the fragment's attachment.
        disposable?.dispose()
    }

    private fun bindOkButton() {
        binding?.layoutButtons?.btnOk?.also {
            // Enabled when the event needs no survey, or needs one and one is selected. If the
            // event or its flag is null, both comparisons are false, so the button stays disabled.
            it.isEnabled = event?.surveyRequired == false || event?.surveyRequired == true && survey != null
        }
    }

    private fun loadSurveys() {
        // Any earlier request is dropped so only one subscription is active.
        disposable?.dispose()
        // The error text is hidden when a (re)try starts, and `initialized` is set before
        // `setSurveys` runs on success.
        disposable = ManagersLayer.oncologyManager.getEventSurveys()
            .doOnSubscribe { binding?.textViewError?.visibility = android.view.View.GONE }
            .doOnSuccess { initialized = true }
            .subscribe(
                {
                    setSurveys(it)
                },
                {
                    binding?.textViewError?.visibility = android.view.View.VISIBLE
                })
    }

    private fun setSurveys(surveys: List<Survey>) {
        surveysAdapter?.run {
            clear()
            addAll(surveys)
            notifyDataSetChanged()
        }
        bindSurveys()
    }

    private fun bindSurveys() {
        // With items the spinner shows. When the adapter is empty, the no-surveys text shows
        // instead, and if the adapter is null both stay hidden.
        binding?.spinnerSurveys?.also { it.visibility = if ((surveysAdapter?.count ?: 0) > 0) android.view.View.VISIBLE else android.view.View.GONE }
        binding?.textViewNoSurveys?.also { it.visibility = if (surveysAdapter?.isEmpty == true) android.view.View.VISIBLE else android.view.View.GONE }
    }

    private fun openSurveys() {
        dismiss()
        // The result Intent carries only the action "open_surveys", so the target tells it apart
        // from a confirmed date.
        setResult(Activity.RESULT_OK, Intent("open_surveys"))
    }

    private fun setResult() {
        dismiss()
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(EVENT, event)
                // The Calendar starts at now and only year, month and day are replaced, so picking
                // 3 March yields 3 March at the current time of day. Without a binding, the
                // current date is sent.
                Calendar.getInstance().let { c ->
                    binding?.datePicker?.also {
                        c.set(it.year, it.month, it.dayOfMonth)
                    }
                    putExtra(DATE, c.time)
                }
                // This may be null when the event does not require a survey.
                putExtra(SURVEY, survey)
            })
    }
}
