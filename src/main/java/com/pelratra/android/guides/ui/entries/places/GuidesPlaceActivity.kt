/*
 * Shows one place of a guide through a GuidePlaceViewModel bound to the layout. The guide key and
 * place id must be in the intent, or the screen closes before anything is inflated. The layout
 * holds a MapView, so each lifecycle step is passed on to it, and the collapsing toolbar delegate
 * saves and restores its own state. The view model decides what a tap means and calls back to open
 * hotel details, a web page or an external map app, or to close after a removal. The place is
 * loaded only on first creation, since the view model keeps it across recreation.
 */
package com.pelratra.android.guides.ui.entries.places

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.pelratra.android.ads.HotelDetailsOpener
import com.pelratra.android.appbase.MapLaunchers
import com.pelratra.android.appbase.WebViewLauncher
import com.pelratra.android.appbase.ui.collapsing.InvertColorsCollapsingToolbarDelegate
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.guides.R
import com.pelratra.android.guides.binding.GuidesPlaceFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One place of a guide: its pictures, type, address and description, a small map, directions, and
 * the place's own page (a brand hotel opens in the hotel details). On a road trip the place can be
 * removed from the route.
 */
class GuidesPlaceActivity : BaseDrawerActivity() {

    private val viewModel: GuidePlaceViewModel by viewModel()
    private val hotelDetailsOpener: HotelDetailsOpener by inject()
    private val webViewLauncher: WebViewLauncher by inject()

    /**
     * Stays null when onCreate finishes early, which is why the lifecycle methods below reach the
     * map only through safe calls.
     */
    private var binding: GuidesPlaceFragmentBinding? = null
    /**
     * May never be set for the same reason; onSaveInstanceState checks isInitialized before using
     * it.
     */
    private lateinit var toolbarDelegate: InvertColorsCollapsingToolbarDelegate

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.GUIDES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val guideKey = intent.getStringExtra(EXTRA_GUIDE_KEY)
        val placeId = intent.getStringExtra(EXTRA_PLACE_ID)
        if (guideKey == null || placeId == null) {
            finish()
            return
        }
        val placeBinding = GuidesPlaceFragmentBinding.inflate(layoutInflater)
        binding = placeBinding
        placeBinding.lifecycleOwner = this
        placeBinding.setViewModel(viewModel)
        setContentView(placeBinding.root)
        // Must run with the saved state so the map restores what it wrote in onSaveInstanceState.
        placeBinding.mapView.onCreate(savedInstanceState)

        toolbarDelegate = InvertColorsCollapsingToolbarDelegate(this, ContextCompat.getColor(this, R.color.text_black))
        toolbarDelegate.initialize()
        // Restores the collapsed or expanded state saved by saveInstanceState below.
        toolbarDelegate.restoreInstanceState(savedInstanceState)
        viewModel.setToolbarDelegate(toolbarDelegate)

        viewModel.setOpenHotelDetailsCallback { name, hotelId, cityId -> hotelDetailsOpener.openHotelDetails(this, name, hotelId, cityId) }
        viewModel.setOpenPlaceDetailsCallback { name, url -> webViewLauncher.openWebView(this, name, url, false) }
        // A place URI is preferred when present; otherwise the map app gets the coordinates,
        // copied into the core LatLng type, and the address.
        viewModel.setOpenMapCallback { latLng, address, placeUri ->
            if (placeUri != null) {
                MapLaunchers.launchMapApplication(this, placeUri)
            } else {
                MapLaunchers.launchMapApplication(this, LatLng(latLng.latitude, latLng.longitude), address)
            }
        }
        // The place is gone from the route: back to the guide, which reloads.
        viewModel.setRemoveFromRouteCallback { finish() }

        // After recreation the view model still holds the loaded place.
        if (savedInstanceState == null) {
            viewModel.loadGuidePlace(guideKey, placeId, intent.getBooleanExtra(EXTRA_IS_ROAD_TRIP, false))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after super, while pause and destroy reach the map before super, so the map is
        // inside the activity's active span.
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
        // Skipped when onCreate returned early and the delegate was never made.
        if (::toolbarDelegate.isInitialized) {
            toolbarDelegate.saveInstanceState(outState)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onDestroy() {
        binding?.mapView?.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_GUIDE_KEY = "GuidesPlaceActivity.EXTRA_GUIDE_KEY"
        private const val EXTRA_PLACE_ID = "GuidesPlaceActivity.EXTRA_PLACE_ID"
        private const val EXTRA_EDITABLE = "GuidesPlaceActivity.EXTRA_EDITABLE"
        private const val EXTRA_IS_ROAD_TRIP = "GuidesPlaceActivity.EXTRA_IS_ROAD_TRIP"

        /**
         * A null isRoadTrip is stored as false, which is also what onCreate reads when the extra
         * is missing.
         */
        @JvmStatic
        fun createIntent(context: Context?, guideKey: String, placeId: String, editable: Boolean, isRoadTrip: Boolean?): Intent =
                Intent(context, GuidesPlaceActivity::class.java)
                        .putExtra(EXTRA_GUIDE_KEY, guideKey)
                        .putExtra(EXTRA_PLACE_ID, placeId)
                        .putExtra(EXTRA_EDITABLE, editable)
                        .putExtra(EXTRA_IS_ROAD_TRIP, isRoadTrip == true)
    }
}
