/*
 * Hosts the oncology screen. OncologyPresenter, given the shared oncology manager, is attached
 * once the view exists. It then opens either the archive of closed records or the current record
 * together with the closed list, each time by replacing the content with a child fragment. When
 * the presenter reports an error, an inline error layout is shown, and its retry button calls back
 * into the presenter.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.snackbar.Snackbar

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOncologyBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.OncologyPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.OncologyView

import kotlin.jvm.JvmStatic

class OncologyFragment : BaseFragment(), OncologyView {

    private var binding: FragmentOncologyBinding? = null

    private val presenter = OncologyPresenter(ManagersLayer.oncologyManager)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return FragmentOncologyBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before attach, so retry works as soon as the presenter can report an error.
        binding?.errorLayout?.retryButton?.setOnClickListener {
            presenter.onClickRetry()
        }

        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detach comes first, so the presenter cannot reach views after the binding is cleared.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): CharSequence {
        return getString(R.string.ttl_online_doc)
    }

    /**
     * Overrides the base error display. The message and callback are ignored, and only the inline
     * error layout is made visible. Nothing in this class hides it again.
     */
    override fun showError(error: CharSequence?, callback: Snackbar.Callback?) {
        binding?.errorLayout?.root?.visibility = View.VISIBLE
    }

    override fun openArchive(closed: List<Oncology>) {
        replaceFragment(ClosedFragment.newInstance(closed), false)
    }

    override fun openCurrent(oncology: Oncology?, closed: List<Oncology>) {
        // The current record may be null. It is passed on as is, together with the closed list.
        replaceFragment(CurrentOncologyFragment.newInstance(oncology, closed), false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): OncologyFragment {
            return OncologyFragment()
        }
    }


}
