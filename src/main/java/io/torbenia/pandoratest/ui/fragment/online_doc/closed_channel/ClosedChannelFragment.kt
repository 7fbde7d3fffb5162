/*
 * Shows an OnlineDocChannel as a list of labelled text rows, each of which can be hidden, and
 * offers a share action that opens ReportFragment for the same channel. The channel goes into the
 * fragment's arguments in newInstance. onCreate reads it back and hands it to
 * ClosedChannelPresenter. The presenter formats each field and calls the bind methods here, which
 * write into the view binding. The presenter is attached in onViewCreated and detached in
 * onDestroyView, so it sends values only while the binding exists.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.closed_channel

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocClosedItemBinding
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.report.ReportFragment

import java.io.Serializable

class ClosedChannelFragment : BaseFragment(), ClosedChannelView {

    companion object {
        /**
         * Bundle key that newInstance writes and onCreate reads, so both must use this same
         * constant.
         */
        private const val ONLINE_DOC_CHANNEL = "online_doc_channel"

        @JvmStatic
        fun newInstance(channel: OnlineDocChannel): ClosedChannelFragment {
            // Passing the channel through arguments lets the framework rebuild the fragment with
            // the same channel; the cast to Serializable throws ClassCastException if the concrete
            // OnlineDocChannel does not implement it.
            return ClosedChannelFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ONLINE_DOC_CHANNEL, channel as Serializable)
                }
            }
        }
    }

    /**
     * The presenter is a field of the fragment, not of its view, so it keeps the channel across
     * onDestroyView and a later onCreateView/onViewCreated.
     */
    private val presenter = ClosedChannelPresenter()

    /**
     * Non-null only from onCreateView until onDestroyView; the bind methods reach it through ?. so
     * calls outside that window do nothing.
     */
    private var binding: FragmentOnlineDocClosedItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the argument is missing or of another type, and the
        // presenter then binds nothing and ignores share clicks.
        val channel = arguments?.getSerializable(ONLINE_DOC_CHANNEL) as? OnlineDocChannel
        presenter.setOnlineDocChannel(channel)
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_description)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnlineDocClosedItemBinding.inflate(
            inflater,
            container,
            false
        )
        // The !! cannot fail here, since binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching only once the view exists lets the presenter's onAttached binding find every
        // row already inflated.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detach comes before clearing the binding so the presenter stops pushing values into
        // views that are being released.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes any items already in the menu, so only the share menu of this
        // screen remains.
        menu.clear()
        inflater.inflate(R.menu.online_doc_closed_channel, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionShare) {
            presenter.onClickShare()
            // Returning true marks the share click as handled; every other item goes to the
            // default handling.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each bind method follows the same pattern: it sets the text, then uses GONE rather than
     * INVISIBLE so that a hidden row takes no space in the layout.
     */
    override fun bindOpeningDate(openingDate: String?, visible: Boolean) {
        binding?.viewOpeningDate?.apply {
            setValue(openingDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindClosingDate(closingDate: String?, visible: Boolean) {
        binding?.viewClosingDate?.apply {
            setValue(closingDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindClosingReason(closingReason: String?, visible: Boolean) {
        binding?.viewClosingReason?.apply {
            setValue(closingReason)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindLastMenstruationDate(lastMenstruationDate: String?, visible: Boolean) {
        binding?.viewLastMenstruationDate?.apply {
            setValue(lastMenstruationDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindDiagnosisCode(diagnosisCode: String?, visible: Boolean) {
        binding?.viewDiagnosisCode?.apply {
            setValue(diagnosisCode)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindDiagnosisName(diagnosisName: String?, visible: Boolean) {
        binding?.viewDiagnosisName?.apply {
            setValue(diagnosisName)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindActualEndDate(actualEndDate: String?, visible: Boolean) {
        binding?.viewActualEndDate?.apply {
            setValue(actualEndDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEstimatedEndDate(estimatedEndDate: String?, visible: Boolean) {
        // The binding field here is named viewEstimateEndDate, unlike the method and parameter.
        binding?.viewEstimateEndDate?.apply {
            setValue(estimatedEndDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindActualBirthDate(actualBirthDate: String?, visible: Boolean) {
        binding?.viewActualBirthDate?.apply {
            setValue(actualBirthDate)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Opens ReportFragment with the same channel through replaceFragment, passing true as its
     * second argument.
     */
    override fun openShareReport(channel: OnlineDocChannel) {
        val fragment = ReportFragment.newInstance(channel)
        replaceFragment(fragment, true)
    }
}
