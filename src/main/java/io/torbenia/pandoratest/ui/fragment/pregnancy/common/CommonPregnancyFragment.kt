/*
 * Hosts the pregnancy section and lets its presenter choose which child screen fills it. The view
 * is inflated and the presenter is attached in onViewCreated, which starts a load or redraws
 * cached state. The presenter answers by calling one of the open methods, and each one replaces
 * the content with a stub, current-pregnancy or archive fragment. Errors show an inline layout
 * whose retry button asks the presenter to load again.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.common

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentCommonPregnancyBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.archive.ArchiveFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.current_pregnancy.CurrentPregnancyFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.stub.StubFragment

class CommonPregnancyFragment: BaseFragment(), CommonPregnancyView {

    private var binding: FragmentCommonPregnancyBinding? = null
    /**
     * Created with the fragment rather than with its view, so loaded data outlives a destroyed
     * view and is redrawn on the next attach without a new request.
     */
    private val presenter = CommonPregnancyPresenter(ManagersLayer.pregnancyManager)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonPregnancyBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.layoutError?.retryButton?.setOnClickListener { presenter.onClickRetry() }

        // Attached only after the retry listener is set, because attaching may at once call back
        // into the open or error methods.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the view is destroyed, pairing with the attach in onViewCreated.
        presenter.detach()
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): CharSequence {
        return getString(R.string.ttl_pregnancy)
    }

    /**
     * Only shows the inline error layout; hideError hides it again when a load starts.
     */
    override fun showError(error: CharSequence?, callback: Snackbar.Callback?) {
        binding?.layoutError?.root?.isVisible = true
    }

    override fun hideError() {
        binding?.layoutError?.root?.isVisible = false
    }

    override fun openNoPregnancy(archive: List<ArchiveItem>) {
        // Each child newInstance takes an ArrayList, so the presenter's list is copied into a new
        // one before it is handed over.
        replaceFragment(
            StubFragment.newInstance(getString(R.string.msg_preg_stub_no_preg), ArrayList(archive)),
            false
        )
    }

    override fun openCurrentPregnancy(currentPregnancy: CurrentPregnancy, archive: List<ArchiveItem>) {
        replaceFragment(CurrentPregnancyFragment.newInstance(currentPregnancy, ArrayList(archive)), false)
    }

    override fun openArchivedPregnancy(archive: List<ArchiveItem>) {
        replaceFragment(ArchiveFragment.newInstance(ArrayList(archive)), false)
    }

    override fun openPausedPregnancy(archive: List<ArchiveItem>) {
        replaceFragment(
            StubFragment.newInstance(getString(R.string.msg_preg_stub_paused), ArrayList(archive)),
            false
        )
    }

}
