/*
 * Shows a Google map centred on an airport, or on one of its terminals, found by geocoding a text
 * query. onCreate builds the title and the query from the launch extras, observes the view model's
 * coordinates and starts a lookup. A non-null result stores the point and requests the map, while
 * null shows a tappable error that retries the same query. onMapReady styles the map and enables
 * the map-dependent menu items. Unless a position was recorded before a recreation, it moves the
 * camera once the map view is laid out.
 */
package com.pelratra.android.directory.terminalmaps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.appbase.MapLaunchers
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.MapStyleApplier
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ViewLayoutListener
import org.koin.java.KoinJavaComponent

class AirportTerminalGoogleMapActivity : BaseDrawerActivity(),
	OnMapReadyCallback {

	companion object {

		/**
		 * Zoom used both for the first camera placement and for the reset action.
		 */
		private const val DEFAULT_ZOOM_LEVEL = 16F

		/**
		 * terminalName may be null, in which case the screen titles and queries the whole airport.
		 */
		fun startActivity(context: Context, airportCode: String, airportName: String, terminalName: String?) {
			context.startActivity(Intent(context, AirportTerminalGoogleMapActivity::class.java).apply {
				putExtra(EXTRA_AIRPORT_CODE, airportCode)
				putExtra(EXTRA_AIRPORT_NAME, airportName)
				putExtra(EXTRA_TERMINAL_NAME, terminalName)
			})
		}

	}

	private lateinit var loadingView: View

	private lateinit var errorView: EmptyExplanationLayout

	/**
	 * When true, onMapReady leaves the camera alone instead of moving it to the coordinates.
	 */
	private var positionHasBeenShown = false

	/**
	 * Set only from a non-null observed value; moveCameraToInitialPosition dereferences it with
	 * !!, so it must be set before the camera is positioned.
	 */
	private var coordinates: LatLng? = null

	/**
	 * Null until onMapReady; both menu actions dereference it, which is why their items stay
	 * hidden while it is null.
	 */
	private var map: GoogleMap? = null

	/**
	 * Looked up on each access rather than cached.
	 */
	private val mapFragment: SupportMapFragment
		get() = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.airport_terminal_google_map_activity)
		loadingView = findViewById(R.id.loading)
		errorView = findViewById(R.id.error)

		// The saved flag is true only if coordinates had arrived before the state was saved.
		positionHasBeenShown = savedInstanceState?.getBoolean(KEY_COORDINATES_RECEIVED) ?: false
		if (positionHasBeenShown) {
			loadingView.visibility = View.GONE
		}

		val airportCode = intent.getStringExtra(EXTRA_AIRPORT_CODE)
		val airportName = intent.getStringExtra(EXTRA_AIRPORT_NAME)
		val terminalName = intent.getStringExtra(EXTRA_TERMINAL_NAME)

		title = if (terminalName.isNullOrBlank()) {
			airportName
		} else {
			getString(R.string.AIRPORT_TERMINAL_MAP_TITLE, airportCode, terminalName)
		}

		// Example: code ABC with terminal 2 gives the query "ABC terminal 2"; a null or blank
		// terminal gives "ABC airport".
		val locationName = if (terminalName.isNullOrBlank()) {
			QUERY_AIRPORT_PATTERN.format(airportCode)
		} else {
			QUERY_AIRPORT_WITH_TERMINAL_PATTERN.format(airportCode, terminalName)
		}

		// ViewModelProviders keeps the same view model across configuration changes, so its
		// LiveData re-delivers the last value to this new observer.
		val model =
			ViewModelProviders.of(this@AirportTerminalGoogleMapActivity)
				.get(AirportTerminalViewModel::class.java)
		// Each non-null value requests the map again, and onMapReady then reapplies the style.
		model.liveCoordinates.observe(this) { latLng ->
			if (latLng != null) {
				coordinates = latLng
				mapFragment.getMapAsync(this)
			} else {
				loadingView.visibility = View.GONE
				errorView.visibility = View.VISIBLE
				// The retry restores the loading state at once and reuses the query built above.
				errorView.setOnClickListener {
					loadingView.visibility = View.VISIBLE
					errorView.visibility = View.GONE
					model.refresh(locationName)
				}
			}
		}

		// Runs on every onCreate, including recreations, so a new lookup follows any retained
		// value.
		model.refresh(locationName)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.actionbar_airport_terminal_map, menu)
		// Both items stay hidden until onMapReady sets map and calls invalidateOptionsMenu, which
		// rebuilds this menu.
		menu.findItem(R.id.reset).isVisible = map != null
		menu.findItem(R.id.open_google_maps).isVisible = map != null
		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.reset -> {
				moveCameraToInitialPosition(true)
				true
			}
			R.id.open_google_maps -> {
				// Only reachable while the item is visible, which requires a non-null map.
				val cameraPosition = map!!.cameraPosition
				val latitude = cameraPosition.target.latitude
				val longitude = cameraPosition.target.longitude
				val zoom = cameraPosition.zoom
				MapLaunchers.startGoogleMapActivity(this, latitude, longitude, zoom)
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onMapReady(googleMap: GoogleMap) {
		val mapApplier = KoinJavaComponent.get<MapStyleApplier>(MapStyleApplier::class.java)
		mapApplier.applyDarkOrLightStyle(this, googleMap)

		map = googleMap
		// Rebuilds the options menu so the reset and open-in-maps items appear.
		invalidateOptionsMenu()

		if (!positionHasBeenShown) {
			loadingView.visibility = View.GONE
			val mapCoating = mapFragment.view
			// The camera can only be positioned once the map view has been laid out
			mapFragment.view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewLayoutListener<View>(mapCoating) {
				override fun onLayout() {
					// The first placement jumps without animation; only the reset action animates.
					moveCameraToInitialPosition(false)
				}
			})
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Records that coordinates arrived, not that the camera moved. A recreation after a result
		// but before the layout callback therefore still skips the initial move.
		outState.putBoolean(KEY_COORDINATES_RECEIVED, coordinates != null)
	}

	/**
	 * Requires both coordinates and map to be set; animate chooses between a gliding and an
	 * instant camera change.
	 */
	private fun moveCameraToInitialPosition(animate: Boolean) {
		val positionUpdate = CameraUpdateFactory.newLatLngZoom(coordinates!!, DEFAULT_ZOOM_LEVEL)

		if (animate) {
			map!!.animateCamera(positionUpdate)
		} else {
			map!!.moveCamera(positionUpdate)
		}
	}

}

/**
 * Intent extra keys, prefixed with the class name.
 */
private const val EXTRA_AIRPORT_CODE = "AirportTerminalGoogleMapActivity.EXTRA_AIRPORT_CODE"
private const val EXTRA_AIRPORT_NAME = "AirportTerminalGoogleMapActivity.EXTRA_AIRPORT_NAME"
private const val EXTRA_TERMINAL_NAME = "AirportTerminalGoogleMapActivity.EXTRA_TERMINAL_NAME"
/**
 * Geocoder query templates: %1$s is the airport code and %2$s the terminal name.
 */
private const val QUERY_AIRPORT_PATTERN = "%1\$s airport"
private const val QUERY_AIRPORT_WITH_TERMINAL_PATTERN = "%1\$s terminal %2\$s"

/**
 * Saved-state key whose value is read back into positionHasBeenShown.
 */
private const val KEY_COORDINATES_RECEIVED = "AirportTerminalGoogleMapActivity.KEY_COORDINATES_RECEIVED"
