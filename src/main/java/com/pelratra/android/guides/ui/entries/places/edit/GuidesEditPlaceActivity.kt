/*
 * Adds a place to a guide, or edits a road-trip place, through PlaceEditViewModel bound to a
 * layout with a map view. If the intent has no place item, the first creation opens the place
 * search and starts the view model in creation mode once a place comes back. If the intent has an
 * item from createRoadTripPlaceIntent, editing starts directly. The view model then drives the
 * screen through the callbacks set in onCreate. The sections sheet and new-section dialog call
 * back through GuidesSectionsCallbacks to save the place into a section. Saving or deleting ends
 * in finishWithChange, and every other exit is a plain finish.
 */
package com.pelratra.android.guides.ui.entries.places.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.R
import com.pelratra.android.guides.binding.GuideEditPlaceFragmentBinding
import com.pelratra.android.guides.models.GuidePlaceProvider
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import com.pelratra.android.guides.ui.sections.CreateSectionDialogFragment
import com.pelratra.android.guides.ui.sections.GuidesSectionsCallbacks
import com.pelratra.android.guides.ui.sections.SectionsBottomSheetFragment
import com.pelratra.android.placesearch.PlaceSearch
import com.pelratra.android.placesearch.PlaceSearchActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Adds a place to a guide (the place is first picked in the place search near the guide's
 * location, then given a type, a description and a section), or edits a road-trip place from the
 * guide's map. A saved or deleted place finishes with RESULT_OK and [EXTRA_PLACE_ID] set.
 */
class GuidesEditPlaceActivity : BaseDrawerActivity(), GuidesSectionsCallbacks {

    private val viewModel: PlaceEditViewModel by viewModel()

    /**
     * Null until onCreate inflates it. It stays null when a missing guide key finishes the screen,
     * so the map forwards below do nothing then.
     */
    private var binding: GuideEditPlaceFragmentBinding? = null

    /**
     * Read from the intent on each access. onActivityResult reads it again instead of keeping a
     * copy.
     */
    private val guideKey: String?
        get() = intent.getStringExtra(EXTRA_GUIDE_KEY)

    /**
     * False when absent. createRoadTripPlaceIntent always sets it to true.
     */
    private val isRoadTrip: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_ROAD_TRIP, false)

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.GUIDES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = guideKey
        // Both creating and editing need the guide key. createRoadTripPlaceIntent accepts a null
        // key, and such an intent ends here.
        if (key == null) {
            finish()
            return
        }
        val placeBinding = GuideEditPlaceFragmentBinding.inflate(layoutInflater)
        binding = placeBinding
        placeBinding.lifecycleOwner = this
        placeBinding.setViewModel(viewModel)
        setContentView(placeBinding.root)
        placeBinding.mapView.onCreate(savedInstanceState)

        // Updates and deletes both go through finishWithChange, so the caller gets RESULT_OK.
        // exitScreenCallback finishes without setting a result, so the default cancelled result
        // stays.
        viewModel.setCallbacks(
                placeUpdatedCallback = { finishWithChange() },
                placeDeletedCallback = { finishWithChange() },
                deleteCallback = { confirmDelete() },
                errorCallback = { showUnexpectedErrorDialog() },
                showSectionsCallback = { sections -> SectionsBottomSheetFragment.show(supportFragmentManager, sections) },
                doIfOnlineCallback = { action -> doIfOnline { action() } },
                showDiscardChangesDialogCallback = { confirmDiscardChanges() },
                exitScreenCallback = { finish() }
        )
        // Only on first creation: after recreation the view model keeps the place being edited.
        if (savedInstanceState == null) {
            // EXTRA_ITEM_ID picks the mode. If present, the screen edits the item that was sent;
            // if absent, it searches for a new place.
            val placeItem = readPlaceItem(intent)
            if (placeItem != null) {
                viewModel.initPlaceEditing(key, placeItem)
            } else {
                openPlaceSearch()
            }
        }
    }

    private fun openPlaceSearch() {
        // When the intent has no coordinates, Double.MAX_VALUE is passed on unchanged. This
        // happens with createRoadTripPlaceIntent given a null place, which also sends no location
        // id or type.
        val lat = intent.getDoubleExtra(EXTRA_LAT, Double.MAX_VALUE)
        val lon = intent.getDoubleExtra(EXTRA_LON, Double.MAX_VALUE)
        val searchIntent = PlaceSearchActivity.createIntent(
                this,
                lat,
                lon,
                intent.getStringExtra(EXTRA_LOCATION_ID),
                intent.getStringExtra(EXTRA_LOCATION_TYPE),
                true
        )
        // The result comes back in onActivityResult under the same resource request code.
        startActivityForResult(searchIntent, resources.getInteger(R.integer.REQUEST_SEARCH_FOR_PLACE))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == resources.getInteger(R.integer.REQUEST_SEARCH_FOR_PLACE)) {
            val details = data?.getParcelableExtra<PlaceSearch.Details>(PlaceSearchActivity.EXTRA_PLACE_DETAILS)
            val key = guideKey
            // Without a picked place there is nothing to add.
            if (resultCode != RESULT_OK || details == null || key == null) {
                finish()
            } else {
                // The picked place's details start creation. isRoadTrip is read from the intent
                // again.
                viewModel.initPlaceCreation(key, details, isRoadTrip)
            }
        }
    }

    private fun finishWithChange() {
        // The result carries EXTRA_PLACE_ID as the boolean true, set together with RESULT_OK.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PLACE_ID, true))
        finish()
    }

    private fun confirmDelete() {
        // The message is the current value of the view model's placeName, and the delete runs only
        // through doIfOnline.
        AlertDialog.Builder(this)
                .setTitle(R.string.DELETE)
                .setMessage(viewModel.placeName.value)
                .setPositiveButton(R.string.DELETE) { _, _ -> doIfOnline { viewModel.deletePlace() } }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
    }

    private fun confirmDiscardChanges() {
        // Positive finishes without saving and without setting a result. Negative only dismisses
        // the dialog.
        AlertDialog.Builder(this)
                .setTitle(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_TITLE)
                .setMessage(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_MESSAGE)
                .setPositiveButton(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_CANCEL_LABEL) { _, _ -> finish() }
                .setNegativeButton(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_KEEP_LABEL, null)
                .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so back alone never finishes the screen. This activity only
        // finishes through the callbacks and dialogs set up here.
        viewModel.onBackPressed()
    }

    override fun onSectionSelected(sectionId: String) {
        // Reached for an existing section picked in the sheet shown by showSectionsCallback.
        viewModel.savePlaceIntoSection(sectionId)
    }

    override fun onCreateNewSectionClicked() {
        // A new section needs a name first, and the dialog returns it through
        // onSectionNameSubmitted.
        CreateSectionDialogFragment.show(supportFragmentManager)
    }

    override fun onSectionNameSubmitted(sectionName: String) {
        // The name ends the new-section path, and the view model gets a name, not an id.
        viewModel.savePlaceIntoNewSection(sectionName)
    }

    override fun onResume() {
        super.onResume()
        // The map view is forwarded after super on the way in and before super in onPause and
        // onDestroy. Each forward does nothing while the binding is null.
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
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
        private const val EXTRA_GUIDE_KEY = "GuidesEditPlaceActivity.EXTRA_GUIDE_KEY"
        /**
         * EXTRA_LAT and EXTRA_LON serve both intents. For a new place they bias the search; for a
         * road-trip item they are the place's own coordinates.
         */
        private const val EXTRA_LAT = "GuidesEditPlaceActivity.EXTRA_LAT"
        private const val EXTRA_LON = "GuidesEditPlaceActivity.EXTRA_LON"
        private const val EXTRA_LOCATION_ID = "GuidesEditPlaceActivity.EXTRA_LOCATION_ID"
        private const val EXTRA_LOCATION_TYPE = "GuidesEditPlaceActivity.EXTRA_LOCATION_TYPE"
        private const val EXTRA_IS_ROAD_TRIP = "GuidesEditPlaceActivity.EXTRA_IS_ROAD_TRIP"
        /**
         * The EXTRA_ITEM_ keys carry a GuideDetailPlaceItem field by field.
         * createRoadTripPlaceIntent writes them and readPlaceItem reads them back. EXTRA_ITEM_ID
         * also marks that an item was sent.
         */
        private const val EXTRA_ITEM_ID = "GuidesEditPlaceActivity.EXTRA_ITEM_ID"
        private const val EXTRA_ITEM_NAME = "GuidesEditPlaceActivity.EXTRA_ITEM_NAME"
        private const val EXTRA_ITEM_DESCRIPTION = "GuidesEditPlaceActivity.EXTRA_ITEM_DESCRIPTION"
        private const val EXTRA_ITEM_ADDRESS = "GuidesEditPlaceActivity.EXTRA_ITEM_ADDRESS"
        private const val EXTRA_ITEM_IMAGE_URL = "GuidesEditPlaceActivity.EXTRA_ITEM_IMAGE_URL"
        private const val EXTRA_ITEM_IMAGE_AUTHOR = "GuidesEditPlaceActivity.EXTRA_ITEM_IMAGE_AUTHOR"
        private const val EXTRA_ITEM_PLACE_TYPE = "GuidesEditPlaceActivity.EXTRA_ITEM_PLACE_TYPE"
        private const val EXTRA_ITEM_PLACE_SOURCE = "GuidesEditPlaceActivity.EXTRA_ITEM_PLACE_SOURCE"

        /** Set (true) on the result when a place was saved or deleted. */
        const val EXTRA_PLACE_ID = "GuidesEditPlaceActivity.EXTRA_PLACE_ID"

        /** Adds a new place to [guideKey]; the place search is biased to the given location. */
        @JvmStatic
        fun createNewPlaceIntent(
                context: Context,
                guideKey: String,
                lat: Double,
                lon: Double,
                locationId: String?,
                locationType: String?,
                isRoadTrip: Boolean?
        ): Intent = Intent(context, GuidesEditPlaceActivity::class.java)
                .putExtra(EXTRA_GUIDE_KEY, guideKey)
                .putExtra(EXTRA_LAT, lat)
                .putExtra(EXTRA_LON, lon)
                .putExtra(EXTRA_LOCATION_ID, locationId)
                .putExtra(EXTRA_LOCATION_TYPE, locationType)
                .putExtra(EXTRA_IS_ROAD_TRIP, isRoadTrip == true)

        /** Edits a road-trip place picked on the guide's map. */
        @JvmStatic
        fun createRoadTripPlaceIntent(context: Context, placeItem: GuideDetailPlaceItem?, guideKey: String?): Intent =
                Intent(context, GuidesEditPlaceActivity::class.java)
                        .putExtra(EXTRA_GUIDE_KEY, guideKey)
                        .putExtra(EXTRA_IS_ROAD_TRIP, true)
                        .also { intent ->
                            placeItem?.let {
                                // The enum fields travel by name so that readPlaceItem can restore
                                // them with valueOf. A null placeItem writes none of these extras,
                                // which leaves the screen in new-place mode.
                                intent.putExtra(EXTRA_ITEM_ID, it.id)
                                        .putExtra(EXTRA_LAT, it.lat)
                                        .putExtra(EXTRA_LON, it.lng)
                                        .putExtra(EXTRA_ITEM_NAME, it.name)
                                        .putExtra(EXTRA_ITEM_DESCRIPTION, it.description)
                                        .putExtra(EXTRA_ITEM_ADDRESS, it.address)
                                        .putExtra(EXTRA_ITEM_IMAGE_URL, it.imageUrl)
                                        .putExtra(EXTRA_ITEM_IMAGE_AUTHOR, it.imageAuthor)
                                        .putExtra(EXTRA_ITEM_PLACE_TYPE, it.placeType?.name)
                                        .putExtra(EXTRA_ITEM_PLACE_SOURCE, it.placeSource?.name)
                            }
                        }

        /** The place item written by [createRoadTripPlaceIntent], or null for a new place. */
        private fun readPlaceItem(intent: Intent): GuideDetailPlaceItem? {
            // Without EXTRA_ITEM_ID the other item extras are ignored, and onCreate opens the
            // place search.
            val id = intent.getStringExtra(EXTRA_ITEM_ID) ?: return null
            // valueOf matches the enum name written by createRoadTripPlaceIntent. With no type
            // extra, placeType stays null.
            val placeType = intent.getStringExtra(EXTRA_ITEM_PLACE_TYPE)?.let { GuidePlaceType.valueOf(it) }
            // itineraryItemKey is not carried, so it takes its default. With a null placeType,
            // icon, pin, pinSelected and placeTypeLabel are all 0. Missing texts become empty
            // strings, imageUrl and imageAuthor stay null, and missing coordinates become 0.0.
            return GuideDetailPlaceItem(
                    id = id,
                    lat = intent.getDoubleExtra(EXTRA_LAT, 0.0),
                    lng = intent.getDoubleExtra(EXTRA_LON, 0.0),
                    description = intent.getStringExtra(EXTRA_ITEM_DESCRIPTION) ?: "",
                    name = intent.getStringExtra(EXTRA_ITEM_NAME) ?: "",
                    address = intent.getStringExtra(EXTRA_ITEM_ADDRESS) ?: "",
                    icon = placeType?.icon ?: 0,
                    pin = placeType?.pin ?: 0,
                    pinSelected = placeType?.pinSelected ?: 0,
                    placeTypeLabel = placeType?.label ?: 0,
                    imageUrl = intent.getStringExtra(EXTRA_ITEM_IMAGE_URL),
                    imageAuthor = intent.getStringExtra(EXTRA_ITEM_IMAGE_AUTHOR),
                    placeType = placeType,
                    placeSource = intent.getStringExtra(EXTRA_ITEM_PLACE_SOURCE)?.let { GuidePlaceProvider.valueOf(it) }
            )
        }
    }
}
