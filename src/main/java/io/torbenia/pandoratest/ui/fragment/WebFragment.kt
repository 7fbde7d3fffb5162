/*
 * Shows one web page in a bare WebView, with the title and address taken from the arguments that
 * newInstance sets.
 */
package io.torbenia.pandoratest.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import io.torbenia.pandoratest.databinding.FragmentWebBinding

class WebFragment : BaseFragment() {
    private var binding: FragmentWebBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): WebView {
        return FragmentWebBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no url argument nothing is loaded and the view stays blank.
        arguments?.getString(URL)?.let { url ->
            binding?.webView?.loadUrl(url)
        }
    }

    /**
     * Falls back to an empty title when none was passed.
     */
    override fun getTitle(resources: Resources): String = arguments?.getString(TITLE) ?: ""

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        @JvmStatic
        fun newInstance(title: String?, url: String?): WebFragment {
            return WebFragment().apply {
                // The values are stored in the arguments bundle rather than in fields, so both
                // come back when the system recreates the fragment.
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(URL, url)
                }
            }
        }
    }
}
