/*
 * Shows a bottom sheet with two actions for a timeline event's place: open the place in a map app,
 * or open the taxi view with its address. show() packs the event type, place and agency name into
 * the fragment arguments. onCreate reads them back into lateinit fields before setupDialog
 * inflates the layout, sets the collapsed peek height and wires both buttons. Each button is
 * hidden when its data is missing. On a press it logs a tracking event with the "timeline" origin,
 * launches its screen and dismisses the sheet.
 */
package com.pelratra.android.trips.details

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.appbase.MapLaunchers
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.trips.TaxiViewActivity
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.Place
import com.pelratra.android.trips.tracking.TripEventTracking
import com.pelratra.android.trips.util.TripsMapUtils
import com.pelratra.android.trips.util.TripsPlaceAddress

/**
 * A fragment for displaying map and taxi options for a trip item in the timeline, inside of a bottom sheet.
 */
class TripTaxiLocationBottomSheet : BottomSheetDialogFragment() {

    /**
     * These fields are filled in onCreate and read by the button setup and click handlers.
     * Touching them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var eventType: EventType
    private lateinit var place: Place
    private lateinit var agencyName: String

    /**
     * Arguments are read once here and are expected to come from show(). A missing place makes the
     * !! throw during creation; a missing agency name is read as empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventType = requireArguments().getSerializable(KEY_EVENT_TYPE) as EventType
        place = requireArguments().getParcelable(KEY_EVENT_PLACE)!!
        agencyName = requireArguments().getString(KEY_AGENCY_NAME) ?: ""
    }

    /**
     * The dialog's own content view is replaced here rather than returned from onCreateView. This
     * runs after onCreate, so the argument fields are already set.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.trip_taxi_and_location_bottom_sheet, null)
        dialog.setContentView(contentView)
        (contentView.getParent() as View).apply {
            val behavior = BottomSheetBehavior.from(this)
            behavior.peekHeight = resources.getDimensionPixelSize(R.dimen.taxiAndLocationBottomSheetPeekHeight)
        }
        setupOpenMapButton(contentView)
        setupOpenTaxiButton(contentView)
    }

    private fun setupOpenMapButton(rootView: View) {
        val openMapButton = rootView.findViewById<TextView>(R.id.openMapButton)
        // The button is visible only when TripsMapUtils.hasLatLng(place) is true. The !! on
        // latitude and longitude in the click handler depends on this check.
        openMapButton.visibility = if (TripsMapUtils.hasLatLng(place)) View.VISIBLE else View.GONE
        // The icon becomes the left compound drawable. If the resource cannot be loaded, the
        // button keeps no icon.
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_map_blue)?.let {
            val wrappedDrawable = DrawableCompat.wrap(it)
            openMapButton.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null)
        }
        openMapButton.setOnClickListener {
            TripEventTracking.onMapOpenedEvent("timeline", eventType)
            // The raw address is passed alongside the coordinates.
            MapLaunchers.launchMapApplication(
                context,
                LatLng(place.latitude!!, place.longitude!!),
                place.rawAddress)
            dismiss()
        }
    }

    private fun setupOpenTaxiButton(rootView: View) {
        val openTaxiViewButton = rootView.findViewById<TextView>(R.id.openTaxiViewButton)
        // Both a null and an empty raw address hide the taxi button.
        openTaxiViewButton.visibility = if (!TextUtils.isEmpty(place.rawAddress)) View.VISIBLE else View.GONE
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_open_taxi_blue)?.let {
            val wrappedDrawable = DrawableCompat.wrap(it)
            openTaxiViewButton.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null)
        }
        openTaxiViewButton.setOnClickListener {
            TripEventTracking.onTaxiOpenedEvent("timeline", eventType)
            val context = context
            // The agency name is an empty string when show() was given null.
            startActivity(TaxiViewActivity.newIntent(context, TripsPlaceAddress(place, agencyName)))
            dismiss()
        }
    }

    companion object {
        /**
         * TAG names the fragment transaction, and the KEY_ constants are the argument-bundle keys
         * that show() writes and onCreate reads.
         */
        private const val TAG = "TripTaxiAndLocationBottomSheetFragment.TAG"
        private const val KEY_EVENT_PLACE = "TripTaxiAndLocationBottomSheetFragment.KEY_EVENT_PLACE"
        private const val KEY_EVENT_TYPE = "TripTaxiAndLocationBottomSheetFragment.KEY_EVENT_TYPE"
        private const val KEY_AGENCY_NAME = "TripTaxiAndLocationBottomSheetFragment.KEY_AGENCY_NAME"

        /**
         * Each call creates a new sheet instance. agencyName may be null, and onCreate turns a
         * null name into an empty string.
         */
        fun show(fragmentManager: FragmentManager, eventType: EventType, place: Place, agencyName: String?) {
            val bundle = Bundle().apply {
                putParcelable(KEY_EVENT_PLACE, place)
                putSerializable(KEY_EVENT_TYPE, eventType)
                putString(KEY_AGENCY_NAME, agencyName)
            }
            TripTaxiLocationBottomSheet().apply {
                arguments = bundle
            }.show(fragmentManager, TAG)
        }
    }
}
