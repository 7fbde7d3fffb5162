/*
 * Shows one image, decoded from a content Uri, in a bitmap view, and passes single taps to the
 * host activity when it implements OnSystemUiVisibilityListener. The file name and Uri live in the
 * arguments bundle, so the Uri survives re-creation. The Uri is read back from the arguments when
 * the view is created, and bindAttachmentUri can be called again later to store and show a
 * different image.
 */
package io.torbenia.pandoratest.ui.fragment.viewer

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.torbenia.pandoratest.databinding.FragmentViewImageBinding
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import java.io.FileNotFoundException
import kotlin.jvm.JvmStatic

class ViewImageFragment : BaseFragment() {

    private var binding: FragmentViewImageBinding? = null

    companion object {
        private const val FILE_NAME = "file_name"
        private const val FILE_URI = "file_uri"

        @JvmStatic
        fun newInstance(fileName: String?, fileUri: Uri?): ViewImageFragment {
            val fragment = ViewImageFragment()
            val args = Bundle()
            args.putString(FILE_NAME, fileName)
            // With no Uri the key is left out, so the fileUri getter yields null and nothing is
            // decoded.
            if (fileUri != null) {
                args.putParcelable(FILE_URI, fileUri)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the arguments on each access, so it reflects the latest bindAttachmentUri call.
     */
    private val fileUri: Uri?
        get() = arguments?.getParcelable(FILE_URI)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding = FragmentViewImageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is optional: if the host does not implement it, taps do nothing.
        binding?.viewBitmap?.setOnSingleTapListener {
            val activity = activity
            if (activity is OnSystemUiVisibilityListener) {
                activity.changeSystemUiVisibility()
            }
        }
        // If bindAttachmentUri ran before the view existed, the null binding skipped decoding but
        // the Uri was stored, so it is loaded here.
        bindAttachmentUri(fileUri)
    }

    override fun onDestroyView() {
        // Once the binding is cleared, bindAttachmentUri only updates the arguments.
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): String? {
        return arguments?.getString(FILE_NAME)
    }

    override fun setSubtitle(title: CharSequence?) {}

    fun bindAttachmentUri(fileUri: Uri?) {
        // A null Uri is stored as well, replacing any earlier one; with no arguments bundle,
        // nothing is stored.
        arguments?.putParcelable(FILE_URI, fileUri)
        if (fileUri != null) {
            try {
                binding?.viewBitmap?.setBitmap(getBitmap(fileUri))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    @Throws(FileNotFoundException::class)
    private fun getBitmap(fileUri: Uri): Bitmap? {
        // Decodes on the calling thread and closes the stream; a null stream or undecodable data
        // gives a null bitmap.
        return requireActivity().contentResolver.openInputStream(fileUri)?.use { BitmapFactory.decodeStream(it) }
    }
}
