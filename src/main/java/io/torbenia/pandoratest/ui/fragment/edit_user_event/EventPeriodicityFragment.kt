/*
 * Dialog that lets the user pick one Periodicity and hands it back to the caller as a fragment
 * result. The companion show stores the starting value and a request key in the arguments, and
 * onCreate reads that value into periodicity. Each tap on an option overwrites that field and then
 * redraws the check marks through bindPeriodicity. OK sends the chosen value through
 * setFragmentResult and closes the dialog, and the caller reads it back with getPeriodicity. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package io.torbenia.pandoratest.ui.fragment.edit_user_event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentEventPeriodicityBinding
import io.torbenia.pandoratest.model.calendar.Periodicity
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment

class EventPeriodicityFragment : BaseDialogFragment() {

    /**
     * Current selection; null means nothing is chosen yet, which keeps OK disabled.
     */
    private var periodicity: Periodicity? = null

    private var binding: FragmentEventPeriodicityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
        // as? yields null for a missing key, a stored null or a value of another type, so the
        // dialog then opens with no option checked.
        periodicity = arguments?.getSerializable(PERIODICITY) as? Periodicity
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        val binding = FragmentEventPeriodicityBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            textViewOnce.setOnClickListener { setPeriodicity(Periodicity.ONCE) }
            textViewDaily.setOnClickListener { setPeriodicity(Periodicity.DAILY) }
            textViewDaysOfWeek.setOnClickListener { setPeriodicity(Periodicity.DAYS_OF_WEEK) }
            textViewMonthly.setOnClickListener { setPeriodicity(Periodicity.MONTHLY) }
            textViewAnnually.setOnClickListener { setPeriodicity(Periodicity.ANNUALLY) }
            layoutButtons.apply {
                btnCancel.setOnClickListener { dismiss() }
                btnOk.setOnClickListener { setResult() }
            }
        }
        bindPeriodicity()
    }

    private fun setPeriodicity(periodicity: Periodicity) {
        this.periodicity = periodicity
        bindPeriodicity()
    }

    /**
     * Recomputes all five check states from the one field, so exactly one option is checked, or
     * none when periodicity is null; the null-safe binding makes this do nothing once the view is
     * gone.
     */
    private fun bindPeriodicity() {
        binding?.apply {
            textViewOnce.isChecked = periodicity == Periodicity.ONCE
            textViewDaily.isChecked = periodicity == Periodicity.DAILY
            textViewDaysOfWeek.isChecked = periodicity == Periodicity.DAYS_OF_WEEK
            textViewMonthly.isChecked = periodicity == Periodicity.MONTHLY
            textViewAnnually.isChecked = periodicity == Periodicity.ANNUALLY
            layoutButtons.btnOk.isEnabled = periodicity != null
        }
    }

    private fun setResult() {
        // Acts only when there is a selection; with null nothing is sent and the dialog stays
        // open.
        periodicity?.let { periodicity ->
            setFragmentResult(this, Bundle().apply {
                putSerializable(PERIODICITY, periodicity)
            })
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Cleared before the view is destroyed so the fragment keeps no views after that.
        binding = null
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun getPeriodicity(result: Bundle): Periodicity? =
            result.getSerializable(PERIODICITY) as? Periodicity

        @JvmStatic
        fun show(childFragmentManager: FragmentManager,
                 requestKey: String, periodicity: Periodicity?) {
            dismiss(childFragmentManager, TAG)
            val fragment = EventPeriodicityFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PERIODICITY, periodicity)
                putRequestKey(requestKey)
            }
            show(childFragmentManager, fragment, TAG)
        }

        const val TAG = "EventPeriodicityFragment"
        private const val PERIODICITY = "periodicity"

    }

}
