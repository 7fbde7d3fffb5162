/*
 * Renders a PDF from a content Uri in a PDFView, keeping the file name and Uri in the arguments
 * bundle so the document can be reloaded after re-creation or replaced through bindAttachmentUri.
 * Loading only runs while a binding exists. Render failures show a fixed error message, and taps
 * are forwarded to a host activity that implements OnSystemUiVisibilityListener.
 */
package io.torbenia.pandoratest.ui.fragment.viewer

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.barteksc.pdfviewer.PDFView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentViewPdfBinding
import io.torbenia.pandoratest.ui.fragment.BaseFragment

class ViewPdfFragment : BaseFragment() {

    private var binding: FragmentViewPdfBinding? = null

    companion object {

        private const val FILE_NAME = "file_name"
        private const val FILE_URI = "file_uri"

        fun newInstance(fileName: String?, fileUri: Uri?): ViewPdfFragment {
            val fragment = ViewPdfFragment()
            val args = Bundle()
            args.putString(FILE_NAME, fileName)
            if (fileUri != null) {
                args.putParcelable(FILE_URI, fileUri)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val fileUri: Uri?
        get() = arguments?.getParcelable(FILE_URI)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PDFView {
        binding = FragmentViewPdfBinding.inflate(inflater, container, false)
        // The layout's root is the PDFView itself, which is why this returns PDFView.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads whatever Uri the arguments currently hold.
        bindAttachmentUri(fileUri)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): String? {
        return arguments?.getString(FILE_NAME)
    }

    /**
     * Subtitle changes are ignored on this screen.
     */
    override fun setSubtitle(title: CharSequence?) {}

    fun bindAttachmentUri(fileUri: Uri?) {
        // Overwrites the stored Uri even with null, so a later onViewCreated uses this value.
        arguments?.putParcelable(FILE_URI, fileUri)
        if (fileUri != null) {
            // The builder is only configured here and does not load until load() at the end;
            // spacing(8) sets the gap between pages, and a null binding skips the whole chain.
            binding?.pdfView?.fromUri(fileUri)?.spacing(8)?.onError {
                showError(getString(R.string.error_render_pdf))
            }?.onTap { e ->
                val activity = activity
                if (activity is OnSystemUiVisibilityListener) {
                    activity.changeSystemUiVisibility()
                }
                // Returning false reports the tap as not consumed, leaving the view's own tap
                // handling in place.
                false
            }?.load()
        }
    }
}
