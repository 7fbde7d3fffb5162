/*
 * Shows a map with one fixed placemark plus address and phone rows. MapKit gets its key and is
 * initialized in onAttach, before any view exists, and the map view and MapKit are started and
 * stopped with the fragment. The binding lives only from onCreateView to onDestroyView, so later
 * uses go through a null check. Tapping the address recenters the map on the placemark, and
 * tapping the phone opens the dialer.
 */
package io.torbenia.pandoratest.ui.fragment

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.runtime.image.ImageProvider
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentContactsBinding
import io.torbenia.pandoratest.util.DrawableUtils
import io.torbenia.pandoratest.util.IntentUtils
import io.torbenia.pandoratest.util.ResourcesUtils

class ContactsFragment : BaseFragment() {

    /**
     * Minimum map height, passed through ResourcesUtils.dpToPx before it is compared with the
     * measured height.
     */
    private val minMapHeight = 240F
    private val zoom = 16F
    private val latitude = 55.78403
    private val longitude = 37.605822

    /**
     * Shared by the placemark and every camera move; the two zeros are azimuth and tilt.
     */
    private val point = Point(latitude, longitude)
    private val cameraPosition = CameraPosition(point, zoom, 0f, 0f)

    private var binding: FragmentContactsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
        MapKitFactory.initialize(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        return FragmentContactsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        //set min map height if map height less than min height
        val mapView = binding.mapView
        // Waits for the first layout with a nonzero measured height, then removes itself, so the
        // check runs once. A converted minimum of 480 against a measured 400 sets the height to
        // 480; a measured 600 is left as is.
        mapView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mapView.measuredHeight > 0) {
                    val minHeightDP = ResourcesUtils.dpToPx(mapView.resources, minMapHeight)
                    if (minHeightDP > mapView.measuredHeight) {
                        mapView.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = minHeightDP.toInt()
                        }
                        mapView.requestLayout()
                    }
                    mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // With rotate and tilt gestures off, those gestures cannot change the zero azimuth and
        // tilt from cameraPosition.
        val map = mapView.map
        map.isRotateGesturesEnabled = false
        map.isTiltGesturesEnabled = false

        map.mapObjects.addPlacemark(
            point,
            ImageProvider.fromBitmap(DrawableUtils.getBitmap(mapView.context, R.drawable.ic_map_marker))
        )
        moveToAddress()

        binding.layoutAddress.setOnClickListener { moveToAddress() }
        binding.layoutPhone.setOnClickListener { openDialer() }
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_contacts)
    }

    /**
     * After this, moveToAddress and openDialer find no binding and do nothing.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * A zero duration makes the smooth move land at once, and no completion callback is given.
     */
    private fun moveToAddress() {
        binding?.mapView?.map?.move(cameraPosition, Animation(Animation.Type.SMOOTH, 0f), null)
    }

    private fun openDialer() {
        // The dialer gets the shown phone text with surrounding whitespace trimmed.
        val binding = binding ?: return
        IntentUtils.openDialer(activity, binding.textViewPhone.text.toString().trim())
    }
}
