/*
 * Shows a placeholder message and, when archive items were passed in, a history menu action that
 * opens ArchiveFragment with those items. While started, it restyles the MainActivity shell. It
 * changes the drawer and toolbar colours, removes the fragment container's CoordinatorLayout
 * behavior, turns off the drawer's fitsSystemWindows and zeroes the app bar elevation. onStop
 * undoes each change. The behavior and elevation fields carry the saved values from onStart to
 * onStop, so the two calls must alternate for the shell to be restored correctly.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.stub

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyStubBinding
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.ui.activity.main.MainActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.archive.ArchiveFragment

class StubFragment : BaseFragment() {

    companion object {

        private const val MESSAGE = "message"
        private const val ARCHIVE_ITEMS = "archive_items"

        fun newInstance(message: String, archiveItems: ArrayList<ArchiveItem>): StubFragment {
            val fragment = StubFragment()
            val args = Bundle()
            args.putString(MESSAGE, message)
            args.putSerializable(ARCHIVE_ITEMS, archiveItems)
            fragment.arguments = args
            return fragment
        }
    }

    private val archiveItems = ArrayList<ArchiveItem>()

    private var binding: FragmentPregnancyStubBinding? = null

    override fun getTitle(resources: Resources): String {
        // An empty title leaves the toolbar without text for this screen.
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is rebuilt from the arguments alone. A missing or non-list argument leaves it
        // empty, which hides the history action.
        archiveItems.clear()
        arguments?.apply {
            // Only the ArrayList type is checked here; the element type is not verified at
            // runtime.
            val items: ArrayList<ArchiveItem>? = getSerializable(ARCHIVE_ITEMS) as? ArrayList<ArchiveItem>
            items?.let {
                archiveItems.addAll(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPregnancyStubBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.textViewMessage?.text = arguments?.getString(MESSAGE)
        }
    }

    /***********************************************************************************************
     *
     * UI
     *
     */

    private fun getMainActivity(): MainActivity? {
        // This is null when the fragment is hosted by another activity, and then every bind helper
        // below does nothing.
        return activity as? MainActivity
    }

    private fun bindMainActivityColors(drawerColorRes: Int, toolbarColorRes: Int) {
        getMainActivity()?.let { activity ->
            activity.setDrawerColor(
                ContextCompat.getColor(activity, drawerColorRes)
            )
            activity.setToolbarColor(
                ContextCompat.getColor(activity, toolbarColorRes)
            )
        }
    }

    private fun bindDrawerLayout(fitsSystemWindows: Boolean) {
        getMainActivity()?.let { activity ->
            activity.findViewById<DrawerLayout?>(R.id.drawerLayout)?.apply {
                this.fitsSystemWindows = fitsSystemWindows
                // Insets are requested again so the changed fitsSystemWindows value takes effect
                // without waiting for another layout pass.
                requestApplyInsets()
            }
        }
    }

    /**
     * This holds the container's original behavior between onStart and onStop; it is null before
     * the first onStart.
     */
    private var behavior: CoordinatorLayout.Behavior<*>? = null

    /**
     * With saveBehavior true, the current behavior is stored and then cleared. With false, the
     * stored behavior is put back. Reassigning layoutParams makes the container lay out again with
     * the change.
     */
    private fun bindBehavior(saveBehavior: Boolean = false) {
        getMainActivity()?.findViewById<FrameLayout>(R.id.fragment)?.let { layout ->
            (layout.layoutParams as? CoordinatorLayout.LayoutParams)?.let { layoutParams ->
                if (saveBehavior) {
                    behavior = layoutParams.behavior
                }
                layoutParams.behavior = if (!saveBehavior) behavior else null
                layout.layoutParams = layoutParams
            }
        }
    }

    /**
     * This holds the app bar elevation saved in onStart; it is 0 until the first save.
     */
    private var elevation = 0f

    private fun bindElevation(isVisible: Boolean) {
        getMainActivity()?.findViewById<AppBarLayout?>(R.id.appBar)?.apply {
            if (isVisible) {
                this.elevation = this@StubFragment.elevation
            } else {
                // The current elevation is saved before it is zeroed, so onStop can restore the
                // exact value.
                this@StubFragment.elevation = this.elevation
                this.elevation = 0f
            }
        }
    }

    override fun onStart() {
        super.onStart()
        bindMainActivityColors(R.color.greyIcon, android.R.color.transparent)
        bindBehavior(saveBehavior = true)
        bindDrawerLayout(false)
        bindElevation(false)
    }

    override fun onStop() {
        // The colours are restored to fixed white and colorPrimary values, not to whatever the
        // activity showed before onStart.
        bindMainActivityColors(R.color.white, R.color.colorPrimary)
        bindBehavior(saveBehavior = false)
        bindDrawerLayout(true)
        bindElevation(true)
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items already added to the menu, so only preg_stub's items remain.
        menu.clear()
        inflater.inflate(R.menu.preg_stub, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val itemHistory = menu.findItem(R.id.actionHistory)
        // The history action is visible only when at least one archive item was passed in.
        itemHistory.isVisible = archiveItems.size > 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionHistory -> {
                // The same archive list is handed to ArchiveFragment, and returning true marks the
                // click as handled.
                replaceFragment(ArchiveFragment.newInstance(archiveItems), true)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

}
