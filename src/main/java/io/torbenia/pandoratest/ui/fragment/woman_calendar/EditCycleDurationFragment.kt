/*
 * Hosts one text field for the cycle length in days and leaves all logic to
 * EditCycleDurationPresenter. The starting duration travels in the fragment arguments and reaches
 * the presenter in onAttach. Each edit of the text goes to the presenter, which also decides
 * whether the Save menu item is enabled. On save, the presenter calls back
 * notifyCycleDurationSent, and the number goes back to the target fragment in a result intent that
 * getDuration reads.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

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
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentEditCycleDurationBinding
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.EditCycleDurationPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.EditCycleDurationView
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils

class EditCycleDurationFragment: BaseFragment(), EditCycleDurationView {
    companion object {
        private const val DURATION = "duration"

        /**
         * The target fragment and request code decide who receives the result set in
         * notifyCycleDurationSent. The duration is stored under DURATION for onAttach to read.
         */
        fun newInstance(target: Fragment, requestCode: Int, duration: Int): EditCycleDurationFragment {
            return EditCycleDurationFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putInt(DURATION, duration)
                }
            }
        }

        /**
         * Returns null only when data itself is null. An intent without the DURATION extra yields
         * 0, not null.
         */
        fun getDuration(data: Intent?): Int? {
            return data?.getIntExtra(DURATION, 0)
        }
    }

    private val presenter: EditCycleDurationPresenter =
        EditCycleDurationPresenter(App.getInstance().womanCalendarManager)

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_cycle_duration)

    private var binding: FragmentEditCycleDurationBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt gives 0 when the key is missing, and the safe call yields null only when there
        // are no arguments at all. So the presenter sees null only in that case.
        presenter.setDuration(arguments?.getInt(DURATION))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = FragmentEditCycleDurationBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.editTextDays?.let { editTextDays ->
            editTextDays.addTextChangedListener(SimpleTextWatcher {
                presenter.onCycleDurationChanged(it.toString())
            })
            UIUtils.showKeyboardForced(editTextDays.context, editTextDays)
        }
        // The presenter is attached last, after the watcher is in place. Any duration the
        // presenter binds through bindDuration therefore also passes back through
        // onCycleDurationChanged.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.edit_woman_cycle_duration, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Re-read from the presenter each time the menu is prepared; this fragment keeps no
        // enabled state of its own.
        menu.findItem(R.id.actionSave).isEnabled = presenter.isSaveEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.actionSave) {
            presenter.onClickSave()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun bindDuration(duration: String?) {
        binding?.editTextDays?.setText(duration)
    }

    /**
     * Called by the presenter after a save. It leaves this screen and delivers the saved duration
     * under DURATION with RESULT_OK, which the caller reads with getDuration.
     */
    override fun notifyCycleDurationSent(duration: Int) {
        popBackStack()
        setResult(Activity.RESULT_OK, Intent().also {
            it.putExtra(DURATION, duration)
        })
    }

    /**
     * Closes the keyboard forced open in onViewCreated before the default back handling runs.
     */
    override fun onBackPressed(): Boolean {
        UIUtils.hideKeyboard(context, binding?.editTextDays)
        return super.onBackPressed()
    }

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close
}
